/*
 * Feeds a list of BrewRecord entries to a list view in one of two layouts, picked by mode. In mode
 * 0, e inflates adapter_card_archive into a WeldaLiaViewHolder, and d copies the title, hydro name
 * and start date into it. Any other mode inflates adapter_active_brew into an ActiveBrewViewHolder
 * and also shows gravity and temperature. Both modes attach an ItemClickListener built with the
 * same mode, so a tap opens the screen that matches the layout. setItems must run before a or
 * getItem, because both read items with no null fallback.
 */
package app.archive;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import app.midatia.ListDiffCallback;
import app.devices.ActiveBrewViewHolder;

import brew.BrewRecord;

import com.raldalia.hydro.R;

import java.util.Collection;
import java.util.List;

public final class BrewRecordAdapter extends s0_2 {

    /**
     * Holds the list passed to setItems by reference, not a copy; it stays null until the first
     * setItems call.
     */
    public java.util.List<BrewRecord> items;
    /**
     * Fixed per instance; 0 selects the archive card layout, and any other value selects the
     * active-brew layout.
     */
    public final int mode;

    public BrewRecordAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Both modes return the list size; a null list fails here rather than reporting zero.
     */
    @Override
    public final int a() {
        switch (mode) {
            case 0: {

                java.util.List<BrewRecord> currentItems = this.items;

                ba.i_2.s(currentItems);

                return currentItems.size();
            }
            default: {

                java.util.List<BrewRecord> currentItems = this.items;

                ba.i_2.s(currentItems);

                return currentItems.size();
            }
        }
    }

    @Override
    public final void d(r1_2 holder, int position) {


        switch (mode) {
            case 0: {
                WeldaLiaViewHolder weldaLiaViewHolder = (WeldaLiaViewHolder) holder;
                java.util.List<BrewRecord> brewRecords = this.items;

                // A null list gives a null record, so the row is bound with null text and a
                // listener that ignores taps.
                BrewRecord brewRecord = brewRecords != null ? (BrewRecord) brewRecords.get(position) : null;

                String title = brewRecord != null ? brewRecord.title : null;

                weldaLiaViewHolder.title.setText(title);

                java.lang.String hydroName = brewRecord != null ? brewRecord.hydroName : null;

                weldaLiaViewHolder.hydroName.setText(hydroName);

                java.lang.String dateStart = brewRecord != null ? brewRecord.dateStart : null;

                weldaLiaViewHolder.dateStart.setText(dateStart);

                ItemClickListener itemClickListener = new ItemClickListener(brewRecord, mode);

                weldaLiaViewHolder.container.setOnClickListener(itemClickListener);

                break;
            }
            default: {
                ActiveBrewViewHolder activeBrewViewHolder = (ActiveBrewViewHolder) holder;
                java.util.List<BrewRecord> items = this.items;
                BrewRecord brewRecord;
                brewRecord = items != null ? (BrewRecord) items.get(position) : null;
                // Unlike mode 0, a null list skips binding, so the holder keeps whatever text it
                // showed before.
                if (brewRecord != null) {
                    TextView textView = activeBrewViewHolder.gravityText;
                    // An empty hydroMac makes both gravity and temperature show "--"; any
                    // non-empty MAC shows the record's own values.
                    boolean hasMac = brewRecord.hydroMac.length() > 0;
                    String temperature;
                    if (hasMac) {
                        textView.setText(brewRecord.gravity);
                        temperature = brewRecord.temperature;
                    } else {
                        textView.setText("--");
                        temperature = "--";
                    }
                    activeBrewViewHolder.temperatureText.setText(temperature);
                    String title = brewRecord.title;
                    activeBrewViewHolder.titleText.setText(title);
                    String hydroName = brewRecord.hydroName;
                    activeBrewViewHolder.timeText.setText(hydroName);
                    String dateStart = brewRecord.dateStart;
                    activeBrewViewHolder.dateStartText.setText(dateStart);
                    ItemClickListener itemClickListener = new ItemClickListener(brewRecord, mode);
                    activeBrewViewHolder.container.setOnClickListener(itemClickListener);
                }
                break;
            }
        }

    }

    @Override
    public final r1_2 e(RecyclerView parent) {
        switch (mode) {
            case 0: {
                ba.i_2.w("parent", parent);

                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                // Passing parent with attachToRoot false gives the row the parent's layout params
                // while leaving it unattached.
                android.view.View itemView = layoutInflater.inflate(R.layout.adapter_card_archive, parent, false);

                ba.i_2.s(itemView);

                return new WeldaLiaViewHolder(itemView);
            }
            default: {
                ba.i_2.w("parent", parent);
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.adapter_active_brew, parent, false);
                ba.i_2.s(itemView);
                return new ActiveBrewViewHolder(itemView);
            }
        }
    }

    /**
     * Returns null for an empty list instead of indexing it. A non-empty list must cover position:
     * with three items, position 5 throws IndexOutOfBoundsException.
     */
    public final BrewRecord getItem(int position) {
        switch (mode) {
            case 0: {
                BrewRecord result = null;
                java.util.List<BrewRecord> currentItems = this.items;
                ba.i_2.s(currentItems);
                if (!((Collection<BrewRecord>) currentItems).isEmpty()) {
                    currentItems = this.items;
                    ba.i_2.s(currentItems);
                    result = (BrewRecord) currentItems.get(position);
                }
                return result;
            }
            default: {
                BrewRecord result = null;
                java.util.List<BrewRecord> currentItems = this.items;
                ba.i_2.s(currentItems);
                if (!((Collection<BrewRecord>) currentItems).isEmpty()) {
                    currentItems = this.items;
                    ba.i_2.s(currentItems);
                    result = (BrewRecord) currentItems.get(position);
                }
                return result;
            }
        }
    }

    /**
     * Mode 0 always replaces the list and redraws every row. Other modes do so only on the first
     * call; after that they compute a diff against the previous list.
     */
    public final void setItems(java.util.List<BrewRecord> newList) {

        switch (mode) {
            case 0: {

                ba.i_2.w("newList", newList);

                this.items = newList;

                this.notifyDataSetChanged();

                break;
            }
            default: {

                ba.i_2.w("newList", newList);

                if(this.items == null) {

                    Log.i("ENter set list ", "mProduct NULL");

                    this.items = newList;

                    this.notifyDataSetChanged();
                } else {

                    Log.i("ENter set list ", "Not mProduct NULL");

                    java.util.List<BrewRecord> oldItems = this.items;

                    ba.i_2.s(oldItems);

                    // The diff must be computed while items still holds the old list, because the
                    // callback compares that list with newList.
                    ListDiffCallback listDiffCallback = new ListDiffCallback(newList, oldItems);
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(listDiffCallback);

                    // items is swapped before dispatching, so that when the adapter is told of
                    // inserts or removals, its count already matches the new list.
                    this.items = newList;

                    diffResult.dispatchUpdatesTo(this);
                }

                break;
            }
        }

    }
}

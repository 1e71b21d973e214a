/*
 * Tells RecyclerView's DiffUtil which items of an old and a new list are the same item and whether
 * their shown contents changed. The constructor taking two ArrayLists sets mode 0, and the one
 * taking two Lists sets mode 1. Each callback switches on mode and casts elements to the matching
 * type.
 */
package app.midatia;

import androidx.recyclerview.widget.DiffUtil;

import brew.BrewMetrics;
import brew.BrewRecord;
import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 compares brew entries ({@link BrewMetrics}), mode 1 compares brew records ({@link BrewRecord}).
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    /**
     * mode is fixed by the constructor chosen. Java picks the ArrayList constructor whenever both
     * arguments are declared as ArrayList, so mode 1 results only when an argument's declared type
     * is some other List.
     */
    public final int mode;
    public final List newItems;
    public final List oldItems;

    /**
     * The new list comes first and the old list second, in both constructors.
     */
    public ListDiffCallback(ArrayList newItems, ArrayList oldItems) {
        super();
        this.mode = 0;
        ba.i_2.w("newPersons", newItems);
        ba.i_2.w("oldPersons", oldItems);
        this.newItems = newItems;
        this.oldItems = oldItems;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // In mode 0, entries are the same item when their timestamps match, so two entries sharing
        // a timestamp cannot be told apart. In mode 1, records match by id.
        switch (this.mode) {
            case 0:
                break;
            default:
                return ((BrewRecord) this.oldItems.get(oldItemPosition)).id == ((BrewRecord) this.newItems.get(newItemPosition)).id;
        }
        BrewMetrics oldEntry = (BrewMetrics) this.oldItems.get(oldItemPosition);
        BrewMetrics newEntry = (BrewMetrics) this.newItems.get(newItemPosition);
        return oldEntry.timestamp == newEntry.timestamp;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                break;
            default:
                BrewRecord oldRecord = (BrewRecord) this.oldItems.get(oldItemPosition);
                BrewRecord newRecord = (BrewRecord) this.newItems.get(newItemPosition);
                // Records are judged by title alone; changes to other fields do not count as
                // content changes.
                return ba.i_2.c(oldRecord.title, newRecord.title);
        }
        Object oldItem = this.oldItems.get(oldItemPosition);
        ba.i_2.v("get(...)", oldItem);
        BrewMetrics oldEntry = (BrewMetrics) oldItem;
        Object newItem = this.newItems.get(newItemPosition);
        ba.i_2.v("get(...)", newItem);
        BrewMetrics newEntry = (BrewMetrics) newItem;
        // Each nested ternary yields 0 only when the doubles are ==. A NaN gravity or temperature
        // gives -1, so such an entry always counts as changed. The timestamps must also match.
        return (oldEntry.gravity > newEntry.gravity ? 1 : (oldEntry.gravity == newEntry.gravity ? 0 : -1)) == 0 && (oldEntry.temperature > newEntry.temperature ? 1 : (oldEntry.temperature == newEntry.temperature ? 0 : -1)) == 0 && oldEntry.timestamp == newEntry.timestamp;
    }

    public ListDiffCallback(List list, List list2) {
        super();
        this.mode = 1;
        ba.i_2.w("newPersons", list);
        this.newItems = list;
        this.oldItems = list2;
    }
}

/*
 * Opens a detail screen for a tapped brew row and passes the record's id as the "id" extra. Mode 0
 * starts WeldaLiaTrackerActivity, and any other mode starts BelleVioActivity.
 */
package app.archive;

import android.content.Intent;
import android.view.View;

import brew.BrewRecord;

import com.raldalia.hydro.weldaLiaTracker.WeldaLiaTrackerActivity;
import com.raldalia.hydro.belleVio.BelleVioActivity;

public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final BrewRecord item;

    public ItemClickListener(BrewRecord brewItem, int mode) {
        super();
        this.mode = mode;
        this.item = brewItem;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {

                // Only a null item skips the launch, since Long.valueOf never returns null.
                if((item != null ? Long.valueOf(item.id) : null) != null) {

                    Intent intent = new Intent(view.getContext(), WeldaLiaTrackerActivity.class);

                    intent.putExtra("id", item.id);

                    view.getContext().startActivity(intent);

                }

                break;
            }
            default: {

                // The adapter's non-zero mode creates this listener only inside its non-null
                // record branch, and no check is made here.
                Intent intent = new Intent(view.getContext(), BelleVioActivity.class);

                intent.putExtra("id", item.id);

                view.getContext().startActivity(intent);

                break;
            }
        }

    }
}

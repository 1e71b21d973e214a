/*
 * Handles a dialog button press for a row of the home list by calling c on the home fragment's
 * adapter with the row holder's d() value, whichever button was pressed.
 */
package app.devices;

import android.content.DialogInterface;

import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;

public final class ViewHolderRemoveListener implements DialogInterface.OnClickListener {
    /**
     * Both branches of onClick run the same steps, so the value stored here does not change the
     * outcome.
     */
    public final int type;
    public final r1_2 viewHolder;
    public final HomeFragment fragment;

    public ViewHolderRemoveListener(HomeFragment homeFragment, r1_2 viewHolder, int i) {
        this.type = i;
        this.fragment = homeFragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        r1_2 viewHolder = this.viewHolder;
        HomeFragment homeFragment = this.fragment;
        switch (i2) {
            case 0:
                ba.i_2.w("this$0", homeFragment);
                ba.i_2.w("$viewHolder", viewHolder);
                s0_2 adapterRecycler = homeFragment.adapter;
                // If the adapter is missing, the press ends in the throw without touching the
                // list.
                if (adapterRecycler == null) {
                    ba.i_2.M0("mAdapterRecycler");
                    throw null;
                }
                adapterRecycler.c(viewHolder.d());
                return;
            default:
                ba.i_2.w("this$0", homeFragment);
                ba.i_2.w("$viewHolder", viewHolder);
                s0_2 adapterRecycler2 = homeFragment.adapter;
                if (adapterRecycler2 == null) {
                    ba.i_2.M0("mAdapterRecycler");
                    throw null;
                }
                adapterRecycler2.c(viewHolder.d());
                return;
        }
    }
}

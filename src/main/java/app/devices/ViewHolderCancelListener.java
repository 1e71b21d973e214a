/*
 * Handles a dialog being cancelled for a list row by calling c on the owning fragment's adapter
 * with the row holder's d() value. Types 0 and 1 treat the fragment as a HomeFragment and make the
 * same call. Any other type treats it as an ArchiveFragment.
 */
package app.devices;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment;
import com.raldalia.hydro.mainActivity.ui.home.HomeFragment;

public final class ViewHolderCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    /**
     * Declared as a plain Fragment because the cast depends on type. Pairing a type with a
     * fragment of the other class throws ClassCastException when the dialog is cancelled.
     */
    public final Fragment fragment;
    public final r1_2 viewHolder;

    public ViewHolderCancelListener(Fragment fragment, r1_2 viewHolder, int i) {
        this.type = i;
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.type;
        Fragment fragment = this.fragment;
        r1_2 viewHolder = this.viewHolder;
        switch (i) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) fragment;
                ba.i_2.w("this$0", homeFragment);
                ba.i_2.w("$viewHolder", viewHolder);
                s0_2 adapterRecycler = homeFragment.adapter;
                // The adapter must be set before the dialog can be cancelled; otherwise the
                // handler ends in the throw.
                if (adapterRecycler == null) {
                    ba.i_2.M0("mAdapterRecycler");
                    throw null;
                }
                adapterRecycler.c(viewHolder.d());
                return;
            case 1:
                HomeFragment homeFragment2 = (HomeFragment) fragment;
                ba.i_2.w("this$0", homeFragment2);
                ba.i_2.w("$viewHolder", viewHolder);
                s0_2 adapterRecycler2 = homeFragment2.adapter;
                if (adapterRecycler2 == null) {
                    ba.i_2.M0("mAdapterRecycler");
                    throw null;
                }
                adapterRecycler2.c(viewHolder.d());
                return;
            default:
                // Every type other than 0 and 1 lands here, negative values included.
                ArchiveFragment archiveFragment = (ArchiveFragment) fragment;
                ba.i_2.w("this$0", archiveFragment);
                ba.i_2.w("$viewHolder", viewHolder);
                s0_2 adapterRecycler3 = archiveFragment.adapter;
                if (adapterRecycler3 == null) {
                    ba.i_2.M0("mAdapterRecycler");
                    throw null;
                }
                adapterRecycler3.c(viewHolder.d());
                return;
        }
    }
}

/*
 * Handles a dialog button press on the archive screen, taking the branch chosen by the mode fixed
 * at construction. Mode 0 treats the target as a BrewRecord and hands the fragment's view model a
 * job that calls deleteBrew for it. Any other mode treats the target as a view holder and passes
 * its d() value to the fragment's adapter through c. The target's runtime type must match the
 * mode, or the cast throws ClassCastException.
 */
package app.archive;

import android.content.DialogInterface;

import androidx.recyclerview.widget.r1_2;
import androidx.recyclerview.widget.s0_2;

import brew.BrewRecord;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import com.raldalia.hydro.mainActivity.ui.archive.ArchiveFragment;

public final class ArchiveDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Zero selects the deleteBrew branch; every other value selects the adapter branch.
     */
    public final int mode;
    public final Object target;
    public final ArchiveFragment fragment;

    public ArchiveDialogClickListener(ArchiveFragment fragment, Object target, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {

        switch (mode) {
            case 0: {

                BrewRecord brew = (BrewRecord) target;

                ba.i_2.w("this$0", fragment);

                ArchiveViewModel viewModel = fragment.archiveViewModel;

                // With no view model set yet, the branch throws instead of starting a job.
                if(viewModel == null) {

                    ba.i_2.M0("archiveViewModel");

                    throw null;
                }

                ba.i_2.w("dataRecycler", brew);

                Function2 deleteJob = (scope, continuation) -> ArchiveBrewDeleterKt.deleteBrew(viewModel, brew, (Continuation) continuation);
                // The deletion runs on the view model's scope, not on the dialog's thread.
                ba.i_2.b0(viewModel.scope, null, deleteJob, 3);

                break;
            }
            default: {

                r1_2 viewHolder = (r1_2) target;

                ba.i_2.w("this$0", fragment);

                ba.i_2.w("$viewHolder", viewHolder);

                s0_2 adapter = fragment.adapter;

                if(adapter == null) {

                    ba.i_2.M0("mAdapterRecycler");

                    throw null;
                }

                adapter.c(viewHolder.d());

                break;
            }
        }

    }
}

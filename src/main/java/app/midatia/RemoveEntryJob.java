/*
 * Removes one entry from the view model's lists while saving what UndoRemoveJob needs to restore
 * it. The display entry goes into brewDraft, the raw tempList item into brewSnapshot, its fullList
 * index into selectedPosition and its filteredList index into previousPosition. a rebuilds the job
 * with a new continuation, and g runs a and then o. o returns filteredList when filterActive is
 * set, otherwise fullList.
 */
package app.midatia;

import brew.BrewMetrics;

public final class RemoveEntryJob extends u9.h_2 implements aa.p_2 {
    public final MidaTiaViewModel viewModel;
    public final BrewMetrics entry;

    public RemoveEntryJob(MidaTiaViewModel midaTiaViewModel, BrewMetrics brewMetrics, s9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = midaTiaViewModel;
        this.entry = brewMetrics;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        return new RemoveEntryJob(this.viewModel, this.entry, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((RemoveEntryJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        MidaTiaViewModel midaTiaViewModel = this.viewModel;
        BrewMetrics brewMetrics = this.entry;
        midaTiaViewModel.brewDraft = brewMetrics;
        // The entry must be in fullList, and the same index is used for tempList, so the two lists
        // must line up. Only the latest removal is kept; a second removal overwrites the saved
        // undo data.
        midaTiaViewModel.selectedPosition = midaTiaViewModel.fullList.indexOf(brewMetrics);
        CharSequence charSequence = brewMetrics.comment;
        // A commented entry is expected in filteredList; if it is absent, indexOf gives -1 and
        // remove throws. A previousPosition of -1 records that nothing was taken from
        // filteredList.
        if (!(charSequence == null || charSequence.length() == 0)) {
            midaTiaViewModel.previousPosition = midaTiaViewModel.filteredList.indexOf(brewMetrics);
            midaTiaViewModel.filteredList.remove(midaTiaViewModel.previousPosition);
        } else {
            midaTiaViewModel.previousPosition = -1;
        }
        // The raw item is read before tempList.remove, so the snapshot holds exactly what gets
        // deleted.
        Object snapshot = midaTiaViewModel.tempList.get(midaTiaViewModel.selectedPosition);
        ba.i_2.v("get(...)", snapshot);
        midaTiaViewModel.brewSnapshot = (BrewMetrics) snapshot;
        midaTiaViewModel.tempList.remove(midaTiaViewModel.selectedPosition);
        midaTiaViewModel.fullList.remove(midaTiaViewModel.selectedPosition);
        if (midaTiaViewModel.filterActive) {
            return midaTiaViewModel.filteredList;
        }
        return midaTiaViewModel.fullList;
    }
}

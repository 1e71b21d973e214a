/*
 * Restores the entry most recently taken out by RemoveEntryJob, using the brewSnapshot, brewDraft,
 * selectedPosition and previousPosition it left on the view model. a rebuilds the job with a new
 * continuation, and g runs a and then o. o returns filteredList when filterActive is set,
 * otherwise fullList.
 */
package app.midatia;

public final class UndoRemoveJob extends u9.h_2 implements aa.p_2 {
    public final MidaTiaViewModel viewModel;

    public UndoRemoveJob(MidaTiaViewModel midaTiaViewModel, s9.d_2 continuation) {
        super(2, continuation);
        this.viewModel = midaTiaViewModel;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        return new UndoRemoveJob(this.viewModel, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((UndoRemoveJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ba.i_2.L0(result);
        MidaTiaViewModel midaTiaViewModel = this.viewModel;
        // This must follow RemoveEntryJob with no list changes in between, so that the saved
        // indexes are still in range (add throws past the list size) and the old order comes back.
        // Nothing clears the saved fields, so running this twice inserts the entry twice.
        midaTiaViewModel.tempList.add(midaTiaViewModel.selectedPosition, midaTiaViewModel.brewSnapshot);
        midaTiaViewModel.fullList.add(midaTiaViewModel.selectedPosition, midaTiaViewModel.brewDraft);
        CharSequence charSequence = midaTiaViewModel.brewDraft.comment;
        // This matches RemoveEntryJob, which took only commented entries out of filteredList and
        // recorded their index in previousPosition.
        if (!(charSequence == null || charSequence.length() == 0)) {
            midaTiaViewModel.filteredList.add(midaTiaViewModel.previousPosition, midaTiaViewModel.brewDraft);
        }
        if (midaTiaViewModel.filterActive) {
            return midaTiaViewModel.filteredList;
        }
        return midaTiaViewModel.fullList;
    }
}

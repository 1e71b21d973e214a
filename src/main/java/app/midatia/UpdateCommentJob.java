/*
 * Coroutine step object that saves one entry's comment. g starts it: o reads the typed text,
 * suspends on AddEntryJob under Dispatchers.Default, then stores the returned list in midaTia and
 * redraws one row. The label field records where o stopped, so o runs once on start and again on
 * resume if withContext suspended.
 */
package app.midatia;

import com.google.android.material.textfield.TextInputLayout;
import com.raldalia.hydro.midaTiaActivity.MidaTiaActivity;

import brew.BrewMetrics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Saves the comment typed in the sheet: AddEntryJob runs on Dispatchers.Default, then the list it
 * returns is shown. The row is redrawn by hand, since the list diff does not compare comments.
 */
public final class UpdateCommentJob extends u9.h_2 implements aa.p_2 {
    public final MidaTiaActivity activity;
    public final BrewMetrics entry;
    public final TextInputLayout commentLayout;
    /**
     * Adapter position of the row to redraw at the end; it is fixed when the job is built and not
     * looked up again.
     */
    public final int position;
    // 0 before AddEntryJob is started, 1 once it has been handed to withContext.
    public int label;

    public UpdateCommentJob(MidaTiaActivity activity, BrewMetrics entry, TextInputLayout commentLayout, int position, s9.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.entry = entry;
        this.commentLayout = commentLayout;
        this.position = position;
    }

    @Override
    public final s9.d_2 a(Object scope, s9.d_2 continuation) {
        // A fresh instance starts with label 0, so each start runs o from case 0.
        return new UpdateCommentJob(this.activity, this.entry, this.commentLayout, this.position, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        // Runs the first step directly, with Unit as the resume value.
        return ((UpdateCommentJob) a(scope, (s9.d_2) completion)).o(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        MidaTiaViewModel viewModel = this.activity.viewModel;
        switch (this.label) {
            case 0:
                ba.i_2.L0(result);
                // The view is read here, before the switch to Dispatchers.Default.
                String note = this.commentLayout.getEditText().getText().toString();
                // Set before the call, so that if withContext suspends, the resume re-enters o at
                // case 1.
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getDefault(), new AddEntryJob(viewModel, this.entry, note, null), this);
                if (result == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // Rethrows an exception from AddEntryJob carried in the resume value; otherwise
                // result is its list.
                ba.i_2.L0(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        viewModel.midaTia.setValue(result);
        this.activity.adapter.notifyItemChanged(this.position);
        return kotlin.Unit.INSTANCE;
    }
}

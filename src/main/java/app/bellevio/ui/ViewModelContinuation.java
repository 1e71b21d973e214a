package app.bellevio.ui;

import continuation.ContinuationRef;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ui.BelleVioViewModel;

/**
 * Resumes subscribeToTopic with this continuation.
 */
public final class ViewModelContinuation extends ContinuationImpl {
    int label;
    Object result;
    final BelleVioViewModel viewModel;

    public ViewModelContinuation(BelleVioViewModel belleVioViewModel, ContinuationRef continuation) {
        super(continuation);
        this.viewModel = belleVioViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed result and sets the sign bit of label before re-entering subscribeToTopic;
        // the lower bits are left unchanged.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.subscribeToTopic(0L, null, this);
    }
}

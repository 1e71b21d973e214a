package app.bellevio.ui;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.devices.DelayedStatusUpdater;
import app.devices.HomeViewModel;
import runtime.RuntimeUtils;
import tasks.CompletionListener;
import tasks.PendingTask;

/**
 * Handles the result of a topic subscription. kind selects how viewModel is cast: 0 means
 * BelleVioViewModel, and any other value means HomeViewModel. A mismatched view model throws
 * ClassCastException.
 */
public final class FirebaseSubscribeListener implements CompletionListener {
    public final int kind;
    public final ViewModel viewModel;
    public final long id;

    public FirebaseSubscribeListener(ViewModel viewModel, long id, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final void onComplete(PendingTask task) {
        int kind = this.kind;
        long id = this.id;
        ViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                BelleVioViewModel belleVioViewModel = (BelleVioViewModel) viewModel;
                // On success, follow-up work is launched in the view model's scope with the same
                // id. On failure, the result is only logged and nothing is retried.
                if (task.isSuccessful()) {
                    Log.i("INIT_FINISH", "Firebase suscribe SUCCESS");
                    SubscribeSuccessCoroutine subscribeSuccessCoroutine = new SubscribeSuccessCoroutine(belleVioViewModel, id, null);
                    RuntimeUtils.launch(belleVioViewModel.scope, null, subscribeSuccessCoroutine, 3);
                    break;
                } else {
                    Log.i("INIT_FINISH", "Firebase suscribe FAIL");
                    break;
                }
            default:
                HomeViewModel homeViewModel = (HomeViewModel) viewModel;
                if (task.isSuccessful()) {
                    Log.i("INIT_FINISH", "Firebase suscribe SUCCESS");
                    DelayedStatusUpdater delayedStatusUpdater = new DelayedStatusUpdater(homeViewModel, id, null);
                    RuntimeUtils.launch(homeViewModel.scope, null, delayedStatusUpdater, 3);
                    break;
                } else {
                    Log.i("INIT_FINISH", "Firebase suscribe FAIL");
                    break;
                }
        }
    }
}

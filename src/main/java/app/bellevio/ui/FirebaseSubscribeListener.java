/*
 * Completion listener for a topic-subscription Task. On success it launches a coroutine, in the
 * chosen view model's own scope, that marks the record with the stored id as subscribed. On
 * failure it only logs, so nothing is marked.
 */
package app.bellevio.ui;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.devices.TopicSubscribedMarkerKt;
import app.devices.HomeViewModel;
import runtime.RuntimeUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import ui.BelleVioViewModel;

/**
 * Handles the result of a topic subscription. kind selects how viewModel is cast: 0 means
 * BelleVioViewModel, and any other value means HomeViewModel. A mismatched view model throws
 * ClassCastException.
 */
public final class FirebaseSubscribeListener implements OnCompleteListener<Void> {
    public final int kind;
    /**
     * Held as the base ViewModel type and cast only in onComplete, so a wrong type is found when
     * the task finishes, not at construction.
     */
    public final ViewModel viewModel;
    public final long id;

    public FirebaseSubscribeListener(ViewModel viewModel, long id, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        int kind = this.kind;
        long id = this.id;
        ViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                // The cast comes before the success check, so a mismatched view model throws even
                // when the task failed.
                BelleVioViewModel belleVioViewModel = (BelleVioViewModel) viewModel;
                if (task.isSuccessful()) {
                    Log.i("INIT_FINISH", "Firebase suscribe SUCCESS");
                    // The id given at construction goes to markSubscribed unchanged.
                    RuntimeUtils.launch(belleVioViewModel.scope, null, (Function2) (s, c) -> MarkSubscribedCoroutineKt.markSubscribed(belleVioViewModel, id, (Continuation) c), 3);
                    break;
                } else {
                    Log.i("INIT_FINISH", "Firebase suscribe FAIL");
                    break;
                }
            default:
                HomeViewModel homeViewModel = (HomeViewModel) viewModel;
                if (task.isSuccessful()) {
                    Log.i("INIT_FINISH", "Firebase suscribe SUCCESS");
                    // Same flow as kind 0, but the marker coroutine runs in homeViewModel's scope.
                    RuntimeUtils.launch(homeViewModel.scope, null, (Function2) (s, c) -> TopicSubscribedMarkerKt.markTopicSubscribed(homeViewModel, id, (Continuation) c), 3);
                    break;
                } else {
                    Log.i("INIT_FINISH", "Firebase suscribe FAIL");
                    break;
                }
        }
    }
}

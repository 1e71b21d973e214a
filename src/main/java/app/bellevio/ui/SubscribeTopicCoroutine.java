/*
 * Subscribes to a messaging topic named after the given string, with each colon replaced by a
 * dash, for example "ab:cd" becomes "ab-cd". It attaches a FirebaseSubscribeListener that marks
 * the record with id on success, and returns the Task without waiting for it, so the result is
 * handled later by the listener.
 */
package app.bellevio.ui;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import continuation.ContinuationRef;
import coroutine.SuspendBlock;
import functions.BinaryFunction;
import ui.BelleVioViewModel;
import unit.UnitValue;

public final class SubscribeTopicCoroutine extends SuspendBlock implements BinaryFunction {
    public final String topic;
    public final BelleVioViewModel viewModel;
    public final long id;

    public SubscribeTopicCoroutine(String topic, BelleVioViewModel belleVioViewModel, long id, ContinuationRef continuation) {
        super(2, continuation);
        this.topic = topic;
        this.viewModel = belleVioViewModel;
        this.id = id;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new SubscribeTopicCoroutine(this.topic, this.viewModel, this.id, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubscribeTopicCoroutine) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Firebase topic names allow only letters, digits and -_.~%, so a colon could not appear
        // in the name.
        String topicName = this.topic.replace(":", "-");
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance();
        }
        // subscribeToTopic returns immediately with a pending Task.
        Task task = firebaseMessaging.subscribeToTopic(topicName);
        // kind 0 routes the completion to the BelleVioViewModel branch of the listener.
        task.addOnCompleteListener(new FirebaseSubscribeListener(this.viewModel, this.id, 0));
        return task;
    }
}

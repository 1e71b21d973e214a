/*
 * Handles a broadcast carrying a "mac" extra by running WebhookReceiverCoroutine on a main-thread
 * scope, passing the context, this receiver and the address. goAsync keeps the broadcast open
 * after onReceive returns. The pending result is finished when the coroutine ends, whatever its
 * outcome. Because the receiver itself is passed in, its public calibration and temperatureOffset
 * fields are state the coroutine can reach.
 */
package com.raldalia.hydro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.webhook.GravityCalibration;
import app.webhook.WebhookReceiverCoroutineKt;

@SuppressWarnings("unused")
public final class WebhookReceiver extends BroadcastReceiver {
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getMain().plus(JobKt.Job(null)));
    public final GravityCalibration calibration = new GravityCalibration();

    @SuppressWarnings("FieldCanBeLocal")
    public double temperatureOffset;

    @Override
    public void onReceive(Context context, Intent intent) {
        String mac = intent.getStringExtra("mac");
        // macMissing stays 1 for a null or empty extra. In that case nothing is launched, and
        // onReceive returns without calling goAsync.
        int macMissing = 1;
        if (mac != null && mac.length() != 0) {
            macMissing = 0;
        }

        if (macMissing == 0) {
            String mac2 = intent.getStringExtra("mac");
            if (mac2.length() > 0) {
                // goAsync has to be called inside onReceive. The finish() in the completion
                // handler releases the broadcast, so it runs whether the coroutine succeeds, fails
                // or is cancelled.
                PendingResult result = goAsync();
                BuildersKt.launch(
                        scope,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (s, completion) -> WebhookReceiverCoroutineKt.WebhookReceiverCoroutine(context, this, mac2, completion)
                ).invokeOnCompletion(thrown -> { result.finish(); return Unit.INSTANCE; });
            }
        }
    }
}

/*
 * Runs webhook work as a scheduled job. onStartJob reads the "mac" extra and, when it is
 * non-empty, launches WebHookJobCoroutine on a main-thread scope with this service as its context.
 * The job is reported finished when that coroutine completes. onStartJob returns true in every
 * case, so the system keeps the job alive until jobFinished is called.
 */
package com.raldalia.hydro;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.webhook.WebHookJobCoroutineKt;

@SuppressWarnings("unused")
public final class WebHookJobService extends JobService {
    /**
     * The main dispatcher plus a new Job: coroutines launched here run on the main thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getMain().plus(JobKt.Job(null)));

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i("On start job", "enter");
        if (params != null) {
            // A missing extra yields "" through the default, and the length check then treats it
            // like an empty address.
            String mac = params.getExtras().getString("mac", "");
            if (mac.length() > 0) {
                BuildersKt.launch(
                        scope,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (s, completion) -> WebHookJobCoroutineKt.WebHookJobCoroutine(this, mac, completion)
                ).invokeOnCompletion(thrown -> { jobFinished(params, false); return Unit.INSTANCE; });
                return true;
            }
        }

        // With nothing launched, the job is reported finished at once, without rescheduling; a
        // launched coroutine reports it when it ends.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true from onStopJob asks JobScheduler to reschedule the job when the system
        // stops it early.
        return true;
    }
}

package com.raldalia.hydro;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import coroutinecore.ContextBoundScope;
import coroutinecore.MainDispatcherProvider;

import runtime.CoroutineSupport;

import scopes.ScopeFactory;

import app.webhook.WebHookJobCoroutine;

@SuppressWarnings("unused")
public final class WebHookJobService extends JobService {
    /**
     * Work runs on the main dispatcher under its own job, which is separate from any other
     * component's scope.
     */
    public final ContextBoundScope scope = ScopeFactory.create(CoroutineSupport.plus(
            MainDispatcherProvider.dispatcher, ScopeFactory.newJob()));

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i("On start job", "enter");
        if (params != null) {
            // A missing "mac" extra defaults to "", so a missing value and an empty one both skip
            // the launch.
            String mac = params.getExtras().getString("mac", "");
            if (mac.length() > 0) {
                CoroutineSupport.launch(
                        scope,
                        null,
                        new WebHookJobCoroutine(this, mac, null),
                        3
                );
            }
        }

        // The job is reported finished at once, without rescheduling, whether or not a coroutine
        // was launched.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}

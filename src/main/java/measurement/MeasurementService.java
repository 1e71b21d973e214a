/*
 * Bridges Android's MeasurementManager callback API to Kotlin suspending calls.
 * getMeasurementApiStatus, registerSource and registerTrigger each build a g_2 from the
 * continuation, call u on it, hand the manager an executor and an f_2 made from it, and return
 * what t gives, either the coroutine suspension marker or a result. The three unsupported methods
 * accept their parameters but never return normally.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import ba.i_2;

import base.ServiceBase;

import f0.f_2;

import app.jobs.g_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MeasurementService extends ServiceBase {
    public final MeasurementManager manager;

    public MeasurementService(Context context) {
        super();
        // Looked up by class once here and reused by every call.
        Object systemService = context.getSystemService(MeasurementManager.class);
        i_2.v("context.getSystemService…:class.java\n            )", systemService);
        this.manager = (MeasurementManager) systemService;
    }

    public Object unsupportedWebSource(WebSourceParams params, Continuation<? super Unit> continuation) {
        g_2 cancellable = new g_2(1, i_2.W(continuation));
        cancellable.u();
        // If Unsupported.webSource returns, throw null raises a NullPointerException, so the
        // caller only ever gets an exception.
        Unsupported.webSource();
        throw null;
    }

    public Object unsupportedWebTrigger(WebTriggerParams params, Continuation<? super Unit> continuation) {
        g_2 cancellable = new g_2(1, i_2.W(continuation));
        cancellable.u();
        Unsupported.webTrigger();
        throw null;
    }

    public Object unsupportedAppSource(AppSourceParams params, Continuation<? super Unit> continuation) {
        g_2 cancellable = new g_2(1, i_2.W(continuation));
        cancellable.u();
        Unsupported.appSource();
        throw null;
    }

    @Override
    public Object getMeasurementApiStatus(Continuation continuation) {
        g_2 cancellable = new g_2(1, i_2.W(continuation));
        cancellable.u();
        k.a_2 executor = new k.a_2(2);
        f_2 receiver = new f_2(cancellable);
        MeasurementManager manager = this.manager;
        manager.getMeasurementApiStatus(executor, receiver);
        // The status value is returned just as t gives it, with no Unit substitution, unlike the
        // two register methods.
        Object result = cancellable.t();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            i_2.v0(continuation);
        }

        return result;
    }

    @Override
    public Object registerSource(Uri uri, InputEvent event, Continuation continuation) {
        g_2 cancellable = new g_2(1, i_2.W(continuation));
        cancellable.u();

        k.a_2 executor = new k.a_2(6);
        f_2 receiver = new f_2(cancellable);
        MeasurementManager manager = this.manager;
        manager.registerSource(uri, event, executor, receiver);
        Object result = cancellable.t();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == suspended) {
            i_2.v0(continuation);
        }
        // A finished registration yields Unit whatever t returned; only the suspension marker
        // passes through.
        return result == suspended ? result : Unit.INSTANCE;
    }

    @Override
    public Object registerTrigger(Uri uri, Continuation continuation) {
        g_2 cancellable = new g_2(1, i_2.W(continuation));
        cancellable.u();
        k.a_2 executor = new k.a_2(3);
        f_2 receiver = new f_2(cancellable);
        MeasurementManager manager = this.manager;
        manager.registerTrigger(uri, executor, receiver);
        Object result = cancellable.t();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result == suspended) {
            i_2.v0(continuation);
        }
        // Same rule as registerSource: Unit unless the call suspended.
        return result == suspended ? result : Unit.INSTANCE;
    }

}

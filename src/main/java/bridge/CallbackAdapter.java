/*
 * Bridges a CallbackFunction to the Callback interface: invoke passes the outcome to the
 * delegate's j method and returns its result unchanged.
 */
package bridge;

import aa.l_2;

import app.coroutines.Callback;
import app.coroutines.Outcome;

import callbacks.CallbackFunction;

public final class CallbackAdapter implements Callback {

    public final l_2 delegate;

    public CallbackAdapter(CallbackFunction delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Outcome outcome) {
        return delegate.j(outcome);
    }
}

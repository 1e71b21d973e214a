/*
 * Wraps the FileStore it is given. getData passes straight through to it, while update first wraps
 * the caller's transform in a ReadyFlagLambda, so the delegate only ever receives that lambda.
 */
package app.state;

import app.coroutines.FileStore;
import app.coroutines.LoadCommentsCoroutine;

import coroutine.Continuation;

import flow.DataFlow;

import functions.Function2;

public final class DataStoreWrapper implements LoadCommentsCoroutine {
    public final LoadCommentsCoroutine delegate;

    public DataStoreWrapper(FileStore fileStore) {
        this.delegate = fileStore;
    }

    @Override
    public final Object update(Function2 function2, Continuation continuation) {
        ReadyFlagLambda opTransform0 = new ReadyFlagLambda(function2, null);
        return this.delegate.update(opTransform0, continuation);
    }

    @Override
    public final DataFlow getData() {
        return this.delegate.getData();
    }
}

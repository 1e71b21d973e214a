// Stand-in for a library internal that cannot be had: the datastore DataStore interface.
// Compile-only, written from the calls in app/state/DataStoreWrapper, which the app never reaches.
package app.coroutines;

import coroutine.Continuation;

import flow.DataFlow;

import functions.Function2;

public interface LoadCommentsCoroutine {
    Object update(Function2 transform, Continuation continuation);

    DataFlow getData();
}

// Stand-in for a library internal that cannot be had: datastore SingleProcessDataStore.
// Compile-only, written from the calls in app/state/DataStoreWrapper, which the app never reaches.
package app.coroutines;

public abstract class FileStore implements LoadCommentsCoroutine {
}

// Stand-in for a library internal that cannot be had: an R8 lambda of datastore; its body is not in the tree.
// Compile-only, written from the calls in app/state/DataStoreWrapper, which the app never reaches.
package app.state;

import functions.Function2;

public class ReadyFlagLambda implements Function2 {
    public ReadyFlagLambda(Function2 transform, Object continuation) {}
}

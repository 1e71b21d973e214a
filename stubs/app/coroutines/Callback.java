// Stand-in for a library internal that cannot be had: a kotlin callback.
// Compile-only, written from the calls in bridge/CallbackAdapter, which the app never reaches.
package app.coroutines;

public interface Callback {
    Object invoke(Outcome outcome);
}

// Stand-in for a library internal that cannot be had: a kotlin Function1.
// Compile-only, written from the calls in bridge/CallbackAdapter, which the app never reaches.
package callbacks;

import aa.l_2;

public interface CallbackFunction extends l_2 {
}

// Stand-in for a library internal that cannot be had: a Play services measurement flag-set interface.
// Compile-only, written from the calls in FlagValueProvider and ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public interface n9_2 {
}

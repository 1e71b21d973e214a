// Stand-in for a library internal that cannot be had: a Play services measurement flag-set interface.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public interface u8_2 {
}

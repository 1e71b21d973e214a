// Stand-in for a library internal that cannot be had: a Play services measurement flag set.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class t8_2 implements u8_2 {
    public static Flag a;
}

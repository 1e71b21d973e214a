// Stand-in for a library internal that cannot be had: a Play services measurement flag-set supplier.
// Compile-only, written from the calls in FlagValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class r8_2 {
    public static final r8_2 l = new r8_2();

    public Object get() { return null; }
}

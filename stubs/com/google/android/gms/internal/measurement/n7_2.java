// Stand-in for a library internal that cannot be had: a Play services measurement flag-set supplier.
// Compile-only, written from the calls in FlagValueProvider and ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class n7_2 {
    public static final n7_2 l = new n7_2();

    public Object get() { return null; }
}

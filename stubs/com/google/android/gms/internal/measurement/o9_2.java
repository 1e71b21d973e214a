// Stand-in for a library internal that cannot be had: a Play services measurement flag-set supplier.
// Compile-only, written from the calls in FlagValueProvider and ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class o9_2 {
    public static final o9_2 l = new o9_2();

    public Object get() { return null; }
}

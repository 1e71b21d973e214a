// Stand-in for a library internal that cannot be had: a Play services measurement flag-set supplier.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class y7_2 {
    public static final y7_2 l = new y7_2();

    public Object get() { return null; }
}

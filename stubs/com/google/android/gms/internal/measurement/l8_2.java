// Stand-in for a library internal that cannot be had: a Play services measurement flag-set supplier.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class l8_2 {
    public static final l8_2 l = new l8_2();

    public Object get() { return null; }
}

// Stand-in for a library internal that cannot be had: a Play services measurement flag set.
// Compile-only, written from the calls in ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class n8_2 implements o8_2 {
    public static Flag c, b;
}

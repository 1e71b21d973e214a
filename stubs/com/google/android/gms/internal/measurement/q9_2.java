// Stand-in for a library internal that cannot be had: a Play services measurement flag set.
// Compile-only, written from the calls in FlagValueProvider and ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class q9_2 implements n9_2 {
    public static Flag a, f, e, b;
}

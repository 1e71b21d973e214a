// Stand-in for a library internal that cannot be had: a Play services measurement flag set.
// Compile-only, written from the calls in FlagValueProvider and ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class p7_2 implements q7_2 {
    public static Flag T, P, n, b, K, s, A, u, S, d, o, G, H, f, i, X, j, w, g, x, J, k, q, r, l, D, h, C;
}

// Stand-in for a library internal that cannot be had: a Play services measurement flag check.
// Compile-only, written from the calls in DispatchReceiver, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class u9_2 {
    public static void a() {}
}

// Stand-in for a library internal that cannot be had: GoogleApi.Settings.Builder, R8-merged.
// Compile-only, written from the calls in app/api/Defaults, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class v4_2 {
    public Object l;
    public Object m;

    public v4_2(int kind) {}
}

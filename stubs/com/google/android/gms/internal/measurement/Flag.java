// Stand-in for a library internal that cannot be had: a Play services measurement flag; its real short name is not in the tree.
// Compile-only, written from the calls in FlagValueProvider and ConfigValueProvider, which the app never reaches.
package com.google.android.gms.internal.measurement;

public class Flag {
    public Object a() { return null; }
}

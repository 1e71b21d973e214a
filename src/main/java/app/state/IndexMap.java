/*
 * Builds, once at class load, a table that maps ValueKind ordinals to the numbers 1 to 8.
 */
package app.state;

import kinds.ValueKind;

public abstract class IndexMap {
    // Switch table indexed by ValueKind ordinal.
    public static final int[] mapping;

    static {
        // Sized to the number of ValueKind values; ordinal 6 maps to 3, and any ordinal not set
        // here stays 0.
        int[] is = new int[ValueKind._values().length];
        is[0] = 1;
        is[1] = 2;
        is[6] = 3;
        is[2] = 4;
        is[3] = 5;
        is[4] = 6;
        is[5] = 7;
        is[7] = 8;
        mapping = is;
    }
}

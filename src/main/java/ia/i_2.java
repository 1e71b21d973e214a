/*
 * Static forwards to kotlin.text helpers with their optional arguments fixed, so Java callers pass
 * only the text and the operands.
 */
package ia;

import java.util.List;

import kotlin.text.StringsKt;

/** Short library name: kotlin.text.StringsKt. */
public final class i_2 {
    public static boolean V0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }
    /**
     * Splits case-sensitively with limit 0, so no piece is dropped: "a,b;c" with delimiters ","
     * and ";" gives [a, b, c].
     */
    public static List l1(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }
    public static byte[] X0(String text) { return StringsKt.encodeToByteArray(text); }
    public static boolean n1(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
    /**
     * The start index is inclusive and the end index is exclusive: removing 1 to 3 from "abcde"
     * gives "ade".
     */
    public static CharSequence i1(CharSequence text, int startIndex, int endIndex) { return StringsKt.removeRange(text, startIndex, endIndex); }
    /**
     * Replaces every occurrence, and matching is case-sensitive.
     */
    public static String j1(String text, String oldValue, String newValue) { return StringsKt.replace(text, oldValue, newValue, false); }
    public static boolean W0(CharSequence text, char c) { return StringsKt.contains(text, c, false); }
}

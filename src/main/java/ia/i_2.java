package ia;

import java.util.List;

import kotlin.text.StringsKt;

/** Short library name: kotlin.text.StringsKt. */
public final class i_2 {
    public static boolean V0(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }
    public static List l1(CharSequence text, String[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }
}

package ia;

import kotlin.text.StringsKt;

/** Short library name: kotlin.text.StringsKt (number parsing). */
public final class g_2 {
    public static Double U0(String text) { return StringsKt.toDoubleOrNull(text); }
}

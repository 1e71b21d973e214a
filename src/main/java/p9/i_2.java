package p9;

/** Short library name: kotlin.Unit (final, so only its instance is handed on). */
public final class i_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}

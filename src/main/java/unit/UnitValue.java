package unit;

/** Short library name: kotlin.Unit (final, so only its instance is handed on). */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

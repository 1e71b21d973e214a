package app.types;

/** Library object under a project name: kotlin.Unit (final, so only its instance is handed on). */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}

// Stand-in for a library internal that cannot be had: datastore PreferencesProto.Value.ValueCase.
// Compile-only, written from the calls in app/state/IndexMap, which the app never reaches.
package kinds;

public enum ValueKind {
    BOOLEAN, FLOAT, INTEGER, LONG, STRING, STRING_SET, DOUBLE, VALUE_NOT_SET;

    public static ValueKind[] _values() { return values(); }
}

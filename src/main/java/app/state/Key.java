/*
 * Wraps a preference name so it can be used as a map key. Equality, hash and text all come from
 * name alone, so two Key objects with the same name find the same entry in MutablePreferences.
 */
package app.state;

import kotlinsupport.IntrinsicsKt;

public final class Key {
    public final String name;

    public Key(String str) {
        this.name = str;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (obj instanceof Key) {
            String str = ((Key) obj).name;
            z = IntrinsicsKt.areEqual(this.name, str);
        } else {
            z = false;
        }
        return z;
    }

    public final int hashCode() {
        // A null name makes this throw NullPointerException, so a Key used in a hash map needs a
        // name.
        return this.name.hashCode();
    }

    public final String toString() {
        return this.name;
    }
}

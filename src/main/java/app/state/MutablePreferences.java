/*
 * A map from Key to value guarded by a frozen flag, which starts as the constructor's argument;
 * setPreference throws while the flag is set. A null value removes the key, and a Set value is
 * stored as an unmodifiable set. Equality, hash and text all follow the map alone. The
 * one-argument constructor starts from an empty LinkedHashMap, so toString lists entries in
 * insertion order.
 */
package app.state;

import collectionutil.CollectionUtils;

import formatting.EntryFormatter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinsupport.IntrinsicsKt;

public final class MutablePreferences extends PreferencesBase {
    public final Map preferences;
    /**
     * Read through get in checkMutable$datastore_preferences_core on every write.
     */
    public final AtomicBoolean frozen;

    public MutablePreferences(Map map, boolean z) {
        IntrinsicsKt.checkParameter("preferencesMap", map);
        // The given map is kept as the backing store, so anyone holding it sees these writes.
        this.preferences = map;
        this.frozen = new AtomicBoolean(z);
    }

    @Override
    public final Object getPreference(Key key) {
        IntrinsicsKt.checkParameter("key", key);
        return this.preferences.get(key);
    }

    // PreferencesCopyLambda.kt reads the map under this name.
    public final Map getPreferencesMap() {
        return this.preferences;
    }

    public final void checkMutable$datastore_preferences_core() {
        // Throws IllegalStateException while frozen is true; setPreference calls this before any
        // change.
        if (!(!this.frozen.get())) {
            throw new IllegalStateException("Do mutate preferences once returned to DataStore.".toString());
        }
    }

    public final void setPreference(Key key, Object obj) {
        IntrinsicsKt.checkParameter("key", key);
        checkMutable$datastore_preferences_core();
        Map map = this.preferences;
        // A null value means delete: the key is removed and nothing is stored.
        if (obj == null) {
            checkMutable$datastore_preferences_core();
            map.remove(key);
            return;
        }
        if (obj instanceof Set) {
            // A stored Set is wrapped with Collections.unmodifiableSet, so the value cannot be
            // changed through the map.
            obj = Collections.unmodifiableSet(CollectionUtils.toSet((Iterable) obj));
            IntrinsicsKt.checkExpression("unmodifiableSet(value.toSet())", obj);
        }
        map.put(key, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MutablePreferences) {
            Map map = ((MutablePreferences) obj).preferences;
            // Only the maps are compared; the frozen flag does not count, and an object that is
            // not a MutablePreferences is never equal.
            if (IntrinsicsKt.areEqual(this.preferences, map)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.preferences.hashCode();
    }

    @Override
    public final String toString() {
        // Entries are joined with a comma and a line break inside "{" and "}" lines, each written
        // by EntryFormatter.ENTRY.
        return CollectionUtils.joinToString(this.preferences.entrySet(), ",\n", "{\n", "\n}", EntryFormatter.ENTRY);
    }

    public MutablePreferences(boolean z) {
        this(new LinkedHashMap(), z);
    }
}

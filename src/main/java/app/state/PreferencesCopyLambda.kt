package app.state

import java.util.Collections
import java.util.LinkedHashMap

// Hands a mutable copy of the current preferences to the transform and returns that copy.
internal fun editCopy(
    block: suspend (MutablePreferences) -> Unit
): suspend (Preferences) -> Preferences = { preferences ->
    // Create a new mutable preferences object with same contents.
    val preferencesMap = Collections.unmodifiableMap((preferences as MutablePreferences).preferencesMap)
    val mutablePreferences = MutablePreferences(LinkedHashMap(preferencesMap), false)
    // Edit the mutable copy in place.
    block(mutablePreferences)
    mutablePreferences
}

package app.state

// Runs the transform, then freezes the preferences it returns so they can no longer be edited.
internal fun freezeResult(
    transform: suspend (Preferences) -> Preferences
): suspend (Preferences) -> Preferences = { preferences ->
    val transformed = transform(preferences)
    (transformed as MutablePreferences).frozen.set(true)
    transformed
}

package app.ui

import android.content.SharedPreferences

/** The user's settings, read from the "prefs" file. */
data class SettingsValue(
    @JvmField val hideTrivialEnabled: Boolean,
    val autoDisarmHours: Int,
    val pregamePromptsEnabled: Boolean,
    /** Apps hidden whole while protection is on, and apps never hidden (the settings' app lists). */
    val fantasyPackages: Set<String> = emptySet(),
    val excludedPackages: Set<String> = emptySet(),
) {
    constructor(prefs: SharedPreferences) : this(
        prefs.getBoolean("hideTrivialEnabled", false),
        prefs.getInt("autoDisarmHours", 4),
        prefs.getBoolean("pregamePromptsEnabled", true),
        prefs.getStringSet("fantasyPackages", emptySet()).orEmpty().toSet(),
        prefs.getStringSet("excludedPackages", emptySet()).orEmpty().toSet(),
    )
}

package app.ui

import android.content.SharedPreferences

/** The user's settings, read from the "prefs" file. */
data class SettingsValue(
    @JvmField val hideTrivialEnabled: Boolean,
    val autoDisarmHours: Int,
    val pregamePromptsEnabled: Boolean,
) {
    constructor(prefs: SharedPreferences) : this(
        prefs.getBoolean("hideTrivialEnabled", false),
        prefs.getInt("autoDisarmHours", 4),
        prefs.getBoolean("pregamePromptsEnabled", true),
    )
}

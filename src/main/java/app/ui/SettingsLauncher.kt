/*
 * Acts as a callable chosen by kind: 0 and 1 open battery optimization settings and 2 opens
 * notification listener settings, each returning Unit; any other kind returns mutable state
 * holding the stored auto-disarm hours as text, defaulting to 4.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf

internal class SettingsLauncher(
    private val context: Context,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0, 1 -> {
            context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
            Unit
        }
        2 -> {
            context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            Unit
        }
        // Initial text for the auto-disarm hours field
        else -> mutableStateOf(
            context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getInt("autoDisarmHours", 4).toString()
        )
    }
}

package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** Turns the pregame reminders on or off: the shown state and prefs pregamePromptsEnabled. */
class PregamePromptToggle(private val context: Context, private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        state.value = enabled
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("pregamePromptsEnabled", enabled).apply()
    }
}

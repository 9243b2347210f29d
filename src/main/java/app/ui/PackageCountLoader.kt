package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal class PackageCountLoader(
    private val kind: Int,
    private val loading: MutableState<Boolean>,
    private val count: MutableState<Int>,
    private val context: Context,
) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 counts "fantasyPackages". Any other kind counts "excludedPackages".
        when (kind) {
            0 -> {
                loading.value = false
                val prefs = context.getSharedPreferences("prefs", 0)
                // A missing or null set counts as 0.
                count.value = (prefs.getStringSet("fantasyPackages", emptySet()) ?: emptySet<String?>()).size
                return Unit
            }

            else -> {
                loading.value = false
                val prefs = context.getSharedPreferences("prefs", 0)
                count.value =
                    (prefs.getStringSet("excludedPackages", emptySet()) ?: emptySet<String?>()).size
                return Unit
            }
        }
    }
}

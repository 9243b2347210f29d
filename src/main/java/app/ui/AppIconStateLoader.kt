package app.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class AppIconStateLoader(
    private val context: Context,
    private val packageName: String,
    private val state: MutableState<IconResult?>,
) {
    suspend fun load() {
        // The icon is loaded off the main thread; any failure leaves the state empty.
        state.value = withContext(Dispatchers.IO) {
            runCatching {
                val applicationIcon = context.packageManager.getApplicationIcon(packageName)
                // The bitmap is always 96x96 whatever the icon size. An unknown package throws and
                // leaves null.
                IconResult(applicationIcon.toBitmap(96, 96, Bitmap.Config.ARGB_8888))
            }.getOrNull()
        }
    }
}

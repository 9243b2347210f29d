/*
 * Loads the header artwork on the IO dispatcher, then publishes the result into selectedImage on
 * the caller's coroutine context.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun hidingStateLoader(
    context: Context,
    result: HomeHeaderArtwork,
    selectedImage: MutableState<IconResult>
) {
    val writtenImage = withContext(Dispatchers.IO) {
        loadArtwork(context, result)
    }
    selectedImage.value = writtenImage
}

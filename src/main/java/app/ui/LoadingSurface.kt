package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The root's loading surface; with [banner] on, the note that startup failed. */
@Composable
fun LoadingSurface(banner: MutableState<Boolean>) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        if (banner.value) {
            Text("Couldn't open the app's saved data. Close the app and open it again.")
        } else {
            CircularProgressIndicator()
        }
    }
}

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.domain.TeamCatalog

@JvmField
val OPTION_SET: Set<String> = emptySet()

/**
 * The first screen, before onboarding is done: what the app does, and the way on to the main
 * screen ([onOpenAltScreen]). The team picker and try-it demo ([catalog], [play] and the other
 * callbacks) are not built yet.
 */
@Composable
fun MainScreen(
    catalog: TeamCatalog,
    hideTrivial: Boolean,
    play: Play?,
    onSelectItem: (Any?) -> Unit,
    onLongClickItem: () -> Unit,
    onClearTeams: () -> Unit,
    onClearPins: (Any?) -> Unit,
    onClearGames: () -> Unit,
    onSubmitCode: () -> Unit,
    onOpenAltScreen: () -> Unit,
) {
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("Spoiler Alert", style = MaterialTheme.typography.titleLarge)
            Text(
                "While a game you follow is on, notifications that could give away the score are " +
                    "hidden. Reveal them when you have caught up.",
            )
            Button(onClick = onOpenAltScreen) { Text("Get started") }
        }
    }
}

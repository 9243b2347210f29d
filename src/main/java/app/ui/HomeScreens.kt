package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The main screen's title bar: back on any inner screen, settings on the home views. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeTitleBar(title: String, onHome: Boolean, openSettings: () -> Unit, goBack: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            if (!onHome) IconButton(onClick = goBack) { Icon(Icons.Filled.ArrowBack, "Back") }
        },
        actions = {
            if (onHome) IconButton(onClick = openSettings) { Icon(Icons.Filled.Settings, "Settings") }
        },
    )
}

/** The tabs Home, Hidden (with the number of hidden notifications, [size]) and History. */
@Composable
fun HomeCounter(page: Int, size: Int, onPageChange: (Int) -> Unit) {
    NavigationBar {
        NavigationBarItem(page == 0, { onPageChange(0) }, { Icon(Icons.Filled.Home, null) }, label = { Text("Home") })
        NavigationBarItem(
            page == 1, { onPageChange(1) },
            {
                BadgedBox(badge = { if (size > 0) Badge { Text("$size") } }) { Icon(Icons.Filled.Lock, null) }
            },
            label = { Text("Hidden") },
        )
        NavigationBarItem(page == 2, { onPageChange(2) }, { Icon(Icons.Filled.DateRange, null) }, label = { Text("History") })
    }
}

/** Parts of the Home and Settings lists that the decompiled item classes call by this name. */
object HomeScreens {
    /** A game item on Home (stand-in until the Home screen's own item lands): its title, tapped to open. */
    @Composable
    fun HomeScreenItem(game: GameInfo, details: GameDetails, onClick: (Any?) -> Unit) {
        TextButton(onClick = { onClick(game) }) { Text(game.title) }
    }

    // The "How it works" dialog of Settings › About.
    @Composable
    fun HowItWorksTitle() {
        Text("How it works")
    }

    @Composable
    fun HowItWorksText() {
        Text(
            "Follow a team or an event. While one of its games is on, Spoiler Alert turns hiding on: " +
                "notifications that could give away the score are moved into Hidden instead of showing. " +
                "When you have caught up, stop hiding to reveal them, or open them one at a time. " +
                "Ask spoiler-safe questions about a game without seeing the result.",
        )
    }

    @Composable
    fun HowItWorksConfirm(shown: MutableState<Boolean>) {
        TextButton(onClick = { shown.value = false }) { Text("Got it") }
    }
}

package app.ui

import com.tortanix.spoileralert.ui.sportPresentationFor
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.domain.League
import app.shield.VaultEntity
import java.time.LocalDate

// The pieces the spoiler cards (SpoilerCardContent2.kt) use: revealed-history events, sports,
// league chips and the settings the reliability and auto-stop cards open or write.

/** The running state of an action link: non-null while its action runs. */
class ActionState

/** A sport's glyph and label. */
typealias Sport = SportPresentation

/** The sport of an app league key ("nfl", "golf", ...); any other key gives the generic one. */
fun sportFor(key: String?): Sport = sportPresentationFor(key)

/** A revealed notification under the id of its shield, as the history keys its sports. */
data class RevealedNotification(val shieldId: String, val item: VaultEntity)

/** Revealed notifications of one event on one day. */
data class RevealedEvent(val eventKey: String, val notifications: List<RevealedNotification>, val title: String, val date: LocalDate)

/** The revealed history, newest event first. */
data class RevealHistory(val events: List<RevealedEvent>)

/** One link per event of [history]. */
@Composable
fun RevealedHistoryList(history: RevealHistory, onSelect: (RevealedEvent) -> Unit) {
    Column {
        for (event in history.events) {
            TextButton(onClick = { onSelect(event) }) { Text("${event.title} \u00b7 ${event.notifications.size}") }
        }
    }
}

@Composable
fun LeagueChip(league: League, onClick: () -> Unit) {
    FilterChip(selected = false, onClick = onClick, label = { Text(league.name) })
}


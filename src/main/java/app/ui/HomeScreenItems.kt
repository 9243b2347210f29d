/*
 * Renders one of three home-screen blocks chosen by an integer kind, reading its inputs from three
 * untyped slots that each block casts to the types it needs. Kind 0 forwards to a single game row.
 * Kind 1 draws a refresh row with the newest saved record time. Any other value draws the About
 * section with its action rows. The caller must fill the slots to match the kind, because a slot
 * of the wrong type throws ClassCastException when the block composes.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shield.RecordEntry
import app.ui.notify.NotificationButtons
import app.ui.notify.SecondaryTextColor
import java.time.Instant
import java.time.ZoneId

/**
 * Slot use by kind: 0 takes GameInfo, GameDetails and a one-argument callback. 1 takes a
 * RecordEntry list, a String and a no-argument refresh callback. Other values take three
 * MutableState<Boolean> flags.
 */
class HomeScreenItems(private val kind: Int, private val data: Any?, private val label: Any?, private val state: Any?) {

    @Composable
    operator fun invoke() { when (kind) {
        // ------------------------------------------------------------------
        // SHIELDED GAME (CONTENT)
        // ------------------------------------------------------------------
        0 -> HomeScreens.HomeScreenItem(
            data as GameInfo,
            label as GameDetails,
            state as (Any?) -> Unit,
        )

        // ------------------------------------------------------------------
        // REFRESH ROW AND LATEST SAVED UPDATE
        // ------------------------------------------------------------------
        1 -> {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text all the width the button leaves, so a long label wraps
                // instead of pushing Refresh off the row.
                Text(
                    text = label as String,
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    color = SecondaryTextColor,
                    style = MaterialTheme.typography.bodySmall,
                )
                NotificationButtons.ActionRow(
                    label = "Refresh",
                    onClick = state as () -> Unit,
                    null,
                )
            }

            // An empty list gives null and hides the line. For timestamps 1000 and 5000, the
            // newest one, 5000, is shown.
            val latest = (data as List<RecordEntry>)
                .maxOfOrNull { it.timestamp }
            // A zero or negative timestamp counts as no saved update.
            if (latest != null && latest > 0L) {
                // Timestamps are epoch milliseconds and are shown in the device's default time
                // zone.
                val formatted = TimeFormats.format(
                    Instant.ofEpochMilli(latest)
                        .atZone(ZoneId.systemDefault())
                )
                Text(
                    text = "Latest saved update: $formatted",
                    color = SecondaryTextColor,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // ------------------------------------------------------------------
        // ABOUT
        // ------------------------------------------------------------------
        else -> this.about()
    } }

    @Composable
    private fun about() {
        NotificationButtons.SectionTitle("About", prominent = true)
        Text(
            text = "Notification matching and hidden content stay on-device. Internet is used only for GET-only public schedules, event discovery, active-event completion checks, and spoiler-free game status.",
            color = SecondaryTextColor,
            style = MaterialTheme.typography.bodySmall,
        )

        // This flag is held here and survives configuration changes, while the other three flags
        // belong to the caller.
        val showHowItWorks = rememberSaveable { mutableStateOf(false) }
        NotificationButtons.ActionRow("How it works", { showHowItWorks.value = true }, null)

        // The action rows only set the caller's flags to true, and nothing in this class reads or
        // resets them.
        val showLicenses = data as MutableState<Boolean>
        NotificationButtons.ActionRow("Open-source licenses & artwork", { showLicenses.value = true }, null)

        val showDebugTools = label as MutableState<Boolean>
        NotificationButtons.ActionRow("Debug tools", { showDebugTools.value = true }, null)

        val showClearHistory = state as MutableState<Boolean>
        NotificationButtons.ActionRow("Clear revealed history", { showClearHistory.value = true }, null)

        // The confirm button receives the same flag, and dismissing sets it to false, which
        // removes the dialog on the next recomposition.
        if (showHowItWorks.value) {
            AlertDialog(
                onDismissRequest = { showHowItWorks.value = false },
                confirmButton = { HomeScreens.HowItWorksConfirm(showHowItWorks) },
                title = { HomeScreens.HowItWorksTitle() },
                text = { HomeScreens.HowItWorksText() },
            )
        }
    }
}

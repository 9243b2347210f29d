/*
 * Renders one of sixteen fixed pieces of hidden-notification dialog and list content, chosen by
 * the integer held in each instance. Callers use the shared companion instances and call them like
 * composables, for example HiddenDialogContent.emptyStateCard(this). The call then branches on
 * that integer alone: 0 to 14 give button labels, 8 dp spacers, the list header or the retention
 * note, and every other value gives the empty-state row.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AccentSoft
import app.theme.AccentStrong
import app.theme.TextSecondary

/** Text-button labels, list items and the empty-state card of the hidden-notification screens, picked by [i]. */
class HiddenDialogContent(val i: Int) {

    companion object {
        @JvmField
        val keepHidingButton = HiddenDialogContent(0)
        @JvmField
        val removeButton = HiddenDialogContent(1)
        @JvmField
        val cancelButton = HiddenDialogContent(2)
        @JvmField
        val gotItButton = HiddenDialogContent(3)
        @JvmField
        val clearHistoryButton = HiddenDialogContent(4)
        @JvmField
        val cancelDialogButton = HiddenDialogContent(5)
        @JvmField
        val doneButton = HiddenDialogContent(6)
        @JvmField
        val afterRowSpacer = HiddenDialogContent(7)
        @JvmField
        val belowRowSpacer = HiddenDialogContent(8)
        @JvmField
        val afterHeaderSpacer = HiddenDialogContent(9)
        @JvmField
        val headerContent = HiddenDialogContent(10)
        @JvmField
        val retentionNote = HiddenDialogContent(11)
        @JvmField
        val stopAndRevealButton = HiddenDialogContent(12)
        @JvmField
        val keepHiddenButton = HiddenDialogContent(13)
        @JvmField
        val doneDialogButton = HiddenDialogContent(14)
        @JvmField
        val emptyStateCard = HiddenDialogContent(15)
    }

    /**
     * The operator form lets a call site invoke an instance directly inside composable code,
     * passing its item scope.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (i) {
            0 -> Text("Keep hiding")
            1 -> Text("Remove")
            2 -> Text("Cancel")
            3 -> Text("Got it")
            4 -> Text("Clear history")
            5 -> Text("Cancel")
            6 -> Text("Done")
            // Indices 7, 8 and 9 all draw the same 8 dp vertical gap; only the name each caller
            // uses tells them apart.
            7 -> Spacer(Modifier.height(8.dp))
            8 -> Spacer(Modifier.height(8.dp))
            9 -> Spacer(Modifier.height(8.dp))
            10 -> HiddenListHeader()
            11 -> Text(
                "Revealed history stays on this device for up to 1 year.",
                color = TextSecondary,
                style = MaterialTheme.typography.labelSmall
            )
            12 -> Text("Stop & reveal")
            13 -> Text("Keep hidden")
            14 -> Text("Done")
            else -> {
                // Any index outside 0 to 14 lands here, 15 (emptyStateCard) included, as do
                // negative values and values above 15.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 44 dp circle holds a 22 dp icon centred inside it, which leaves (44 −
                    // 22) / 2 = 11 dp of AccentSoft around the icon on each side.
                    Box(
                        modifier = Modifier.size(44.dp).clip(CircleShape).background(AccentSoft),
                        contentAlignment = Alignment.Center
                    ) {
                        // A null content description means screen readers skip the icon, and the
                        // text beside it carries the meaning.
                        Icon(
                            painterResource(R.drawable.ic_vphone_bell_off),
                            null,
                            Modifier.size(22.dp),
                            AccentStrong
                        )
                    }
                    // weight(1f) gives the text column all the row width left after the 44 dp
                    // badge and the 12 dp gap, so long body text wraps instead of pushing the
                    // badge off screen.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text("Nothing waiting", color = AccentStrong, style = MaterialTheme.typography.titleLarge)
                        Text(
                            "Notifications we hide will wait here until you reveal them.",
                            color = TextSecondary, style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

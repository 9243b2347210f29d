/*
 * Renders the status card for one ShieldEntity. It shows a game header, then live or start status,
 * the grace-period countdown, the hidden-notification count, and a column of actions. The clock
 * comes from the shared now state, and hidden counts are looked up by shield id. The stop action
 * writes to the caller-owned revealRequests map and pendingStop state instead of stopping anything
 * directly. Kind 0 draws the body; any other kind builds a kind-0 instance inside a ContentCard.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shield.SessionExtensionPlanner
import app.shield.ShieldEntity
import app.shield.ShieldUtils
import app.ui.notify.AccentColor
import app.ui.notify.ActiveShieldColor
import app.ui.notify.ContentCard
import app.ui.notify.LinkButton
import app.ui.notify.PrimaryTextButton
import app.ui.notify.SecondaryTextButton
import app.ui.notify.SectionTitle
import app.ui.notify.SubtleTextColor
import com.tortanix.spoileralert.domain.TeamCatalog

class HidingContent(
    val state: ShieldEntity,
    val gameNames: Map<String, String>,
    val game: GameInfo?,
    val teamCatalog: TeamCatalog,
    val hiddenCounts: LinkedHashMap<Long, Int>,
    val openHidden: () -> Unit,
    val now: MutableState<Long>,
    val onAskQuestions: (GameInfo) -> Unit,
    val revealRequests: MutableMap<Long, Boolean>,
    val onExtendHiding: (ShieldEntity) -> Unit,
    val pendingStop: MutableState<ShieldEntity?>,
    val kind: Int,
) {

    // Kind 0 draws the card body; any other kind wraps a kind-0 body in a card.
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val selectedState = state
                val currentGame = game
                val label = shieldTitle(selectedState, gameNames)
                GameHeader(
                    label,
                    currentGame?.homeTeam,
                    teamCatalog,
                    currentGame?.awayTeam,
                    currentGame?.leagueName,
                    selectedState.sport
                )
                // A shield id with no entry counts as 0, which leads to the "No notifications
                // hidden yet" branch below.
                val hiddenCount = hiddenCounts[selectedState.id] ?: 0
                // Without game info the summary is null and no section title is drawn. isOver is
                // checked first, so a finished game whose start is in the past never reads as
                // live.
                val summary = currentGame?.let { info ->
                    when {
                        info.isOver -> "Game is over"
                        // A start time equal to the current time already counts as live.
                        info.startMillis <= now.value -> "Game is live"
                        else -> "Starts ${formatDateTime(info.startMillis)}"
                    }
                }
                summary?.let { SectionTitle(it) }
                // When graceEndMillis returns null, both hiding lines are skipped.
                val endMillis = ShieldUtils.graceEndMillis(selectedState)
                if (endMillis != null) {
                    Text(
                        text = "Hiding notifications until ${formatDateTime(endMillis)}",
                        color = ActiveShieldColor,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The remaining time is the end minus now.value. Reading now here means the
                    // text is recomposed whenever the shared clock state changes. For example, an
                    // end 90 minutes ahead passes 5,400,000 ms to formatDuration.
                    Text(
                        text = "${formatDuration(endMillis - now.value)} remaining",
                        color = SubtleTextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                if (hiddenCount > 0) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = openHidden)
                            .padding(vertical = 5.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The suffix is left off only for exactly one: a count of 1 gives "1
                        // notification hidden so far", and 3 gives "3 notifications hidden so
                        // far".
                        Text(
                            text = "$hiddenCount notification${if (hiddenCount == 1) "" else "s"} hidden so far",
                            color = AccentColor,
                            style = MaterialTheme.typography.titleMedium
                        )

                        Icon(
                            painter = painterResource(2131099688),
                            contentDescription = "Open Hidden",
                            modifier = Modifier.size(18.dp),
                            tint = AccentColor
                        )
                    }
                } else {
                    Text(
                        text = "No notifications hidden yet",
                        color = SubtleTextColor,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The question button needs the game info, and that same GameInfo object is
                    // handed to onAskQuestions.
                    if (currentGame != null) {
                        PrimaryTextButton(
                            "Ask spoiler-free questions",
                            { onAskQuestions(currentGame) },
                            Modifier.fillMaxWidth()
                        )
                    }
                    val sessionEnd = ShieldUtils.endMillis(selectedState)
                    // The window is 30 × 60 × 1000 = 1,800,000 ms. An end 20 minutes away
                    // (1,200,000 ms) qualifies. An end that has already passed gives a negative
                    // difference, which also qualifies.
                    if (sessionEnd != null && (sessionEnd - now.value) <= 30L * 60 * 1000) {
                        val plan = SessionExtensionPlanner.planSessionExtension(
                            selectedState,
                            now.value
                        )
                        // The planner may return null, and then no extend button appears. The
                        // label shows the plan's deadline, but the callback receives only the
                        // entity, not the plan.
                        if (plan != null) {
                            SecondaryTextButton(
                                "Extend hiding until ${formatDateTime(plan.sessionDeadlineMillis)}",
                                { onExtendHiding(selectedState) },
                                Modifier.fillMaxWidth()
                            )
                        }
                    }
                    // The same pluralization rule as the hidden-count row applies here, and with
                    // no hidden notifications the label is plain "Stop hiding".
                    val stopLabel = if (hiddenCount > 0) {
                        "Stop & reveal $hiddenCount notification${if (hiddenCount == 1) "" else "s"}"
                    } else {
                        "Stop hiding"
                    }
                    LinkButton(
                        stopLabel,
                        {
                            // The reveal request for this shield id is recorded before pendingStop
                            // is published, so whatever observes pendingStop can already find the
                            // request in the map.
                            revealRequests[selectedState.id] = true
                            pendingStop.value = selectedState
                        },
                        Modifier.fillMaxWidth()
                    )
                }
            }

            else -> ContentCard {
                // The card wraps a new instance with identical arguments and kind 0, so it falls
                // into the first branch and nests only one level deep.
                HidingContent(
                    state,
                    gameNames,
                    game,
                    teamCatalog,
                    hiddenCounts,
                    openHidden,
                    now,
                    onAskQuestions,
                    revealRequests,
                    onExtendHiding,
                    pendingStop,
                    0
                ).Content()
            }
        }
    }
}

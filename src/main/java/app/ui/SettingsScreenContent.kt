/*
 * Maps a fixed set of integer indices to small blocks of Compose UI: button labels, spacers,
 * section headers, explanatory text and short cards. Each instance stores one index, and invoking
 * it as a composable runs a single `when` that emits the block for that index. The companion
 * object creates one named instance per index, so callers pick a block by constant rather than by
 * raw number. Text colours come from `NotifyPalette` and `NotifyAccent`, and type styles come from
 * `MaterialTheme.typography`, so appearance follows the surrounding theme.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.notify.CardHeading
import app.ui.notify.HidingNotificationsLabel
import app.ui.notify.NotifyAccent
import app.ui.notify.NotifyPalette

/** Shared composable content blocks; [index] selects which block is drawn. */
internal class SettingsScreenContent(val index: Int) {

    /**
     * The `operator` modifier lets a caller draw a block with call syntax on the instance, such as
     * `RefreshButton(scope)`, from inside another composable. The output depends only on `index`,
     * so the same instance always draws the same block.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Branches 0 to 12 emit bare `Text` with default styling, so their look comes entirely
        // from whatever container the caller places them in, for example a button's content slot.
        when (index) {
            0 -> Text("← Back to settings")
            1 -> Text("Test grace-window protection")
            2 -> Text("Test grace seal")
            3 -> Text("Refresh")
            4 -> Text("Clear")
            5 -> Text("Fake ESPN score alert (Falcons)")
            6 -> Text("Fake group text (Falcons)")
            7 -> Text("Fake demo chat burst (Falcons, tap several times)")
            8 -> Text("Fake golf alert (Masters)")
            9 -> Text("Fake World Cup alert (England)")
            10 -> Text("Control: non-spoiler (should NOT be hidden)")
            11 -> Text("Test pregame prompt (fires in ~15s)")
            12 -> Text("Test session check-in")
            // Indices 13 and 14 draw identical 24 dp spacers; they are kept as two separate
            // instances (`SpacerItemOne` and `SpacerItemTwo`), so changing one branch does not
            // change the other.
            13 -> Spacer(Modifier.height(24.dp))
            14 -> Spacer(Modifier.height(24.dp))
            // This branch and branches 21 and 22 emit two sibling composables with no wrapping
            // layout. They therefore stack or line up according to the caller's parent layout, so
            // placing them in a `Row` instead of a `Column` would put the heading and body side by
            // side.
            15 -> {
                Text(
                    "ASK ONE THING",
                    style = MaterialTheme.typography.labelMedium,
                    color = NotifyPalette.Accent,
                )
                Text(
                    "About the latest checked game state",
                    style = MaterialTheme.typography.bodySmall,
                    color = NotifyPalette.TextSecondary,
                )
            }
            16 -> Text(
                "WATCHING ON DELAY",
                style = MaterialTheme.typography.labelMedium,
                color = NotifyPalette.Accent,
            )
            // Unlike the two-item branches, this one wraps its texts in its own `Column`, so the 4
            // dp gap and end alignment apply whatever the caller's layout is.
            17 -> Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    "What you missed",
                    style = MaterialTheme.typography.headlineSmall,
                    color = NotifyAccent.TextPrimary,
                )
                Text(
                    "These notifications arrived while spoilers were hidden. Open the source app to jump back into the conversation.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = NotifyPalette.TextSecondary,
                )
            }
            18 -> Text(
                "Nothing revealed yet. Items you reveal show up here.",
                style = MaterialTheme.typography.bodyMedium,
                color = NotifyPalette.TextSecondary,
            )
            // The top padding is applied to the text itself, so it adds 4 dp above this note on
            // top of any spacing the parent already uses.
            19 -> Text(
                "Revealed items stay on this device for up to 1 year.",
                style = MaterialTheme.typography.labelSmall,
                color = NotifyPalette.TextSecondary,
                modifier = Modifier.padding(top = 4.dp),
            )
            20 -> Text("Keep hiding")
            // `emphasized = true` is passed to both card headings (here and in branch 22), so the
            // two privacy cards share one heading treatment.
            21 -> {
                CardHeading("Why this access", emphasized = true)
                Text(
                    "With it, the app reads the text of notifications from your other apps " +
                        "(sports apps, news, and messages) on this device, and hides ones that " +
                        "match events you are actively hiding.",
                    style = MaterialTheme.typography.bodySmall,
                    color = NotifyAccent.TextPrimary,
                )
            }
            22 -> {
                CardHeading("What stays private", emphasized = true)
                Text(
                    "All matching happens on your phone. The app connects to the internet only " +
                        "to download public schedules, check when an active event ends, and " +
                        "answer game-status questions you ask. Your notifications — and everything " +
                        "the app hides — never leave this device. Hidden notifications are kept " +
                        "privately on this phone and are deleted within 1 year after you reveal " +
                        "them. You can clear revealed history sooner in Settings.",
                    style = MaterialTheme.typography.bodySmall,
                    color = NotifyAccent.TextPrimary,
                )
            }
            23 -> Text(
                "Some phones (especially Samsung) pause background apps to save battery, " +
                    "which would let spoilers through. Excluding Spoiler Alert from battery " +
                    "optimization keeps hiding reliable.",
                style = MaterialTheme.typography.bodySmall,
                color = NotifyAccent.TextPrimary,
            )
            24 -> Text(
                "Couldn't run the check just now — that's fine, hiding is already on. " +
                    "You can try it anytime from Settings.",
                style = MaterialTheme.typography.bodySmall,
                color = NotifyAccent.TextPrimary,
            )
            // Branches 25 and 26 delegate entirely to other composables and add no styling of
            // their own; branch 26 only stretches its label to the full available width.
            25 -> PlaceholderContent()
            26 -> HidingNotificationsLabel(Modifier.fillMaxWidth())
            27 -> SectionHeader("For you today")
            // Any index not matched above falls to the `else` branch and renders the "Recent
            // hidden" header. This covers 29, which `RecentHiddenHeader` uses, but also negatives
            // and values of 30 or more, so a mistyped index shows that header instead of failing.
            28 -> SectionHeader("Major events today")
            else -> SectionHeader("Recent hidden")
        }
    }

    /**
     * Each constant is built once, when the companion is initialised, and pairs a readable name
     * with the index its `when` branch expects. Adding a block needs both a new constant and a
     * matching branch; a constant without a branch silently draws the `else` header.
     */
    companion object {
        @JvmField
        val BackToSettingsButton = SettingsScreenContent(0)
        @JvmField
        val GraceWindowTestButton = SettingsScreenContent(1)
        @JvmField
        val GraceSealTestButton = SettingsScreenContent(2)
        @JvmField
        val RefreshButton = SettingsScreenContent(3)
        @JvmField
        val ClearButton = SettingsScreenContent(4)
        @JvmField
        val FalconsEspnAlertButton = SettingsScreenContent(5)
        @JvmField
        val FalconsGroupTextButton = SettingsScreenContent(6)
        @JvmField
        val FalconsChatBurstButton = SettingsScreenContent(7)
        @JvmField
        val MastersGolfAlertButton = SettingsScreenContent(8)
        @JvmField
        val WorldCupAlertButton = SettingsScreenContent(9)
        @JvmField
        val NonSpoilerControlButton = SettingsScreenContent(10)
        @JvmField
        val PregamePromptTestButton = SettingsScreenContent(11)
        @JvmField
        val CheckInTestButton = SettingsScreenContent(12)
        @JvmField
        val SpacerItemOne = SettingsScreenContent(13)
        @JvmField
        val SpacerItemTwo = SettingsScreenContent(14)
        @JvmField
        val AskOneThingSection = SettingsScreenContent(15)
        @JvmField
        val WatchingOnDelaySection = SettingsScreenContent(16)
        @JvmField
        val WhatYouMissedSection = SettingsScreenContent(17)
        @JvmField
        val NothingRevealedSection = SettingsScreenContent(18)
        @JvmField
        val RevealedItemsNoteSection = SettingsScreenContent(19)
        @JvmField
        val KeepHidingButton = SettingsScreenContent(20)
        @JvmField
        val WhyThisAccessCard = SettingsScreenContent(21)
        @JvmField
        val WhatStaysPrivateCard = SettingsScreenContent(22)
        @JvmField
        val BatteryOptimizationCard = SettingsScreenContent(23)
        @JvmField
        val CheckFailedCard = SettingsScreenContent(24)
        @JvmField
        val PlaceholderItem = SettingsScreenContent(25)
        @JvmField
        val SeparatorItem = SettingsScreenContent(26)
        @JvmField
        val ForYouTodayHeader = SettingsScreenContent(27)
        @JvmField
        val MajorEventsTodayHeader = SettingsScreenContent(28)
        /**
         * Index 29 has no explicit branch and relies on the `else` case, so giving `when` a new
         * branch 29 would change what this constant draws.
         */
        @JvmField
        val RecentHiddenHeader = SettingsScreenContent(29)
    }
}

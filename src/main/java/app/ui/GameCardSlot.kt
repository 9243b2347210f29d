/*
 * Renders the card for a game entry that is tied to a shield, and picks its buttons by whether
 * automatic hiding is still ahead. GameCardSlotItem wraps that card in a PromotedCard for lazy
 * lists. StretchCheckItem shows two expandable options that share one expandedOption value, so at
 * most one of them is open at a time. Every action is passed to a callback, and expandedOption is
 * the only state written here.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.domain.TeamCatalog
import app.shield.GameEntity
import app.shield.ShieldEntity
import widget.PrimaryTextButton
import widget.PromotedCard
import widget.SecondaryTextButton
import widget.TertiaryTextButton
import widget.secondary
import java.time.ZoneId

@Composable
fun ColumnScope.GameCardSlot(
    item: PackageEntry,
    settings: TeamCatalog,
    onOpenGame: (Int) -> Unit,
    games: List<PackageEntry>,
    onStartHidingNow: (ShieldEntity, GameEntity) -> Unit,
    onDontHideGame: (PackageEntry) -> Unit,
    onHideNotifications: (ShieldEntity, GameEntity) -> Unit,
    nowState: State<Long>,
) {
    val game = item.game
    val shield = item.shield
    // This title uses the game's full name and the shield's settings label, and it passes no team
    // ids.
    GameTitleBlock(game.name, item.leagueId, settings, null, null, shield.settingsLabel)
    GameTimeRow(game.startMillis, null, item.leagueId, nowState.value)
    // Automatic hiding kicks in ten minutes before the start time.
    val hideAt = game.startMillis - 600_000L
    // The check is strict. When the clock equals hideAt, or when shield.autoHide is false, the
    // card falls back to the single "Hide notifications" button.
    val autoHidePending = shield.autoHide && nowState.value < hideAt
    if (autoHidePending) {
        Text(
            text = "Hides notifications automatically " +
                formatTimeUntil(hideAt, nowState.value, ZoneId.systemDefault()),
            color = secondary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
    PrimaryTextButton(
        text = "Open game",
        onClick = { onOpenGame(games.indexOf(item)) },
    )
    if (autoHidePending) {
        SecondaryTextButton(
            text = "Start hiding now",
            onClick = { onStartHidingNow(item.shield, item.game) },
        )
        // Only a shield whose kind is exactly "GAME" offers the opt-out. Other kinds get only
        // "Start hiding now" while hiding is pending.
        if (shield.kind == "GAME") {
            TertiaryTextButton(
                text = "Don't hide this game",
                onClick = { onDontHideGame(item) },
            )
        }
    } else {
        // After the hide time has passed, or for shields without auto-hide, this is the only
        // secondary action.
        SecondaryTextButton(
            text = "Hide notifications",
            onClick = { onHideNotifications(item.shield, item.game) },
        )
    }
}

@Composable
fun LazyItemScope.GameCardSlotItem(
    item: PackageEntry,
    settings: TeamCatalog,
    onOpenGame: (Int) -> Unit,
    games: List<PackageEntry>,
    onStartHidingNow: (ShieldEntity, GameEntity) -> Unit,
    onDontHideGame: (PackageEntry) -> Unit,
    onHideNotifications: (ShieldEntity, GameEntity) -> Unit,
    nowState: State<Long>,
) {
    PromotedCard {
        GameCardSlot(
            item,
            settings,
            onOpenGame,
            games,
            onStartHidingNow,
            onDontHideGame,
            onHideNotifications,
            nowState,
        )
    }
}

@Composable
fun LazyItemScope.StretchCheckItem(
    prompt: DialogState,
    stretchSelection: MutableState<NotificationStretch?>,
    onCheckStretch: (DialogState, NotificationStretch, Boolean) -> Unit,
    onEvent: (DialogEvent) -> Unit,
    stretches: ArrayList<NotificationStretch>,
    earlierPoint: MutableState<Long?>,
    onAskEarlier: (DialogState, Long) -> Unit,
    expandedOption: MutableState<Int>,
) {
    // expandedOption uses 0 for none, 1 for the stretch check and 2 for the earlier point. Tapping
    // the open option resets it to 0, and tapping the other one switches directly, for example
    // from 1 to 2.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ExpandableOption(
            "Check a stretch for scoring",
            "Choose the stretch you would skip. We only tell you whether a score happens.",
            expandedOption.value == 1,
            { expandedOption.value = if (expandedOption.value == 1) 0 else 1 },
            { StretchCheckOptions(prompt, stretchSelection, onCheckStretch, onEvent) },
        )
        ExpandableOption(
            "Ask about an earlier point",
            "Pick where you are in the game, then ask without seeing the score.",
            expandedOption.value == 2,
            { expandedOption.value = if (expandedOption.value == 2) 0 else 2 },
            { EarlierPointOptions(prompt, stretches, earlierPoint, onAskEarlier, onEvent) },
        )
    }
}

/*
 * Builds the onboarding start screen, the "My teams & events" follow list with its add sheet and
 * remove dialog, and the team picker's rows. GameScreen reads the activity's view model state and
 * turns it into cards. The cards, the add sheet and the confirmation dialog share a set of
 * remembered states. One of them is a pending remove request: a card sets it, the dialog reads it,
 * and confirming or dismissing the dialog clears it. Picker rows decide whether they show as
 * picked by matching team ids against the list they are given.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import app.functional.TaskAction
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import com.tortanix.spoileralert.domain.Item
import com.tortanix.spoileralert.domain.Team
import com.tortanix.spoileralert.ui.MainActivity
import com.tortanix.spoileralert.ui.entryId
import com.tortanix.spoileralert.ui.theme.MutedText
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

@JvmField
val GAME_IDS: Set<String> = emptySet()

/** DeferredInvoker's name for [selectTeam]: picks [team] in the picker's [list], or drops it. */
fun openTeam(list: SnapshotStateList<Team>, team: Team) = selectTeam(list, team)

/** A picker entry (EventItemRenderer variants 0 and 1): its name, tapped to pick it. */
@Composable
fun ItemRow(id: String, name: String, onClick: () -> Any?) {
    // The whole full-width row is the tap target. The padding sits after clickable, so the
    // vertical padding is part of the touchable area too.
    Text(name, Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp), style = MaterialTheme.typography.bodyLarge)
}

/** A picker option (EventItemRenderer's other variants): a button with its name. */
@Composable
fun ItemOption(id: String, name: String, onClick: () -> Any?) {
    TextButton(onClick = { onClick() }) { Text(name) }
}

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
    // Of all the parameters, only onOpenAltScreen is wired to anything on this screen.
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

/**
 * "My teams & events": the follow cards, and the add sheet ([SpoilerSheetContent]) where teams,
 * games and custom keyword follows are added ([teamsList] is not read: the sheet keeps its picks);
 * [openGame] opens a game of its Events tab.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun GameScreen(catalog: TeamCatalog, teamsList: SnapshotStateList<Team>, back: () -> Unit, modifier: Modifier, openGame: (Any?) -> Unit = {}) {
    // The screen has to be hosted in MainActivity. Any other context fails this cast when the
    // screen is first composed.
    val viewModel = (LocalContext.current as MainActivity).viewModel
    val uiState = viewModel.uiState.collectAsState().value
    // Follows of any kind other than these three are never shown as cards.
    val follows = uiState.entries.filter { it.kind == "TEAM" || it.kind == "GAME" || it.kind == "CUSTOM" }
    // Counts hidden events per entry id in first-seen order. For example, events with entry ids 4,
    // 4 and 9 give {4=2, 9=1}. The same map is passed to each card twice.
    val hiddenCounts = LinkedHashMap(viewModel.hiddenEvents.collectAsState(emptyList()).value.groupingBy { it.entryId }.eachCount())
    val now = System.currentTimeMillis()
    // For each detail id, keeps the first game in list order that has not completed and starts at
    // or after now. Ids with no such game are left out. For example, with now = 1000, games
    // starting at [900, 1500, 1200] give the 1500 game, not the 1200 one. The now value is taken
    // again on each recomposition.
    val nextGames: Map<Long, GameEntity> = uiState.details.mapNotNull { (id, games) -> games.firstOrNull { !it.completed && it.startMillis >= now }?.let { id to it } }.toMap()
    // Set by a card to ask for a removal. While it is non-null, the dialog below is shown. Only
    // the shield part of the pair is ever read.
    val removeRequest = remember { mutableStateOf<Pair<ShieldEntity, Int>?>(null) }
    val showSheet = remember { mutableStateOf(false) }
    val sheetTab = remember { mutableStateOf(0) }
    // Remembered outside the sheet, so picks survive closing and reopening it. They are only
    // cleared after followTeams is called.
    val picked = remember { mutableStateListOf<Item>() }
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The "Add a follow" button is still added below this message, so an empty list can still
        // be filled.
        if (follows.isEmpty()) item { Text("You don't follow any team or event yet.", color = MutedText) }
        // Keying by id keeps each card's state attached to its follow as the list changes. Lazy
        // lists require these keys to be unique.
        items(follows, key = { it.id }) { follow ->
            LeagueFollowCard(
                follow, catalog, viewModel::setHideDuringEveryGame, hiddenCounts, viewModel::startHiding, hiddenCounts, nextGames, removeRequest,
            )
        }
        item { Button(onClick = { showSheet.value = true }, Modifier.fillMaxWidth()) { Text("Add a follow") } }
    }
    if (showSheet.value) {
        // Closing is only this flag flip. The same lambda serves as the sheet's dismiss and is
        // passed to the sheet content twice.
        val close = { showSheet.value = false }
        // skipPartiallyExpanded makes the sheet open fully rather than stopping halfway.
        ModalBottomSheet(close, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
            // The value SpoilerSheetContent returns is invoked with the sheet's column scope. The
            // unchecked casts assume the sheet hands back teams as List<Team> and the group name
            // and keywords as String and List<String>.
            SpoilerSheetContent(
                sheetTab, catalog, picked, { teams -> viewModel.followTeams(teams as List<Team>); picked.clear() }, close,
                { name, keywords -> viewModel.saveGroup(name as String, keywords as List<String>) },
                viewModel.upcomingGames.collectAsState(emptyList()).value, TaskAction(5, viewModel)() as Map<String, Any>,
                openGame, { viewModel.hideGame(it as LeagueGameEntity) }, { hideMatchup(viewModel, it as LeagueGameEntity) }, close,
                "Events are still loading, or no schedule is available yet. Try again in a moment.",
            ).invoke(this)
        }
    }
    // Both buttons clear the request so the dialog goes away. Remove deletes the shield first,
    // then clears the request.
    removeRequest.value?.let { (shield, _) ->
        AlertDialog(
            onDismissRequest = { removeRequest.value = null },
            confirmButton = { TextButton(onClick = { viewModel.deleteShield(shield); removeRequest.value = null }) { Text("Remove") } },
            dismissButton = { TextButton(onClick = { removeRequest.value = null }) { Text("Cancel") } },
            title = { ConfirmDialogContent(shield, 1).invoke(currentComposer, 0) },
            text = { HiddenCountText(hiddenCounts, shield, 2).invoke(currentComposer, 0) },
        )
    }
}

/** A league's header in the team picker. */
@Composable
fun LeagueListItem(league: Item, expanded: MutableState<Boolean>) {
    Text(league.name, color = MutedText, style = MaterialTheme.typography.titleMedium)
}

/** One team of the picker: tapping it picks or drops it in [entries] ([NavigateAction]). */
@Composable
fun TeamRowContent(team: Team, league: Item, entries: List<Team>) {
    // A team counts as picked when any entry has the same id, even if it is a different object.
    val picked = entries.any { it.id == team.id }
    // Keyed on team and entries, so a new list rebuilds the action and the tap works on the
    // current picks.
    val onClick = remember(team, entries) { NavigateAction(team, entries, 0) }
    Row(Modifier.fillMaxWidth().clickable { onClick.invoke() }, verticalAlignment = Alignment.CenterVertically) {
        // The checkbox only shows the state. The row's click does the picking, so a tap anywhere
        // on the row toggles it.
        Checkbox(checked = picked, onCheckedChange = null)
        Text(team.name, style = MaterialTheme.typography.bodyLarge)
    }
}

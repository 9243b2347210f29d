package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shield.LeagueGameEntity
import com.tortanix.spoileralert.domain.Item
import com.tortanix.spoileralert.domain.Team
import com.tortanix.spoileralert.domain.TeamCatalog
import com.tortanix.spoileralert.ui.theme.MutedText

// The parts of the add sheet (SpoilerSheetContent): its tabs, the team picker, the games to
// follow and the custom follow's fields.

/** The sheet's tab row: one tab per title, [selected] highlighted; a tap hands its index to [onSelect]. */
@Composable
internal fun SheetTabs(titles: List<String>, selected: Int, onSelect: (Int) -> Unit, modifier: Modifier) {
    TabRow(selected.coerceIn(0, titles.size - 1), modifier) {
        titles.forEachIndexed { index, title -> Tab(index == selected, { onSelect(index) }, text = { Text(title) }) }
    }
}

/** The tab change: stores the tapped index in the sheet's tab state (StateUpdater's variant 12). */
internal typealias SheetTabChange = StateUpdater

/** The Teams tab's follow: [apply] gets the picked teams, then [then] closes the sheet ([kind] is not read). */
internal class SheetSelect(private val apply: (Any?) -> Unit, private val kind: Int, private val then: () -> Unit) : (Any?) -> Unit {
    override fun invoke(picked: Any?) {
        apply(picked)
        then()
    }
}

/**
 * The Teams tab: the league/team picker of My teams & events ([LeagueListContent] per league) over
 * [selection], and the button that hands the picked teams to [onSelect].
 */
@Composable
internal fun SheetContent(catalog: TeamCatalog, selection: SnapshotStateList<Item>, onSelect: (Any?) -> Unit, modifier: Modifier) {
    val teams = remember(catalog, selection) { PickedTeams(catalog, selection) }
    val expanded = remember { mutableStateOf(true) }
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (league in catalog.leagues) LeagueListContent(catalog, league.item, expanded, teams, 0).invoke(this)
        item {
            Button(onClick = { onSelect(teams.toList()) }, Modifier.fillMaxWidth(), enabled = teams.isNotEmpty()) {
                Text(if (teams.isEmpty()) "Pick teams to follow" else "Follow ${teams.size} team" + if (teams.size == 1) "" else "s")
            }
        }
    }
}

/** The picker's teams (as [selectTeam] adds and drops them) kept in the sheet's [items] as picker entries. */
private class PickedTeams(private val catalog: TeamCatalog, private val items: SnapshotStateList<Item>) : AbstractMutableList<Team>() {
    override val size: Int get() = items.size
    override fun get(index: Int): Team = items[index].let { catalog.teamById(it.id)?.team ?: TeamCatalog.fromItem(it) }
    override fun add(index: Int, element: Team) = items.add(index, Item(element.id, element.name))
    override fun removeAt(index: Int): Team = get(index).also { items.removeAt(index) }
    override fun set(index: Int, element: Team): Team = get(index).also { items[index] = Item(element.id, element.name) }
}

/**
 * The Events tab: Find a game's list ([EventList]) of [entries], the league games, named by
 * [summaries]; [pick] opens one, [delete] hides it now, [addCustom] follows it; [customEventsText]
 * shows when there are none.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun SpoilerRows(
    entries: List<Any>, summaries: Map<String, Any>, catalog: TeamCatalog, pick: (Any?) -> Unit, delete: (Any?) -> Unit,
    addCustom: (Any?) -> Unit, onAddSchedule: () -> Unit, customEventsText: String,
) = EventList(entries as List<LeagueGameEntity>, summaries as Map<String, String>, catalog, pick, delete, false, addCustom, onAddSchedule, customEventsText)

/** The custom follow's save: a name and comma-separated keywords to [save], then [then] closes the sheet ([kind] is not read). */
internal class CustomSheetAction(private val save: (Any?, Any?) -> Unit, private val then: () -> Unit, private val kind: Int) : (String, String) -> Unit {
    /** An empty name or no keywords saves nothing. */
    override fun invoke(name: String, keywords: String) {
        val list = keywords.split(',').filter { it.isNotBlank() }
        if (name.isBlank() || list.isEmpty()) return
        save(name.trim(), list)
        then()
    }
}

/** The Custom tab: a name and keywords (StaticComposables' hints), saved by [action]. */
@Composable
internal fun CustomSheetContent(modifier: Modifier, action: (String, String) -> Unit) {
    val name = remember { mutableStateOf("") }
    val keywords = remember { mutableStateOf("") }
    Column(modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { StaticComposables.nameHint(currentComposer, 0) }, singleLine = true)
        OutlinedTextField(keywords.value, { keywords.value = it }, Modifier.fillMaxWidth(), label = { StaticComposables.keywordsHint(currentComposer, 0) })
        Text(
            "Separate keywords with commas. Plurals are matched automatically.",
            color = MutedText, style = MaterialTheme.typography.bodySmall,
        )
        Button(onClick = { action(name.value, keywords.value) }, Modifier.fillMaxWidth()) { Text("Save") }
    }
}

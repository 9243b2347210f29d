/*
 * Builds a tabbed sheet: a tab strip bound to selectedTab sits above one body picked by its index,
 * either the catalog with the shared selection list, the spoiler rows from entries and summaries,
 * or custom content. Each body takes weight 1f, so it fills the column height left under the tabs.
 * Constructor callbacks are wrapped in remembered handler objects, which are reused across
 * recompositions until their keys change.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tortanix.spoileralert.domain.Item
import com.tortanix.spoileralert.domain.TeamCatalog

internal class SpoilerSheetContent(
    private val selectedTab: MutableState<Int>,
    private val catalog: TeamCatalog,
    private val selection: SnapshotStateList<Item>,
    private val applySelection: (Any?) -> Unit,
    private val save: () -> Unit,
    private val remove: (Any?, Any?) -> Unit,
    private val entries: List<Any>,
    private val summaries: Map<String, Any>,
    private val pick: (Any?) -> Unit,
    private val delete: (Any?) -> Unit,
    private val addCustom: (Any?) -> Unit,
    private val onAddSchedule: () -> Unit,
    private val customEventsText: String
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.fillMaxWidth()) {
            // The handler is keyed on the state object, not on its value, so selecting a tab does
            // not rebuild it.
            SheetTabs(
                listOf("Teams", "Events", "Custom"),
                selectedTab.value,
                remember(selectedTab) { SheetTabChange(12, selectedTab) },
                Modifier.padding(horizontal = 20.dp).padding(bottom = 8.dp)
            )
            // Indices other than 0 and 1 all fall to the custom tab.
            when (selectedTab.value) {
                0 -> {
                    val onSelect = remember(applySelection, save) { SheetSelect(applySelection, 5, save) }
                    SheetContent(catalog, selection, onSelect, Modifier.weight(1f))
                }
                1 -> {
                    // SpoilerRows gets no modifier in this call, so the weighted Box bounds its
                    // height instead.
                    Box(Modifier.weight(1f)) {
                        SpoilerRows(entries, summaries, catalog, pick, delete, addCustom = addCustom, onAddSchedule = onAddSchedule, customEventsText = customEventsText)
                    }
                }
                else -> {
                    CustomSheetContent(Modifier.weight(1f), remember(remove, save) { CustomSheetAction(remove, save, 1) })
                }
            }
        }
    }
}

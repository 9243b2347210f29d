/*
 * Builds LazyColumn items from two team lists. The first list always shows. A toggle row appears
 * when the second list is non-empty, and the second list's rows follow while secondExpanded is
 * set. The kind value only decides whether a trailing idle item ends the list.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.tortanix.spoileralert.domain.Team

/** LazyColumn content with a main list and a second list shown only while [secondExpanded] is set. */
internal class LazyListContent(
    private val firstEntries: ArrayList<Team>,
    private val secondEntries: ArrayList<Team>,
    private val firstExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val secondExpanded: androidx.compose.runtime.MutableState<Boolean>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Keys are team ids, so an id must not appear twice across both lists, since
                // LazyColumn rejects duplicate keys.
                scope.items(firstEntries.size, key = { firstEntries[it].id }) { idx ->
                    EventListItemRefresh(firstEntries[idx], showDate = firstExpanded.value)
                }
                if (secondEntries.isNotEmpty()) {
                    // The arrow row receives the state itself, so toggling it there changes what
                    // the check below emits.
                    scope.item { ArrowDownSplitPoint(expanded = secondExpanded) }
                }
                // With 3 first and 2 second entries, collapsed gives 3 rows plus the arrow, and
                // expanded gives 6 items.
                if (secondExpanded.value) {
                    // The second list's rows also take showDate from firstExpanded, so one flag
                    // controls dates for both lists.
                    scope.items(secondEntries.size, key = { secondEntries[it].id }) { idx ->
                        EventListItemRefresh(secondEntries[idx], showDate = firstExpanded.value)
                    }
                }
            }
            else -> {
                // This branch matches kind 0 item for item, then adds the trailing item.
                scope.items(firstEntries.size, key = { firstEntries[it].id }) { idx ->
                    EventListItemRefresh(firstEntries[idx], showDate = firstExpanded.value)
                }
                if (secondEntries.isNotEmpty()) {
                    scope.item { ArrowDownSplitPoint(expanded = secondExpanded) }
                }
                if (secondExpanded.value) {
                    scope.items(secondEntries.size, key = { secondEntries[it].id }) { idx ->
                        EventListItemRefresh(secondEntries[idx], showDate = firstExpanded.value)
                    }
                }
                // With 3 and 2 entries collapsed, the trailing item makes 5 items in total.
                scope.item(content = idleDot2)
            }
        }
    }
}

/*
 * Draws one lazy-list entry from the events list at the given index. It pairs the entry with a
 * remembered selection action and picks a layout by variant.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tortanix.spoileralert.domain.Item

private class EventItemRenderer(
    private val events: ArrayList<Item>,
    private val selection: MutableState<String?>,
    private val variant: Int,
) {

    @Composable
    private fun LazyItemScope.Content(index: Int) {
        val item = events[index]
        // The action is rebuilt only when the selection state or the item changes; a change to
        // variant alone does not rebuild it.
        val onSelected = remember(selection, item) { IdSetterAction(item, selection, variant) }

        // Variants 0 and 1 draw an ItemRow; any other value draws an ItemOption.
        if (variant == 0 || variant == 1) {
            ItemRow(item.id, item.name, onSelected)
        } else {
            ItemOption(item.id, item.name, onSelected)
        }
    }
}

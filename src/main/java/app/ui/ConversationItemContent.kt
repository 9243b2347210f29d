/*
 * Renders one conversation group as a card inset 46 dp from the start edge, passing the
 * constructor's expanded flag on as the card's forceExpanded value, so that flag, not the card,
 * decides expansion.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Item content that shows a conversation card indented from the start. */
class ConversationItemContent(
    private val conversation: ConversationGroup,
    private val expanded: Boolean,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        EventArmer.ConversationCard(
            message = conversation,
            forceExpanded = expanded,
            modifier = Modifier.padding(start = 46.dp),
        )
    }
}

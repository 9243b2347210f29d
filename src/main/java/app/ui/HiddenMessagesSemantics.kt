/*
 * Builds accessibility semantics for a group of hidden messages: a spoken summary that names the
 * senders without revealing content, and one custom action that opens them.
 */
package app.ui

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions

internal class HiddenMessagesSemantics(
    private val counter: ConversationGroup,
    private val firstSender: String,
    private val secondSender: String,
    private val sourceId: String,
    private val onOpen: () -> Unit
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription =
            "${counter.maxMessageCount()} hidden messages from $firstSender, $secondSender. Content remains hidden."
        // The action is labelled with sourceId and returns true after calling onOpen, which
        // reports it as handled.
        receiver.customActions = listOf(
            CustomAccessibilityAction(sourceId) { onOpen(); true }
        )
    }
}

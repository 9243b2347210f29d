/*
 * Groups vault entries that are flagged as conversations or carry a conversation name by source
 * package and name, then tallies groups, messages, entries left ungrouped and groups with any
 * important entry into a WaitingSummary.
 */
package app.shield

object ConversationGrouper {
    fun summarize(items: List<VaultEntity>): WaitingSummary {
        // Only entries flagged as conversations or carrying a conversation name are grouped.
        val candidates = items.filter { item ->
            item.isConversation || !item.conversation.isNullOrBlank()
        }
        // Null and empty names both map to "", so two flagged entries from one package with no
        // name form one group.
        val conversationGroups = candidates.groupBy { it.sourcePackage to (it.conversation.orEmpty()) }
        val grouped = conversationGroups.values.flatten()
        // A stored count of 0 or less still counts as one message.
        val messageCount = grouped.sumOf { it.messageCount.coerceAtLeast(1) }
        val importantGroups = conversationGroups.values.count { group -> group.any { it.isImportantConversation } }

        return WaitingSummary(
            conversationGroups.size,
            messageCount,
            items.size - grouped.size,
            importantGroups,
            items.size,
        )
    }
}

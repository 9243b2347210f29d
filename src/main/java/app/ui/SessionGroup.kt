/*
 * Groups conversations under one shield id. Every derived value is recomputed on each read.
 */
package app.ui

data class SessionGroup(
    val shieldId: Long,
    val conversations: List<ConversationGroup>,
) {
    val countMessages: Int get() = conversations.sumOf { it.items.size }
    /**
     * maxOf throws on an empty conversation list, so any caller that reads this needs at least one
     * conversation.
     */
    val latestActivity: Long get() = conversations.maxOf { it.latestTimestamp }
    val hasUnread: Boolean get() = conversations.any { it.hasTextItem }
    val hasHidden: Boolean get() = conversations.any { it.hasFlaggedItem }

    // The session card (HiddenNotificationsContent) reads the group as its SummaryData.
    val sessionId: Long get() = shieldId
    fun count(): Int = countMessages
    fun latestTime(): Long = latestActivity
}

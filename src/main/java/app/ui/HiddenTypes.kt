package app.ui

import androidx.compose.ui.graphics.Color
import app.shield.ShieldEntity
import app.shield.VaultEntity
import java.util.concurrent.TimeUnit

// The Hidden tab's data: hidden vault rows grouped per shield (SessionGroup), within it per
// conversation (ConversationGroup), and the sessions split into recent and older ones.

/** The session card and its sort read a [SessionGroup] under this name. */
typealias SummaryData = SessionGroup

/** The Hidden tab's recent/older split of its sessions. */
typealias HiddenNotifications = HiddenSessionSections<SessionGroup>

/** What a session card's title shows besides the name: the session's shield. */
typealias StopRevealButtonInfo = ShieldEntity

/**
 * Hidden rows of one conversation of one app, newest first; a notification that is no
 * conversation is a group of its own, with no [conversationLabel].
 */
data class ConversationGroup(
    val items: List<VaultEntity>,
    val sourcePackage: String,
    val sourceAppLabel: String,
    val conversationLabel: String?,
) {
    val latestTimestamp: Long get() = items.maxOf { it.postedAtMillis }
    val hasTextItem: Boolean get() = items.any { it.text.isNotBlank() }
    val hasFlaggedItem: Boolean get() = items.any { it.isImportantConversation }

    /** A conversation row carries the whole thread's count, so the largest count is the thread's. */
    fun maxMessageCount(): Int = items.maxOf { it.messageCount.coerceAtLeast(1) }
}

/**
 * Groups hidden rows per shield, newest session first; inside a session, rows flagged as a
 * conversation or carrying a conversation name are grouped by app and conversation (as
 * ConversationGrouper counts them), flagged groups first, then newest first.
 */
fun hiddenSessionGroups(rows: List<VaultEntity>): ArrayList<SessionGroup> =
    rows.groupBy { it.shieldId }
        .map { (shieldId, items) -> SessionGroup(shieldId, conversationGroups(items)) }
        .sortedByDescending { it.latestActivity }
        .toCollection(ArrayList())

fun conversationGroups(rows: List<VaultEntity>): List<ConversationGroup> {
    val (threads, single) = rows.partition { it.isConversation || !it.conversation.isNullOrBlank() }
    val groups = threads.groupBy { it.sourcePackage to it.conversation.orEmpty() }.map { (key, items) ->
        ConversationGroup(items.sortedByDescending { it.postedAtMillis }, key.first, items.first().sourceAppLabel, key.second.ifBlank { null })
    } + single.map { ConversationGroup(listOf(it), it.sourcePackage, it.sourceAppLabel, null) }
    return groups.sortedWith(compareByDescending<ConversationGroup> { it.hasFlaggedItem }.thenByDescending { it.latestTimestamp })
}

/** Sessions with activity within [days] of [nowMillis] are recent, the rest older. */
fun splitHiddenSessions(groups: List<SessionGroup>, days: Int, nowMillis: Long): HiddenNotifications {
    val (recent, older) = groups.partition { it.latestActivity >= nowMillis - TimeUnit.DAYS.toMillis(days.toLong()) }
    return HiddenSessionSections(recent, older)
}

/** A line of copy for an empty list or a heading. */
data class NotificationItem(val summary: String)

/** The vault row id. */
val VaultEntity.vaultId: Long get() = id

/** Some copy names a palette colour as `X.color`. */
val Color.color: Color get() = this

/** Colours of the spoiler cards (the app's one palette). */
object BrandColors {
    val primary: Color get() = com.tortanix.spoileralert.ui.theme.TextPrimary
}

object ColorsHolder {
    val secondary: Color get() = com.tortanix.spoileralert.ui.theme.MutedText
    val indicator: Color get() = com.tortanix.spoileralert.ui.theme.Accent
}

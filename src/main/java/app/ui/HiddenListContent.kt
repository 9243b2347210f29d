/*
 * Fills the reveal-list LazyColumn with a fixed sequence of keyed items. First come an optional
 * notice and a heading or empty card. Then, for each hidden group, it adds an optional divider, a
 * chips row, conversation rows and a reveal row. It ends with either a history link or a full
 * inline history section. The state holders are read while the items are being listed, so the
 * output changes with the notice, showOlderState, nowState and expandedGroupsState.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.shield.ShieldEntity
import app.shield.VaultEntity
import com.tortanix.spoileralert.data.graceEndMillis
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Content lambda for the reveal list LazyColumn. Captures all the composable state holders
 * and iterates over the hidden and history lists to produce item composables.
 */
class HiddenListContent(
    val hiddenItems: ArrayList<SessionGroup>,
    val historyItems: List<VaultEntity>,
    val entryById: Map<Long, ShieldEntity>,
    val noticeState: MutableState<String?>,
    val copy: HiddenNotifications,
    val expandedShields: LinkedHashSet<Long>,
    val grants: LinkedHashMap<Long, ShieldEntity>,
    val oldThresholdDays: Int,
    val showOlderState: MutableState<Boolean>,
    val nowState: MutableState<Long>,
    val expandedGroupsState: SnapshotStateMap<String, Boolean>,
    val onOpenLink: (Any?) -> Unit,
    val selectedVaultIdState: MutableState<Long?>,
    val epochMillis: Map<Long, Long>,
    val fetched: MutableState<Boolean>,
    val onHistory: () -> Unit,
    val emptyCopy: NotificationItem,
    val retentionState: MutableState<Int>
) : (LazyListScope) -> Unit {

    /**
     * Item keys are built from fixed strings and ids, so each emitted key must stay unique within
     * one pass.
     */
    override fun invoke(lazyList: LazyListScope) {
        // Reveal-all notice
        val notice = noticeState.value
        // The notice row is present only while noticeState holds a message and disappears once it
        // is set back to null.
        if (notice != null) {
            lazyList.item(key = "reveal-all-notice") {
                ActionButtonContent(notice, 0)()
            }
        }

        if (hiddenItems.isEmpty()) {
            lazyList.item(key = "waiting-empty") { HiddenDialogContent.emptyStateCard(this) }
        } else {
            lazyList.item(key = "waiting-heading") {
                ListItemContent(4, copy).Item()
            }
        }

        for (shieldEntity in hiddenItems) {
            // The "older-hidden" divider goes just before the first older group, the one whose
            // shieldId matches the first entry of copy.older. It is emitted even if that group is
            // skipped by the check below.
            val oldestHidden = copy.older.firstOrNull()
            if (oldestHidden != null && shieldEntity.shieldId == oldestHidden.shieldId) {
                lazyList.item(key = "older-hidden") {
                    OlderHiddenContent(oldThresholdDays, copy, showOlderState, 1)()
                }
            }

            // Groups in the set stay out of the list unless the older ones are shown.
            if (shieldEntity.shieldId in expandedShields && showOlderState.value != true) continue

            // Grace counts as active only when a grant exists, is armed and ends after now. With
            // graceEnd 10_000 and now 9_000 it is active and endAtRaw is 10_000; with now at
            // 10_000 it is not, and endAtRaw is null.
            val entry = grants[shieldEntity.shieldId]
            val now = nowState.value
            val isGraceActive = entry?.takeIf { it.armed }
                ?.graceEndMillis()?.let { it > now } ?: false
            // The !! is reached only when isGraceActive is true, and that requires entry to be
            // non-null.
            val endAtRaw = if (isGraceActive) entry!!.graceEndMillis() else null

            lazyList.item(key = "chips-${shieldEntity.shieldId}") {
                HiddenNotificationsContent(entry, entryById, shieldEntity, endAtRaw, isGraceActive, nowState, 1)()
            }

            for (sessionGroup in shieldEntity.conversations) {
                // Opening a row first passes its id to onOpenLink and then records it as the
                // selected vault id.
                val onOpen: (VaultEntity) -> Unit = { onOpenLink(it.id); selectedVaultIdState.value = it.id }
                val items = sessionGroup.items
                // A conversation goes flat only when it has exactly one item and its
                // maxMessageCount is 1. One item with a count of 3, or any two items, get a
                // collapsible header instead.
                val hasMessages = items.size != 1 || sessionGroup.maxMessageCount() != 1
                if (!hasMessages) {
                    val vaultEntity = items.first()
                    lazyList.item(key = "item-${vaultEntity.vaultId}") {
                        GameFilterSection(0, vaultEntity, onOpen)()
                    }
                } else {
                    // For example shieldId 7, package "p" and label "Mom" give "7:p:Mom". The same
                    // key is handed to ContentLambda together with the map, so its toggles land on
                    // the entry read on the next line.
                    val groupKey = "${shieldEntity.shieldId}:${sessionGroup.sourcePackage}:${sessionGroup.conversationLabel}"
                    // A missing key counts as collapsed, so each conversation starts closed.
                    val expanded = expandedGroupsState[groupKey] == true
                    lazyList.item(key = "convo-$groupKey") {
                        ContentLambda(
                            group = sessionGroup,
                            expanded = expanded,
                            expandedGroups = expandedGroupsState,
                            key = groupKey,
                        )()
                    }
                    // The child rows use style 1, the flat row above uses style 0, and both keep
                    // the same "item-" key format.
                    if (expanded) {
                        for (vaultEntity in items) {
                            lazyList.item(key = "item-${vaultEntity.vaultId}") {
                                GameFilterSection(1, vaultEntity, onOpen)()
                            }
                        }
                    }
                }
            }

            // The reveal row takes isGraceActive as its hasMessages argument, along with the
            // shared reveal-time map and the fetched flag.
            lazyList.item(key = "reveal-${shieldEntity.shieldId}") {
                ContentLambda(
                    hasMessages = isGraceActive,
                    entry = shieldEntity,
                    revealedUntil = epochMillis,
                    fetched = fetched,
                )()
            }
        }

        // With hidden items present, history shrinks to a single link. Otherwise the screen shows
        // a heading, the entries or an empty note, and the retention note.
        if (hiddenItems.isNotEmpty()) {
            lazyList.item(key = "history-link") {
                NotificationSettingsItems(onHistory, 4)()
            }
        } else {
            lazyList.item(key = "history-heading") {
                SpoilerCardContent2(emptyCopy, 7, retentionState)()
            }
            if (historyItems.isEmpty()) {
                lazyList.item(key = "history-empty") {
                    ListItemContent(5, emptyCopy).Item()
                }
            } else {
                EventArmer.addHistoryItems(lazyList, historyItems, false, entryById)
            }
            lazyList.item(key = "history-retention") { HiddenDialogContent.retentionNote(this) }
        }
    }
}

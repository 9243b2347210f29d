/*
 * Bundles the vault rows of one event, spanning date to endDate.
 */
package app.ui

import app.shield.VaultEntity
import java.time.LocalDate

internal data class HistoryEventGroup(
    val eventKey: String,
    val eventName: String,
    val date: LocalDate,
    val items: List<VaultEntity>,
    val endDate: LocalDate,
    val mergeAdjacentDates: Boolean
) {
    /**
     * maxOf throws when items is empty.
     */
    fun latestTimeMillis(): Long = items.maxOf { it.postedAtMillis }
}

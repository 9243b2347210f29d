/*
 * Key, display name and adjacent-date merge flag for a history event.
 */
package app.ui

internal data class HistoryEventIdentity(
    val key: String,
    val displayName: String,
    val mergeAdjacentDates: Boolean
)

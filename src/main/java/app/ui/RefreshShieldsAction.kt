/*
 * Refreshing shields here only resets the pending-hide state.
 */
package app.ui

internal suspend fun SpoilerViewModel.refreshShields() {
    resetPendingHide()
}

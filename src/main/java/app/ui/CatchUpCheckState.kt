package app.ui

import app.alerts.CatchUpRequest

/**
 * One game's catch-up check: the request, whether it is still running, and the message with the
 * time it came (both null while loading). FetchUpdateJob also calls it CatchUpResult.
 */
data class CatchUpCheckState(
    val request: CatchUpRequest,
    val loading: Boolean,
    val message: String?,
    val checkedAtMillis: Long?,
)

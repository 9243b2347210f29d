package app.alerts

/** A catch-up question for the given viewing minute, with its lead-in and whether
 *  times are in Eastern time. */
data class CatchUpRequest(
    val question: ActionButtonLambda,
    val viewingMinute: String,
    val leadInMinutes: Int,
    val easternTime: Boolean,
)

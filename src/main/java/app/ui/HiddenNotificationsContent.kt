/*
 * Renders a promoted card that summarises the notifications hidden for one session. It shows a
 * title, a count line and the date of the latest hidden item, followed by at most one status line
 * chosen from the countdown, the event kind or the ended flag. All inputs are fixed at
 * construction except nowState, which is read while composing, so the countdown text refreshes
 * when the caller updates that state. ResumeQuestionChips is separate: it draws two chips that
 * each reset shared question and answer state and then call onAsk.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shield.ShieldEntity
import app.ui.design.AccentColor
import app.ui.design.ChoiceChip
import app.ui.design.MutedText
import app.ui.design.PromotedCard
import java.text.DateFormat
import java.util.Date

/**
 * nowState gives the current time in the same units as lastHiddenAt, which the minute arithmetic
 * below treats as milliseconds.
 */
internal class HiddenNotificationsContent(
    private val sessionInfo: ShieldEntity?,
    private val hiddenById: Map<Long, StopRevealButtonInfo>,
    private val summary: SummaryData,
    private val lastHiddenAt: Long?,
    private val isEnded: Boolean,
    private val nowState: MutableState<Long>
) {
    /** The hidden list's form: the shields by id give the title info, [variant] is the list's item kind. */
    constructor(
        sessionInfo: ShieldEntity?, entryById: Map<Long, ShieldEntity>, summary: SummaryData, lastHiddenAt: Long?,
        isEnded: Boolean, nowState: MutableState<Long>, @Suppress("UNUSED_PARAMETER") variant: Int,
    ) : this(sessionInfo, entryById, summary, lastHiddenAt, isEnded, nowState)

    /**
     * Lets an instance be called like a composable function, and wraps the body in PromotedCard.
     */
    @Composable
    operator fun invoke() {
        PromotedCard {
            CardContent()
        }
    }

    @Composable
    private fun CardContent() {
        // Falls back to "Past session" when no ShieldEntity is given.
        val title = sessionInfo?.name ?: "Past session"
        HiddenTitle(
            name = title,
            hiddenInfo = hiddenById[summary.sessionId]
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = 2131099690),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AccentColor
            )
            // The plural is chosen on exactly one: a count of 1 gives "1 notification hidden",
            // while 0 or 2 give "notifications".
            Text(
                text = "${summary.count()} ${if (summary.count() == 1) "notification" else "notifications"} hidden",
                color = AccentColor,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // Formats the latest time in the device locale's medium date style, so the time of day is
        // dropped.
        val hiddenDate = DateFormat.getDateInstance(DateFormat.MEDIUM)
            .format(Date(summary.latestTime()))
        Text(
            text = "Last hidden $hiddenDate",
            style = MaterialTheme.typography.bodySmall,
            color = MutedText
        )
        // Only the first matching branch is shown. A countdown takes priority over the FANTASY
        // kind, and when no branch matches, no status line is drawn.
        when {
            lastHiddenAt != null -> {
                val diff = lastHiddenAt - nowState.value
                // A difference under one minute shows "<1m", and so does a negative one once the
                // end time has passed.
                val timeText = if (diff < 60_000L) "<1m" else {
                    // Integer division truncates. For example, a diff of 5,430,000 is 90 minutes,
                    // which becomes 1 hour and 30 minutes and shows "1h 30m". A diff of 3,600,000
                    // gives "1h" and 1,800,000 gives "30m".
                    val totalMinutes = diff / 60_000L
                    val hours = totalMinutes / 60
                    val mins = totalMinutes % 60
                    when {
                        hours == 0L -> "${mins}m"
                        mins == 0L -> "${hours}h"
                        else -> "${hours}h ${mins}m"
                    }
                }
                Text(
                    text = "Hiding stops in $timeText",
                    style = MaterialTheme.typography.bodySmall,
                    color = MutedText
                )
            }
            sessionInfo?.kind == "FANTASY" -> {
                Text(
                    text = "Hidden while another event is active",
                    style = MaterialTheme.typography.bodySmall,
                    color = MutedText
                )
            }
            !isEnded -> {
                Text(
                    text = "Hiding has ended. These notifications are still hidden.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MutedText
                )
            }
        }
    }
}

/**
 * Each chip sets its question text, clears any previous answer and error, marks the request
 * pending and then passes the question to onAsk. Both chips are disabled while isBusy is true.
 */
@Composable
internal fun ResumeQuestionChips(
    question: MutableState<String>,
    answer: MutableState<String?>,
    error: MutableState<String?>,
    pending: MutableState<Boolean>,
    onAsk: (String) -> Unit,
    isBusy: Boolean
) {
    // Keying remember on the states and the callback keeps the same lambda across recompositions
    // until one of them changes, so ChoiceChip receives a stable click handler.
    val askGoal = remember(question, answer, error, pending, onAsk) {
        {
            question.value = "Goal minutes"
            answer.value = null
            error.value = null
            pending.value = true
            // Reads back the value just written, so onAsk receives "Goal minutes".
            onAsk(question.value)
        }
    }
    ChoiceChip(
        "Goal minutes",
        askGoal,
        enabled = !isBusy
    )
    val askResume = remember(question, answer, error, pending, onAsk) {
        {
            question.value = "Where should I resume?"
            answer.value = null
            error.value = null
            pending.value = true
            onAsk(question.value)
        }
    }
    ChoiceChip(
        "Where should I resume?",
        askResume,
        enabled = !isBusy
    )
}

/*
 * Adds one lazy-list item per call, rendering a single score question: a full-width check button,
 * a progress note while that question is being checked, the stored answer or message with its
 * check time, and a divider. The answer comes from the answers map, keyed by the question spec. A
 * click removes that spec from the pending map before passing the spec and its current state to
 * onCheck.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alerts.QuestionType as FetchOptions
import app.alerts.Answer as ScoreAnswer
import app.alerts.ScoreQuestionSpec
import com.tortanix.spoileralert.ui.theme.Answer as AnswerColor
import com.tortanix.spoileralert.ui.theme.Divider as DividerColor
import com.tortanix.spoileralert.ui.theme.MutedText as SubtextColor
import java.text.DateFormat
import java.util.Date

/** One question row: a button to check it, a note while checking, and the latest answer with its time. */
internal fun LazyListScope.matchupItemContent(
    checking: ScoreCheckState?,
    question: ScoreQuestionSpec,
    answers: SnapshotStateMap<ScoreQuestionSpec, ScoreCheckState>,
    pending: SnapshotStateMap<ScoreQuestionSpec, ScoreCheckState>,
    onCheck: (ScoreQuestionSpec, ScoreCheckState?) -> Unit,
    options: FetchOptions
) {
    item {
        // Only the row of the question being checked shows the note.
        val isChecking = checking != null && checking.inProgress && checking.question === question.question
        // A null state means the question has no stored answer yet, so the answer block below is
        // skipped.
        val state = answers[question]
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            TextButton(
                onClick = { pending.remove(question); onCheck(question, state) },
                modifier = Modifier.fillMaxWidth(),
                // Only one check runs at a time.
                enabled = !(checking != null && checking.inProgress),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp)
            ) {
                // The label is built from the fetch options and the current state, which may be
                // null.
                MatchupButtonLabel(options, state)
            }
            if (isChecking) {
                ProgressNote("Checking\u2026")
            }
            if (state != null) {
                // A stored message takes priority over the answer value. Any answer other than YES
                // or NO falls back to the uncertain text.
                val text = state.message ?: when (state.answer) {
                    ScoreAnswer.YES -> "Yes"
                    ScoreAnswer.NO -> "No"
                    else -> "Couldn't get a reliable answer yet"
                }
                Text(text, color = AnswerColor, style = MaterialTheme.typography.titleLarge)
                // The time line appears only when checkedAt is set. The value is treated as epoch
                // milliseconds and formatted as a short local time, for example 3:45 PM.
                state.checkedAt?.let { checkedAt ->
                    Text(
                        "Latest state \u00b7 checked ${DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(checkedAt))}",
                        color = SubtextColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            HorizontalDivider(color = DividerColor)
        }
    }
}

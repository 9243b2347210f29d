/*
 * Holds one score check: its question, its loading flag, and the result fields, which stay null or
 * false until set.
 */
package app.ui

import app.alerts.Answer
import app.alerts.QuestionType as FetchOptions

data class ScoreCheckState(
    val question: FetchOptions,
    val loading: Boolean,
    val answer: Answer? = null,
    val detail: String? = null,
    val checkedAtMillis: Long? = null,
    val sourceUnavailable: Boolean = false,
)

/*
 * Draws the action buttons for one hidden game. There is an optional "Open game" button, a "Hide
 * notifications" button that is active only when enabled is true, and a detail button that appears
 * only while stopHiding is set and hidden is false. The detail button's label counts down to the
 * game's start using calendar days in the device's time zone.
 */
package app.ui

import app.shield.LeagueGameEntity
import app.ui.notify.DetailButton
import app.ui.notify.PrimaryTextButton
import app.ui.notify.SecondaryTextButton
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import androidx.compose.runtime.Composable

class HidingActions(
    val openGame: (() -> Unit)?,
    val hideNotifications: () -> Unit,
    val enabled: Boolean,
    val stopHiding: (() -> Unit)?,
    val hidden: Boolean,
    val hiddenInfo: LeagueGameEntity,
    val now: Long,
) {

    @Composable
    fun Content() {
        // The open-game button is shown only when a callback is given, and it is then always
        // enabled.
        openGame?.let {
            PrimaryTextButton(
                text = "Open game",
                onClick = it,
                enabled = true
            )
        }
        SecondaryTextButton(
            text = "Hide notifications",
            onClick = hideNotifications,
            enabled = enabled
        )
        if (stopHiding != null && !hidden) {
            val countdownText = run {
                val dateFormatter: DateTimeFormatter = TimeFormats.dateFormat
                val zone = ZoneId.systemDefault()
                // Both instants are turned into dates in the system zone, so whole calendar days
                // are compared, not 24-hour spans. For example, 23:50 today and a game at 00:30
                // tomorrow give daysUntil 1, which shows "tomorrow".
                val targetDate: LocalDate = Instant.ofEpochMilli(hiddenInfo.startMillis).atZone(zone).toLocalDate()
                val today: LocalDate = Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
                val daysUntil: Long = ChronoUnit.DAYS.between(today, targetDate)
                when {
                    // This also covers start dates already in the past, which show the start time
                    // rather than a negative count.
                    daysUntil <= 0 -> {
                        val gameInstant = Instant.ofEpochMilli(hiddenInfo.startMillis)
                        val gameZone = ZoneId.systemDefault()
                        val time = TimeFormats.timeFormat.format(gameInstant.atZone(gameZone))
                        "at $time"
                    }
                    daysUntil == 1L -> "tomorrow"
                    else -> "in $daysUntil days"
                }
            }
            DetailButton(text = countdownText, onClick = stopHiding)
        }
    }
}

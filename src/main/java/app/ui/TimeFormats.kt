package app.ui

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Shared date and time formats of the screens. */
object TimeFormats {
    @JvmField val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
    /** A game's start in the Home game buttons: its date ("Sat, Jan 11") and its time ("6:00 PM"). */
    val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, MMM d")
    val timeFormat: DateTimeFormatter get() = TIME_FORMATTER
    /** A list's day header, e.g. "Saturday, Mar 7". */
    @JvmField val dateHeader: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d")
    private val dateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, h:mm a")

    /** A moment as "Mar 14, 3:05 PM". */
    fun format(time: ZonedDateTime): String = dateTime.format(time)
}

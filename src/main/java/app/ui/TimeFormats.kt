package app.ui

import java.time.format.DateTimeFormatter

/** Shared date and time formats of the screens. */
object TimeFormats {
    @JvmField val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
    /** A list's day header, e.g. "Saturday, Mar 7". */
    @JvmField val dateHeader: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d")
}

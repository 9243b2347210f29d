/*
 * Holds helpers of several kinds. A ProfileTimeUtil acts both as a Compose Shape that always
 * outlines its full size as a rectangle and as a ProfileInstaller callback that logs diagnostics
 * and install results unless kind is 0; it also builds a Room database once and reuses it. The
 * top-level functions turn a match clock text and/or a seconds value into a SoccerClock and a
 * millisecond window: parseTimeRange calls parseSpoilerTime, which checks against the per-level
 * minute tables, and every level must be 1 to 4. The rest interpolates floats through lookup
 * tables and builds Typefaces from family, weight and style.
 */
package app.profile

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.util.Log
import app.alerts.SoccerClock
import app.alerts.SoccerClockEvidence
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import com.tortanix.spoileralert.data.AppDatabase
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.profileinstaller.ProfileInstaller
import androidx.room.Room
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

// Several small behaviours share this class; [kind] selects which one applies.
open class ProfileTimeUtil(@JvmField val kind: Int) : ProfileInstaller.DiagnosticsCallback, Shape {

    /**
     * The outline covers the whole of characterCount, the size passed in; sizing and renderContext
     * play no part in it.
     */
    override fun createOutline(
        characterCount: Size,
        sizing: LayoutDirection,
        renderContext: Density
    ): Outline {
        return Outline.Rectangle(Rect(0f, 0f, characterCount.width, characterCount.height))
    }

    private fun onReset() {}

    /**
     * Kind 0 drops diagnostics; any other kind logs the same fixed text, whatever code and data
     * are.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        when (kind) {
            0 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    private fun onResult(resultCode: Int, data: Serializable?) {}

    /**
     * Kind 0 drops results; otherwise the code is mapped to its ProfileInstaller name, and an
     * unlisted code such as 9 gives an empty message.
     */
    override fun onResultReceived(resultCode: Int, data: Any?) {
        when (kind) {
            0 -> {}
            else -> {
                val message = when (resultCode) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Codes 6, 7 and 8 (profile not found, IO and parse failures) are logged as
                // errors, with data passed on as the throwable; all other codes go to debug.
                if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    /**
     * The instance is checked again inside the lock, so a thread that waited reuses the database
     * another thread just built instead of building a second one; the application context is used
     * so the database does not keep a shorter-lived context alive.
     */
    fun getDatabase(context: Context): AppDatabase =
        AppDatabase.instance ?: synchronized(this) {
            AppDatabase.instance ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "spoiler-alert.db"
            )
                .addMigrations(*AppDatabase.migrations)
                .build()
                .also { database -> AppDatabase.instance = database }
        }

    fun isEmptySpoiler(text: CharSequence): Boolean = false

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is installed, and
     * this passes it on.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    /**
     * Kind 19 names itself "RectangleShape"; every other kind uses the default Object text.
     */
    override fun toString(): String =
        when (kind) {
            19 -> "RectangleShape"
            else -> super.toString()
        }
}

/**
 * Gives the minute at which the regular part of a level ends: 1→45, 2→90, 3→105, 4→120; a level
 * outside 1..4 throws IndexOutOfBoundsException.
 */
internal fun getLevelMinutes(level: Int): Int = listOf(45, 90, 105, 120)[level - 1]

/**
 * Gives the minute at which a level starts: 1→0, 2→45, 3→90, 4→105.
 */
internal fun getLevelMinMinutes(level: Int): Int = listOf(0, 45, 90, 105)[level - 1]

/**
 * Returns null when the level is outside 1..4, when text is given but does not match, when neither
 * text nor value is usable, when the minute is below the level start, when added time is put on a
 * minute other than the period end, or when added time exceeds 30.
 */
internal fun parseSpoilerTime(level: Int, time: String?, timeValue: Double?): SoccerClock? {
    if (level !in 1..4) return null
    // Strips minute marks, so "45+2′" and "45+2'" both become "45+2".
    val normalized = time?.trim()?.replace("′", "")?.replace("'", "")
    val matcher = normalized?.let {
        // Accepts minutes of 1 to 3 digits, an optional "+" with 1 or 2 digits of added time, and
        // optional ":SS" seconds from 00 to 59.
        Pattern.compile("^(\\d{1,3})(?:\\+(\\d{1,2}))?(?::([0-5]\\d))?\$").matcher(it)
    }
    val matched = matcher?.takeIf { it.matches() }
    // Despite its name, this holds whole seconds: finite values from 0 to 12000 are truncated, so
    // 2745.9 becomes 2745.
    val wholeMinutes = timeValue
        ?.takeIf { it.isFinite() && it in 0.0..12000.0 }
        ?.toInt()
    // Text that is given but cannot be parsed rejects the call; the value is not used as a
    // fallback then.
    if (time != null && matched == null) return null

    // Minute comes from the text, else from the seconds value: 2745 gives 45 here and 45 seconds
    // below.
    var minute = matched?.group(1)?.toIntOrNull() ?: wholeMinutes?.div(60) ?: return null
    var addedMinutes = matched?.group(2)?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    val second = matched?.group(3)?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: if (matched == null) {
        wholeMinutes?.rem(60) ?: 0
    } else {
        0
    }

    val minMinutes = getLevelMinMinutes(level)
    if (minute < minMinutes) return null

    // Minutes past the regular end of the period count as added time.
    val regularMinutes = getLevelMinutes(level)
    // "45+2" is valid at level 1 (end 45) but rejected at level 2 (end 90).
    if (addedMinutes > 0 && minute != regularMinutes) return null
    // Level 1 "47" becomes 45 with 2 added minutes; a value of 2820 seconds takes the same path.
    if (minute > regularMinutes) {
        addedMinutes = minute - regularMinutes
        minute = regularMinutes
    }
    // Level 1 "76" would give 31 added minutes and is rejected.
    if (addedMinutes > 30) return null

    return SoccerClock(level, minute, addedMinutes, second)
}

// Turns a clock text and/or a seconds value into an elapsed-time window in milliseconds.
internal fun parseTimeRange(level: Int, textTime: String?, timeValue: String?): SoccerClockEvidence? {
    // BigDecimal keeps the decimal digits exactly, so the millisecond bounds below are not shifted
    // by floating-point rounding.
    val parsedTimeValue = timeValue?.let { it.toBigDecimalOrNull() }
    // An unparsable value or one outside 0..12000 rejects the call, even when the text alone is
    // valid.
    if (timeValue != null && (parsedTimeValue == null || parsedTimeValue < BigDecimal.ZERO || parsedTimeValue > BigDecimal(12000))) {
        return null
    }
    // When text is given, the clock comes from the text alone, because a text match takes
    // precedence over the value in parseSpoilerTime.
    val numberParts = parseSpoilerTime(level, textTime, parsedTimeValue?.toDouble())
        ?: return null
    // Each level is offset by 100,000 seconds, so level 2 starts at 100,000,000 ms; no displayed
    // time or accepted value reaches that size, so windows of different levels cannot overlap.
    val matchStartMillis = (level - 1L) * 100_000 * 1_000L
    // "45+2:10" gives 2,700,000 + 120,000 + 10,000 = 2,830,000 ms.
    val displayedStartMillis = numberParts.minute * 60_000L +
        numberParts.addedMinutes * 60_000L +
        numberParts.second * 1_000L
    val displayedTextHasSeconds = textTime?.contains(':') == true
    // A value sitting exactly on the regular minute, such as "45+2" with 2700, cannot place the
    // added time, so the text's window is used instead of rejecting it below.
    val exactAddedStart = numberParts.addedMinutes > 0 &&
        parsedTimeValue?.compareTo((numberParts.minute * 60).toBigDecimal()) == 0

    // With no value, the window spans the displayed minute: "45+2" gives 2,820,000 to 2,879,999
    // ms, and "45+2:10" gives exactly 2,830,000, both plus the level offset.
    if (parsedTimeValue == null || exactAddedStart) {
        return SoccerClockEvidence(
            clock = numberParts,
            earliestMillis = matchStartMillis + displayedStartMillis,
            latestMillis = matchStartMillis +
                displayedStartMillis +
                if (displayedTextHasSeconds) 0 else 59_999
        )
    }
    // Floor and ceiling give the whole-millisecond bounds: 2745.0005 s is 2,745,000.5 ms and
    // yields 2,745,000 to 2,745,001.
    val decimalElapsedMillis = parsedTimeValue.multiply(BigDecimal(1_000))
    val minimumElapsedMillis = decimalElapsedMillis.setScale(0, RoundingMode.FLOOR).toLong()
    val maximumElapsedMillis = decimalElapsedMillis.setScale(0, RoundingMode.CEILING).toLong()
    // The value must fall inside the displayed minute, or the displayed second if the text has a
    // colon: "45" accepts 2745 but rejects 2760.
    if (textTime != null) {
        if (
            displayedStartMillis > minimumElapsedMillis ||
            minimumElapsedMillis >= displayedStartMillis +
                if (displayedTextHasSeconds) 1_000 else 60_000
        ) {
            return null
        }
        // A whole-second value exactly at the start of a minute-only text, such as "45" with 2700,
        // keeps the whole minute 2,700,000 to 2,759,999 rather than a single millisecond.
        if (!displayedTextHasSeconds &&
            minimumElapsedMillis == displayedStartMillis &&
            maximumElapsedMillis == minimumElapsedMillis
        ) {
            return SoccerClockEvidence(
                clock = numberParts,
                earliestMillis = matchStartMillis + minimumElapsedMillis,
                latestMillis = matchStartMillis + minimumElapsedMillis + 59_999
            )
        }
    }
    // The clock is rebuilt from the value alone so that it carries seconds; without text, a value
    // that breaks the level's rules gives null.
    val standaloneNumber = parseSpoilerTime(level, null, parsedTimeValue.toDouble()) ?: return null
    return SoccerClockEvidence(
        clock = standaloneNumber,
        earliestMillis = matchStartMillis + minimumElapsedMillis,
        latestMillis = matchStartMillis + maximumElapsedMillis
    )
}

// Piecewise-linear lookup of the magnitude in normalizedValues, keeping the input's sign.
internal fun Float.interpolate(normalizedValues: FloatArray, outputValues: FloatArray): Float {
    // binarySearch needs normalizedValues sorted ascending, and outputValues is read at the same
    // indices; sign is 0 for an input of 0, so every branch then returns 0.
    val magnitude = abs(this)
    val sign = sign(this)
    val exactMatchIndex = normalizedValues.binarySearch(magnitude)

    return if (exactMatchIndex >= 0) {
        outputValues[exactMatchIndex] * sign
    } else {
        // This is the insertion point: for values [1, 2, 4] with outputs [10, 20, 40], a magnitude
        // of 3 gives -3 here, so upperOffset is 2 and the result is 30 times sign.
        val upperOffset = -(exactMatchIndex + 1)
        // True when the magnitude exceeds the last entry; the last ratio then extrapolates through
        // the origin, so 8 maps to 8 × 40 / 4 = 80, with the sign kept through this.
        val isBeyondLastValue = upperOffset - 1 >= normalizedValues.size - 1
        when {
            isBeyondLastValue -> {
                val maxNormalizedValue = normalizedValues[normalizedValues.size - 1]
                val maxOutputValue = outputValues[normalizedValues.size - 1]
                if (maxNormalizedValue == 0f) 0f else this * (maxOutputValue / maxNormalizedValue)
            }

            // Below the first entry, the result runs from (0, 0) to the first pair, so 0.5 maps to
            // 5.
            upperOffset == 0 -> {
                val lowerNormalizedValue = 0f
                val upperNormalizedValue = normalizedValues[0]
                val lowerOutputValue = 0f
                val upperOutputValue = outputValues[0]
                val normalizedRange = upperNormalizedValue - lowerNormalizedValue
                val fraction = if (upperNormalizedValue == lowerNormalizedValue) 0f else (magnitude - lowerNormalizedValue) / normalizedRange
                val clampedFraction = max(0f, min(1f, fraction))
                lowerOutputValue + sign * ((upperOutputValue - lowerOutputValue) * clampedFraction)
            }

            else -> {
                val lowerNormalizedValue = normalizedValues[upperOffset - 1]
                val upperNormalizedValue = normalizedValues[upperOffset]
                val lowerOutputValue = outputValues[upperOffset - 1]
                val upperOutputValue = outputValues[upperOffset]
                val normalizedRange = upperNormalizedValue - lowerNormalizedValue
                // Equal neighbouring entries give the lower output instead of dividing by zero,
                // and the clamp keeps the result between the two outputs.
                val fraction = if (upperNormalizedValue == lowerNormalizedValue) 0f else (magnitude - lowerNormalizedValue) / normalizedRange
                val clampedFraction = max(0f, min(1f, fraction))
                sign * (lowerOutputValue + ((upperOutputValue - lowerOutputValue) * clampedFraction))
            }
        }
    }
}

/**
 * Created with 91 zeros on first use; the same array is handed to every later caller, so a write
 * by one caller is seen by all.
 */
private var cachedTable: FloatArray? = null

internal fun getCachedTable(): FloatArray =
    cachedTable ?: FloatArray(91).also { cachedTable = it }

/**
 * Default style, default weight and no family give Typeface.DEFAULT; otherwise the family, or the
 * default, receives the exact numeric weight and italic flag, and an empty family counts as none.
 */
internal fun createTypeface(family: String?, weight: FontWeight, typefaceStyle: Int): Typeface =
    if (
        FontStyle(typefaceStyle) == FontStyle.Normal &&
        weight == FontWeight.Normal &&
        (family == null || family.isEmpty())
    ) {
        Typeface.DEFAULT
    } else {
        var base = family?.let { Typeface.create(it, Typeface.NORMAL) }
            ?: Typeface.DEFAULT
        base = Typeface.create(base, weight.weight, FontStyle(typefaceStyle) == FontStyle.Italic)
        base
    }

internal fun createTypefaceForStyle(family: String?, weight: FontWeight, typefaceStyle: Int): Typeface {
    if (
        FontStyle(typefaceStyle) == FontStyle.Normal &&
        weight == FontWeight.Normal &&
        (family == null || family.isEmpty())
    ) {
        return Typeface.DEFAULT
    }
    // Only the four classic styles exist here: W600 and above count as bold, so W500 draws as
    // normal, and W700 italic gives BOLD | ITALIC.
    val realStyle = (if (weight >= FontWeight.W600) Typeface.BOLD else 0) or (if (FontStyle(typefaceStyle) == FontStyle.Italic) Typeface.ITALIC else 0)
    return if (family == null || family.isEmpty()) {
        Typeface.defaultFromStyle(realStyle)
    } else {
        Typeface.create(family, realStyle)
    }
}

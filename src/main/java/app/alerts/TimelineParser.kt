package app.alerts

import app.alerts.SummaryJson.arr
import app.alerts.SummaryJson.bool
import app.alerts.SummaryJson.int
import app.alerts.SummaryJson.num
import app.alerts.SummaryJson.obj
import app.alerts.SummaryJson.str
import app.profile.getLevelMinutes
import app.profile.parseTimeRange
import java.time.Instant
import kotlinx.serialization.json.JsonObject

/**
 * Builds a game's timeline from an event summary: a start point, one point for each scoring play
 * and one for the current position (the final one, terminal, once the game is over).
 *
 * Times are game time on one axis per sport, in milliseconds: timed sports count elapsed clock
 * time ((period - 1) * period length + time run off the period clock); soccer uses
 * [SoccerClock.getTotalSeconds] (each period offset by 100,000 s); baseball gives each half-inning
 * a slot of 1,000,000 s, its plays following one another inside it.
 */
object TimelineParser {
    /** Period length in seconds of the leagues played on a running-down clock. */
    val periodSeconds = mapOf("nfl" to 15 * 60, "cfb" to 15 * 60, "nba" to 12 * 60, "wnba" to 10 * 60, "nhl" to 20 * 60)
    val soccerLeagues = setOf("epl", "mls", "soccer")
    const val HALF_INNING_SECONDS = 1_000_000L

    fun parse(body: String, leagueId: String): ScoreTimeline? = with(SummaryJson) {
        val root = root(body) ?: return null
        val competition = competition(root) ?: return null
        val status = competition.obj("status") ?: return null
        val state = status.obj("type").str("state") ?: return null
        if (state == "pre") return null
        val completed = status.obj("type").bool("completed") ?: (state == "post")
        val points = mutableListOf(
            ScoreTimelinePoint(0, 0L, 0L, false, 0, 0, periodSeconds[leagueId], 1,
                if (leagueId == "mlb") InningHalf.TOP else null,
                if (leagueId in soccerLeagues) SoccerClock(1, 0, 0, 0) else null, false, null),
        )
        val halfCounts = mutableMapOf<Int, Int>()
        for (play in root.arr("scoringPlays").orEmpty()) {
            val period = play.obj("period").int("number") ?: return null
            val clock = play.obj("clock")
            val home = play.int("homeScore") ?: return null
            val away = play.int("awayScore") ?: return null
            val wall = epochMillis(play.str("wallclock"))
            points += when {
                leagueId in soccerLeagues -> {
                    val evidence = parseTimeRange(period, clock.str("displayValue"), clock.str("value")) ?: return null
                    ScoreTimelinePoint(evidence.clock.getTotalSeconds(), evidence.earliestMillis, evidence.latestMillis,
                        true, home, away, null, period, null, evidence.clock, false, wall)
                }
                leagueId == "mlb" -> {
                    val half = if (play.obj("period").str("type").equals("Bottom", true)) InningHalf.BOTTOM else InningHalf.TOP
                    val slot = (period - 1) * 2 + half.ordinal
                    val index = halfCounts.merge(slot, 1, Int::plus)!!
                    val seconds = slot * HALF_INNING_SECONDS + index
                    ScoreTimelinePoint(seconds.toInt(), seconds * 1000, seconds * 1000, true, home, away, null, period, half, null, false, wall)
                }
                else -> {
                    val length = periodSeconds[leagueId] ?: return null
                    val remaining = remainingSeconds(clock.num("value"), clock.str("displayValue")) ?: return null
                    val elapsed = elapsedSeconds(period, length, remaining)
                    ScoreTimelinePoint(elapsed, maxOf(0L, elapsed * 1000L - 999), elapsed * 1000L, true, home, away,
                        remaining, period, null, null, false, wall)
                }
            }
        }
        points.sortBy { it.earliestMillis }
        val current = currentPoint(leagueId, status, completed, points.last()) ?: return null
        val (home, away) = scores(competition)
        val previous = points.last()
        val currentHome = home ?: previous.homeScore
        val currentAway = away ?: previous.awayScore
        // A score the listed plays don't explain changed somewhere since the last known point.
        val unexplained = currentHome != previous.homeScore || currentAway != previous.awayScore
        points += current.copy(
            earliestMillis = if (unexplained) minOf(previous.latestMillis, current.earliestMillis) else current.earliestMillis,
            scoring = unexplained,
            homeScore = currentHome,
            awayScore = currentAway,
        )
        ScoreTimeline(leagueId, completed, points)
    }

    private fun currentPoint(leagueId: String, status: JsonObject, completed: Boolean, last: ScoreTimelinePoint): ScoreTimelinePoint? = with(SummaryJson) {
        val period = status.int("period") ?: return null
        return when {
            leagueId in soccerLeagues -> {
                val evidence = parseTimeRange(period.coerceIn(1, 4), status.str("displayClock"), null)
                val clock = evidence?.clock ?: SoccerClock(period.coerceIn(1, 4), getLevelMinutes(period.coerceIn(1, 4)), 0, 0)
                val start = evidence?.earliestMillis ?: (clock.getTotalSeconds() * 1000L)
                val end = if (completed) evidence?.latestMillis ?: start else start
                ScoreTimelinePoint(clock.getTotalSeconds(), maxOf(start, last.latestMillis), maxOf(end, last.latestMillis),
                    false, null, null, null, period, null, clock, completed, null)
            }
            leagueId == "mlb" -> {
                val detail = status.obj("type").str("detail").orEmpty()
                // "Middle 7th" waits for the bottom half, "End 7th" for the 8th.
                val slot = when {
                    completed -> period * 2
                    detail.startsWith("Bottom") || detail.startsWith("Middle") -> (period - 1) * 2 + 1
                    detail.startsWith("End") -> period * 2
                    else -> (period - 1) * 2
                }
                val seconds = maxOf(slot * HALF_INNING_SECONDS, last.latestMillis / 1000)
                ScoreTimelinePoint(seconds.toInt(), seconds * 1000, seconds * 1000, false, null, null, null,
                    slot / 2 + 1, if (completed) null else InningHalf.entries[slot % 2], null, completed, null)
            }
            else -> {
                val length = periodSeconds[leagueId] ?: return null
                val remaining = if (completed) 0 else remainingSeconds(status.num("clock"), status.str("displayClock")) ?: return null
                val elapsed = maxOf(elapsedSeconds(period, length, remaining).toLong(), last.latestMillis / 1000)
                ScoreTimelinePoint(elapsed.toInt(), elapsed * 1000, elapsed * 1000, false, null, null, remaining,
                    period, null, null, completed, null)
            }
        }
    }

    fun elapsedSeconds(period: Int, periodLength: Int, remaining: Int): Int =
        (period - 1) * periodLength + (periodLength - remaining.coerceIn(0, periodLength))

    /** Seconds left on the period clock, from its value or else its "M:SS" text. */
    fun remainingSeconds(value: Double?, display: String?): Int? {
        if (value != null && value >= 0) return value.toInt()
        val match = Regex("^(\\d{1,2}):(\\d{2})$").matchEntire(display ?: return null) ?: return null
        return match.groupValues[1].toInt() * 60 + match.groupValues[2].toInt()
    }
}

/** A timeline whose points are ordered and well formed, or null. */
fun validatedTimeline(timeline: ScoreTimeline): ValidatedTimeline? {
    val points = timeline.points
    if (points.isEmpty()) return null
    if (points.any { it.earliestMillis > it.latestMillis }) return null
    if (points.zipWithNext().any { (a, b) -> b.earliestMillis < a.earliestMillis }) return null
    return ValidatedTimeline(points, timeline.completed)
}

/** The scoreboard "dates" value covering both instants, e.g. "20250301-20250303" (UTC days). */
fun dateRange(startMillis: Long, endMillis: Long): String {
    val format = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd").withZone(java.time.ZoneOffset.UTC)
    return format.format(Instant.ofEpochMilli(startMillis)) + "-" + format.format(Instant.ofEpochMilli(endMillis))
}

/**
 * Checkpoints of a clock sport: each of [minuteMarks] minutes left in every period, and each
 * period's end, up to [limit] seconds of game time.
 */
fun periodSchedule(leagueId: String, periods: Int, periodSeconds: Int, minuteMarks: List<Int>, limit: Int): List<ScoreCheckpoint> {
    val unit = if (leagueId == "nhl") "period" else "quarter"
    return (1..periods).flatMap { period ->
        val start = (period - 1) * periodSeconds
        minuteMarks.map { mark ->
            ScoreCheckpoint(start + periodSeconds - mark * 60, "clock:${start + periodSeconds - mark * 60}",
                "$mark:00 left in the ${GameStatusHelper.ordinal(period)} $unit")
        } + ScoreCheckpoint(start + periodSeconds, "clock:${start + periodSeconds}",
            "End of the ${GameStatusHelper.ordinal(period)} $unit")
    }.filter { it.position <= limit }
}

/**
 * The catch-up text: where the game stands and, for soccer with a timeline, the goals up to the
 * viewer's minute.
 */
fun buildCatchUp(snapshot: ScoreSnapshot, cachedTimeline: ScoreTimeline?, request: CatchUpRequest): String? {
    val status = GameStatusHelper.describeStatus(snapshot) ?: return null
    val goals = cachedTimeline?.let { CoroutineUtils.fallback(it, request) } ?: return status
    return "$status $goals"
}

/** A game's timeline from its event summary (see [TimelineParser]). */
suspend fun fetchTimeline(eventId: String, http: HttpClient, espnPath: String, leagueKey: String): ScoreTimeline? =
    fetchEventSummary(eventId, http, espnPath, leagueKey)?.timeline

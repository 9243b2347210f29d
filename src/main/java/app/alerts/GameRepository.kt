/*
 * Answers catch-up questions about live games from score timelines and snapshots fetched over
 * HTTP. fetchSchedule and fetchGameData run their network calls on the IO dispatcher and keep
 * results in two maps keyed by "sport:eventId": timelines always, snapshots only for golf.
 * evaluateCheckpoint, checkSkipRange and buildTimeline all start from fetchSchedule and
 * validatedTimeline, then work on the segment's points in milliseconds while checkpoints hold
 * seconds. getGameInfo sends soccer leagues through one event-summary call and other leagues
 * through fetchGameData.
 */
package app.alerts

import androidx.core.math.MathUtils.clamp
import app.alerts.GameStatusHelper.Companion.answerQuestion
import app.profile.getLevelMinMinutes
import app.profile.getLevelMinutes
import java.util.Locale

class GameRepository {
    private val api = HttpClient()
    /**
     * Timelines from fetchSchedule; every read and write locks on the map itself.
     */
    private val summaryCache = LinkedHashMap<String, CachedGameSummary>()
    /**
     * Golf snapshots from fetchGameData, under the same key form and locking rule.
     */
    private val detailCache = LinkedHashMap<String, CachedGameDetails>()

    /**
     * Rebuilds a ScoreSnapshot from the last timeline point that ended by the checkpoint and hands
     * it to answerQuestion; any gap in the data yields UNAVAILABLE rather than a guess.
     */
    suspend fun evaluateCheckpoint(
        sport: String,
        eventId: String,
        checkpoint: ScoreCheckpoint,
        question: QuestionType
    ): Answer {
        val timeline = fetchSchedule(sport, eventId, forceRefresh = false) ?: return Answer.UNAVAILABLE
        val segment = validatedTimeline(timeline) ?: return Answer.UNAVAILABLE
        val startSeconds = segment.endSeconds()
        val endSeconds = segment.clockSeconds()
        val checkpointSeconds = checkpoint.position
        // Valid positions run from segment.endSeconds() up to segment.clockSeconds() inclusive,
        // the same bounds checkSkipRange and buildTimeline use.
        if (checkpointSeconds < startSeconds || checkpointSeconds > endSeconds) return Answer.UNAVAILABLE
        // Checkpoint positions are seconds while point windows are milliseconds, so 90 becomes
        // 90_000.
        val checkpointInstant = checkpointSeconds * 1_000L
        val segmentPoints = segment.points
        val completed = timeline.completed
        // For a finished game, an OVER question asked inside the first point's window is refused;
        // the window is half-open, so latestMillis itself is outside it.
        if (completed &&
            question == QuestionType.OVER &&
            checkpointInstant >= segmentPoints.first().earliestMillis &&
            checkpointInstant < segmentPoints.first().latestMillis
        ) {
            return Answer.UNAVAILABLE
        }
        // A scoring point whose window still straddles the checkpoint leaves the score unsettled:
        // a window 60_000..65_000 blocks a checkpoint at 62 s but not one at 65 s.
        val wouldSpanMissedScoring = segmentPoints.any {
            it.scoring &&
                it.earliestMillis <= checkpointInstant &&
                it.latestMillis > checkpointInstant
        }
        if (wouldSpanMissedScoring) return Answer.UNAVAILABLE
        // The last match in list order is taken as the score at the checkpoint.
        val point = segmentPoints.lastOrNull { it.latestMillis <= checkpointInstant }
            ?: return Answer.UNAVAILABLE
        // Only a checkpoint at or past clockSeconds() of a completed game reads as final ("post");
        // earlier ones read as in progress.
        val completedAtCheckpoint = completed && checkpointSeconds >= segment.clockSeconds()
        // Remaining seconds become m:ss, so 125 gives "2:05"; statusDetail is set only for points
        // with an inning half and reads like "Top 22nd" or "Bottom 12th".
        return answerQuestion(
            details = ScoreSnapshot(
                leagueId = timeline.leagueId,
                statusState = if (completedAtCheckpoint) "post" else "in",
                completed = completedAtCheckpoint,
                homeScore = point.homeScore,
                awayScore = point.awayScore,
                displayClock = point.clockSecondsRemaining?.let {
                    "%d:%02d".format(it / 60, it % 60)
                },
                period = point.period,
                statusDetail = point.inningHalf?.let { half ->
                    val inning = point.period
                    // 11th, 12th and 13th take "th" regardless of the last digit
                    val suffix = if (inning % 100 in 11..13) {
                        "th"
                    } else {
                        // Other innings take the suffix from the last digit: 21 gives "st", 22
                        // "nd", 23 "rd".
                        when (inning % 10) {
                            1 -> "st"
                            2 -> "nd"
                            3 -> "rd"
                            else -> "th"
                        }
                    }
                    "${if (half == InningHalf.TOP) "Top" else "Bottom"} $inning$suffix"
                }
            ),
            question = question
        )
    }

    /**
     * Decides whether jumping from start to end would pass over a score change; unlike
     * evaluateCheckpoint it passes forceRefresh on, so a caller can bypass the timeline cache.
     */
    suspend fun checkSkipRange(
        sport: String,
        eventId: String,
        start: ScoreCheckpoint,
        end: ScoreCheckpoint,
        forceRefresh: Boolean
    ): SkipResult {
        val timeline = fetchSchedule(sport, eventId, forceRefresh) ?: return SkipResult.UNAVAILABLE
        val segment = validatedTimeline(timeline) ?: return SkipResult.UNAVAILABLE
        val startSeconds = segment.endSeconds()
        if (start.position < startSeconds) return SkipResult.UNAVAILABLE
        // The range must be non-empty and may end exactly at clockSeconds(); end equal to start is
        // rejected.
        if (end.position <= start.position || end.position > segment.clockSeconds()) return SkipResult.UNAVAILABLE
        val startInstant = start.position * 1_000L
        val endInstant = end.position * 1_000L
        val segmentPoints = segment.points
        if (segmentPoints.isEmpty()) return SkipResult.UNAVAILABLE
        // At least one point must have finished by the start, otherwise the score at the start is
        // unknown.
        if (segmentPoints.none { it.latestMillis <= startInstant }) return SkipResult.UNAVAILABLE
        // A point without both scores leaves its change unknown, so the skip cannot be judged.
        if (segmentPoints.any { it.homeScore == null || it.awayScore == null }) return SkipResult.UNAVAILABLE
        // Each point is compared with the one before it; the first point is only ever the previous
        // side, so its own scoring flag is never checked.
        for ((previous, current) in segmentPoints.zipWithNext()) {
            // Only increases count as a change; the null check above covers the !! operators.
            val scoreChanged = current.homeScore!! > previous.homeScore!! || current.awayScore!! > previous.awayScore!!
            val insideUnknownGap = current.latestMillis <= startInstant
            // Pairs whose later point ended at or before the start lie behind the skip.
            if (insideUnknownGap) continue
            // A flagged or score-raising point that begins by the end blocks the skip: earliest
            // 650_000 with an end of 700 s gives DO_NOT_SKIP, while one beginning after 700_000
            // does not.
            if ((current.scoring || scoreChanged) && current.earliestMillis <= endInstant) {
                return SkipResult.DO_NOT_SKIP
            }
        }
        // Reached only when no remaining pair had a change starting by the end.
        return SkipResult.SAFE
    }

    /**
     * Builds a catch-up answer whose type depends on the league, hence Any?; null means an unknown
     * sport, an unsupported question or a failed fetch.
     */
    suspend fun getGameInfo(
        sport: String,
        eventId: String,
        gameTimeMillis: Long,
        request: CatchUpRequest
    ): Any? {
        LeagueRegistry.entries.firstOrNull { it.sport == sport } ?: return null
        // Non-soccer leagues support only the SUMMARY question, answered from a freshly fetched
        // snapshot with no timeline.
        if (sport !in listOf("epl", "mls", "soccer")) {
            if (request.question != ActionButtonLambda.SUMMARY) return null
            val snapshot = fetchGameData(sport, eventId, gameTimeMillis, forceRefresh = true)
                ?: return null
            return buildCatchUp(snapshot, cachedTimeline = null, request = request)
        }
        val league = LeagueRegistry.entries.first { it.sport == sport }
        // Soccer takes both snapshot and timeline from one summary call.
        val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchEventSummary(eventId, api, league.leagueId, sport) }
            ?: return null
        val timeline = result.timeline
        return if (request.question == ActionButtonLambda.SUMMARY) {
            buildCatchUp(result.snapshot, timeline, request)
        } else {
            // Any other question goes to CoroutineUtils.fallback with the timeline alone.
            CoroutineUtils.fallback(timeline, request)
        }
    }

    /**
     * Non-golf leagues are fetched on every call and never touch detailCache, so forceRefresh only
     * matters for golf.
     */
    suspend fun fetchGameData(
        sport: String,
        eventId: String,
        gameTimeMillis: Long,
        forceRefresh: Boolean
    ): ScoreSnapshot? {
        val league = LeagueRegistry.entries.firstOrNull { it.sport == sport } ?: return null
        val cacheKey = "$sport:$eventId"
        val now = System.currentTimeMillis()
        if (sport != "golf") {
            val eventSnapshot = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchEventSnapshot(eventId, league.leagueId, api, sport) }
            // The window reaches a day either side of both the game time and now: a game two days
            // ahead gives one day ago to three days ahead.
            val datesParam = dateRange(
                minOf(gameTimeMillis - 24 * 60 * 60 * 1_000L, now - 24 * 60 * 60 * 1_000L),
                maxOf(gameTimeMillis + 24 * 60 * 60 * 1_000L, now + 24 * 60 * 60 * 1_000L)
            )
            if (eventSnapshot != null) return eventSnapshot
            return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                // The scoreboard fallback passes only status and scores; clock, period and detail
                // are not set.
                fetchScoreboard(datesParam, league.extraQuery, league.leagueId, api, sport, league.withLeaders, league.nowMillis)
            }.firstOrNull { it.eventId == eventId }?.let {
                ScoreSnapshot(
                    leagueId = it.leagueId,
                    statusState = it.statusState,
                    completed = it.completed,
                    homeScore = it.homeScore,
                    awayScore = it.awayScore
                )
            }
        }
        if (!forceRefresh) {
            // Entries older than two minutes are dropped from the cache
            synchronized(detailCache) {
                // An entry exactly 120_000 ms old still counts as fresh; lookup and removal share
                // one lock.
                val cached = detailCache[cacheKey]?.takeIf { now - it.timestamp <= 120_000L }?.snapshot
                if (cached == null) detailCache.remove(cacheKey)
                cached
            }?.let { return it }
        }
        val datesParam = dateRange(
            minOf(gameTimeMillis - 24 * 60 * 60 * 1_000L, now - 24 * 60 * 60 * 1_000L),
            maxOf(gameTimeMillis + 24 * 60 * 60 * 1_000L, now + 24 * 60 * 60 * 1_000L)
        )
        // Golf tries the golf-specific lookup first and falls back to the generic event snapshot.
        val fresh = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchGolfSnapshot(eventId, datesParam, league.extraQuery, league.leagueId, api) }
            ?: kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchEventSnapshot(eventId, league.leagueId, api, sport) }
        // A failed fetch leaves the cache untouched, so an expired entry removed above stays gone.
        if (fresh != null) synchronized(detailCache) {
            detailCache[cacheKey] = CachedGameDetails(fresh, now)
        }
        return fresh
    }

    /**
     * Leagues f1, tgl and golf have no scoring timeline and get null without a request.
     */
    suspend fun fetchSchedule(sport: String, eventId: String, forceRefresh: Boolean): ScoreTimeline? {
        if (sport == "f1" || sport == "tgl" || sport == "golf") return null
        val league = LeagueRegistry.entries.firstOrNull { it.sport == sport } ?: return null
        val cacheKey = "$sport:$eventId"
        val now = System.currentTimeMillis()
        if (!forceRefresh) {
            // A cached timeline is reused for up to two minutes
            val cached = synchronized(summaryCache) {
                // Stale entries are left in place here; the fetch below replaces or removes them.
                summaryCache[cacheKey]?.takeIf { now - it.timestamp <= 120_000L }?.timeline
            }
            if (cached != null) return cached
        }
        val fresh = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { fetchTimeline(eventId, api, league.leagueId, sport) }
        synchronized(summaryCache) {
            // A failed fetch clears the key so no later read returns an old timeline; the stored
            // timestamp is the time taken before the fetch began.
            if (fresh == null) summaryCache.remove(cacheKey) else summaryCache[cacheKey] = CachedGameSummary(fresh, now)
        }
        return fresh
    }

    /**
     * Lists the checkpoints a user can choose, bounded by the validated segment and sorted by
     * position.
     */
    suspend fun buildTimeline(sport: String, eventId: String, forceRefresh: Boolean): List<ScoreCheckpoint> {
        val timeline = fetchSchedule(sport, eventId, forceRefresh) ?: return emptyList()
        val segment = validatedTimeline(timeline) ?: return emptyList()
        // The last point is the current position: checkpoints stop there.
        val firstPoint = segment.points.last()
        // Clock sports pass periodSchedule the league, period count, period length in seconds, the
        // minute marks and the current position.
        val checkpoints = when (timeline.leagueId) {
            "nfl" -> periodSchedule("nfl", 4, 15 * 60, listOf(10, 5, 2), firstPoint.position)
            "cfb" -> periodSchedule("cfb", 4, 15 * 60, listOf(10, 5, 2), firstPoint.position)
            "nba" -> periodSchedule("nba", 4, 12 * 60, listOf(10, 5, 2), firstPoint.position)
            "wnba" -> periodSchedule("wnba", 4, 10 * 60, listOf(5, 2), firstPoint.position)
            "nhl" -> periodSchedule("nhl", 3, 20 * 60, listOf(15, 10, 5, 2), firstPoint.position)
            "mlb" -> segment.points.mapNotNull { point ->
                val half = point.inningHalf ?: return@mapNotNull null
                val inning = point.period
                // Each half-inning gets its own slot, bottom halves right after the top
                val position = ((inning - 1) * 2 + if (half == InningHalf.BOTTOM) 1 else 0) * 1_000_000
                val suffix = if (inning % 100 in 11..13) {
                    "th"
                } else {
                    when (inning % 10) {
                        1 -> "st"
                        2 -> "nd"
                        3 -> "rd"
                        else -> "th"
                    }
                }
                // Points in the same half-inning share an id, hence distinctBy; the label reads
                // like "Start of the bottom of the 3rd".
                ScoreCheckpoint(position, "inning:$inning:${half.name}", "Start of the ${half.name.lowercase()} of the $inning$suffix")
            }.distinctBy { it.checkpointId }
            "epl", "mls", "soccer" -> {
                // At most four periods are offered, and the first is included even when the period
                // reads below one.
                val half = clamp(firstPoint.period, 1, 4)
                (1..half).flatMap { period ->
                    val start = getLevelMinMinutes(period)
                    // Minutes run in steps of five from the period's minimum minute up to its end
                    // minute.
                    val endTime = getLevelMinutes(period)
                    (start..endTime step 5).mapNotNull { minute ->
                        val clock = SoccerClock(period, minute, 0, 12, 0)
                        // Minutes beyond the current position are not offered.
                        if (clock.getTotalSeconds() > firstPoint.position) return@mapNotNull null
                        ScoreCheckpoint(
                            checkpointId = "soccer:${clock.getTotalSeconds()}",
                            position = clock.getTotalSeconds(),
                            checkpointLabel = clock.getDisplayTime()
                        )
                    }
                }
            }
            else -> emptyList()
        }.toMutableList()
        // Makes sure a checkpoint sits at the current position before filtering: an existing one
        // is relabelled once the game is over, otherwise a "latest" entry is added.
        val currentLimit = segment.clockSeconds()
        if (checkpoints.any { it.position == currentLimit }) {
            if (timeline.completed) {
                // indexOfLast picks the final entry at that position for the new label.
                val index = checkpoints.indexOfLast { it.position == currentLimit }
                if (index >= 0) {
                    val previous = checkpoints[index]
                    checkpoints[index] = ScoreCheckpoint(previous.position, previous.checkpointId, "End of game")
                }
            }
        } else {
            // For a game in progress with 125 seconds left in an NHL period, the position reads
            // "2:05 left in the", the ordinal, then "period"; other clock leagues say "quarter".
            checkpoints += ScoreCheckpoint(
                checkpointId = "latest:$currentLimit",
                position = currentLimit,
                checkpointLabel = if (timeline.completed) {
                    "End of game"
                } else {
                    val position = when {
                        timeline.leagueId == "mlb" && firstPoint.inningHalf != null ->
                            "${firstPoint.inningHalf.name.lowercase().replaceFirstChar { it.uppercase() }} ${GameStatusHelper.ordinal(firstPoint.period)}"
                        timeline.leagueId in listOf("epl", "mls", "soccer") ->
                            firstPoint.soccerClock?.getDisplayTime() ?: "Match position unavailable"
                        firstPoint.clockSecondsRemaining != null ->
                            "${firstPoint.clockSecondsRemaining.let { "%d:%02d".format(it / 60, it % 60) }} left in the ${GameStatusHelper.ordinal(firstPoint.period)} ${if (timeline.leagueId == "nhl") "period" else "quarter"}"
                        else -> "Current game position"
                    }
                    "Latest checked point · $position"
                }
            )
        }
        // Drops positions outside the segment, keeps the first checkpoint seen at each position,
        // then orders by position.
        return checkpoints
            .filter { it.position >= segment.endSeconds() && it.position <= segment.clockSeconds() }
            .distinctBy { it.position }
            .sortedBy { it.position }
    }
}

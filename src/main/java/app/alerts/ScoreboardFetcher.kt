/*
 * Fetches a league scoreboard from the sports API and reduces each event to status and scores, or,
 * for golf, one event to the leaderboard facts its snapshot needs. A failed fetch, unparsable JSON
 * or a missing required field gives an empty list or null instead of an error, since the
 * SummaryJson readers turn wrong types into null.
 */
package app.alerts

import app.alerts.SummaryJson.arr
import app.alerts.SummaryJson.bool
import app.alerts.SummaryJson.int
import app.alerts.SummaryJson.obj
import app.alerts.SummaryJson.str
import kotlinx.serialization.json.JsonObject

/** The games of a league's scoreboard over [dates] (see [dateRange]): status and scores. */
suspend fun fetchScoreboard(
    dates: String,
    extraQuery: String,
    espnPath: String,
    http: HttpClient,
    leagueKey: String,
    withLeaders: Boolean,
    nowMillis: () -> Long,
): List<ScoreboardGame> {
    // Leaders are asked for only when withLeaders is set.
    val body = http.fetchText(SportsApi.url("$espnPath/scoreboard?dates=$dates$extraQuery" + if (withLeaders) "&enable=leaders" else ""))
        ?: return emptyList()
    val events = SummaryJson.root(body).arr("events").orEmpty().filterIsInstance<JsonObject>()
    return events.mapNotNull { event ->
        val id = event.str("id") ?: return@mapNotNull null
        val competition = event.arr("competitions")?.firstOrNull() as? JsonObject
        val type = competition.obj("status").obj("type")
        // Without a status, a game still to come reads as "pre"; an earlier one is left out.
        val state = type.str("state")
            ?: SummaryJson.epochMillis(event.str("date"))?.takeIf { it > nowMillis() }?.let { "pre" }
            ?: return@mapNotNull null
        // completed falls back to the state being "post" when the flag is absent.
        val (home, away) = SummaryJson.scores(competition)
        ScoreboardGame(id, leagueKey, state, type.bool("completed") ?: (state == "post"), home, away)
    }
}

/** A golf event's state from its scoreboard, with the leaderboard facts the golf questions ask. */
suspend fun fetchGolfSnapshot(
    eventId: String,
    dates: String,
    extraQuery: String,
    espnPath: String,
    http: HttpClient,
): ScoreSnapshot? {
    val body = http.fetchText(SportsApi.url("$espnPath/scoreboard?dates=$dates$extraQuery")) ?: return null
    val event = SummaryJson.root(body).arr("events").orEmpty().filterIsInstance<JsonObject>()
        .firstOrNull { it.str("id") == eventId } ?: return null
    val competition = event.arr("competitions")?.firstOrNull() as? JsonObject ?: return null
    val status = competition.obj("status")
    val type = status.obj("type")
    val state = type.str("state") ?: return null
    val round = status.int("period")
    // Players whose score is missing or not numeric are dropped, and "E" reads as 0.0. A player
    // has started once thru is above zero, and their round falls back to the event's period.
    val field = competition.arr("competitors").orEmpty().filterIsInstance<JsonObject>().mapNotNull { player ->
        val score = player.str("score")?.let { if (it == "E") 0.0 else it.toDoubleOrNull() } ?: return@mapNotNull null
        val holes = player.obj("status").int("thru")
        GolfCompetitorScore(score, holes, holes?.let { it > 0 }, player.obj("status").int("period") ?: round)
    }
    // The lowest score leads: scores -5, -5 and -3 give two leaders, tiedForLead true, and
    // contenderWithinTwo true, since -3 is exactly 2.0 above -5.
    val best = field.minOfOrNull { it.score }
    val leaders = field.filter { it.score == best }
    val detail = type.str("detail").orEmpty()
    // leagueId is the first path segment, such as "golf" for "golf/pga". An empty field leaves the
    // leader facts null, while playoff and weatherDelay come only from the status detail text.
    return ScoreSnapshot(
        leagueId = espnPath.substringBefore('/'),
        statusState = state,
        completed = type.bool("completed") ?: (state == "post"),
        homeScore = null,
        awayScore = null,
        statusDetail = type.str("detail"),
        currentRound = round,
        leadersStarted = if (leaders.isEmpty()) null else leaders.all { it.started == true },
        tiedForLead = if (leaders.isEmpty()) null else leaders.size > 1,
        contenderWithinTwo = best?.let { b -> field.any { it.score != b && it.score - b <= 2.0 } },
        playoff = detail.contains("playoff", ignoreCase = true),
        weatherDelay = detail.contains("delay", ignoreCase = true) || detail.contains("suspended", ignoreCase = true),
        leaderHolesCompleted = leaders.mapNotNull { it.holes }.maxOrNull(),
    )
}

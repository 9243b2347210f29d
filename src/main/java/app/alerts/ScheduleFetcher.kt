/*
 * Fetches a team's schedule events from a sport/league/team path, adding the fixture list for
 * soccer and merging both.
 */
package app.alerts

import android.util.Log

// Fetches the team's schedule; for soccer the fixture list is fetched as well.
suspend fun fetchSchedule(espnPath: String, http: HttpClient): List<ScheduledGame> {
    val parts = espnPath.split("/")
    if (parts.size != 3) {
        Log.w("ScheduleFetcher", "Malformed espn path: $espnPath")
        return emptyList()
    }
    val sport = parts[0]
    val league = parts[1]
    val teamId = parts[2]

    val baseUrl = SportsApi.url("$sport/$league/teams/$teamId/schedule")
    // A failed fetch contributes an empty list rather than aborting the whole schedule.
    val main = http.fetchText(baseUrl)?.let { EventParser.eventsForTeam(it, teamId) } ?: emptyList()
    val fixtures = if (sport == "soccer") {
        http.fetchText("$baseUrl?fixture=true")?.let { EventParser.eventsForTeam(it, teamId) } ?: emptyList()
    } else emptyList()

    // Events present in both lists keep only their first occurrence by eventId.
    return (main + fixtures).distinctBy { it.eventId }
}

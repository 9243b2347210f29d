package app.alerts

import java.util.regex.Pattern

/** Polls ESPN's summary endpoint for a single event. */
suspend fun fetchEventSnapshot(
    eventId: String,
    sport: String,
    http: HttpClient,
    followedTeamId: String,
): ScoreSnapshot? {
    // belt-and-suspenders: only allow path-safe characters in the event id.
    val safeEvent = Pattern.compile("[A-Za-z0-9_-]+")
    if (!safeEvent.matcher(eventId).matches()) return null
    // site.api.espn.com/apis/site/v2/sports/{sport}/summary?event={id}
    val url = SportsApi.url("$sport/summary?event=$eventId")
    // A failed fetch and a body the parser rejects both return null, so callers cannot tell them
    // apart.
    val body = http.fetchText(url) ?: return null
    return SnapshotParser.parse(body, followedTeamId)
}

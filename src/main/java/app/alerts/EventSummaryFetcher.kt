package app.alerts

import java.util.regex.Pattern

/**
Single-fetch path that returns a [PublicEventState] (snapshot +
timeline) backed by one HTTP call to the ESPN summary endpoint.
*/
suspend fun fetchEventSummary(
    eventId: String,
    http: HttpClient,
    sport: String,
    followedTeamId: String,
): PublicEventState? {
    // Rejects empty ids and any character other than letters, digits, underscore or hyphen.
    val safeEvent = Pattern.compile("[A-Za-z0-9_-]+")
    if (!safeEvent.matcher(eventId).matches()) return null
    val url = SportsApi.url("$sport/summary?event=$eventId")
    val body = http.fetchText(url) ?: return null
    // One body feeds both parsers; a null snapshot makes the whole result null, a null timeline
    // does not.
    val snap = SnapshotParser.parse(body, followedTeamId) ?: return null
    val timeline = TimelineParser.parse(body, followedTeamId)
    return PublicEventState(snapshot = snap, timeline = timeline)
}

package app.alerts

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.time.Instant
import java.time.OffsetDateTime

/** Parses a team-schedule payload into [ScheduledGame]s; unrecognized payloads
 *  simply yield an empty list. */
object EventParser {
    val json = Json { ignoreUnknownKeys = true }

    /** All events in a team-schedule `{"team": {...}, "events": [...]}` payload, unless the
     *  payload names a different team than the one we asked for. */
    fun eventsForTeam(payload: String, teamId: String): List<ScheduledGame> {
        // Text that is not JSON, or not an object at the root, yields an empty list instead of
        // throwing.
        val root = runCatching { json.parseToJsonElement(payload).jsonObject }.getOrNull()
            ?: return emptyList()

        val team = root["team"].takeIf { it is JsonObject }?.jsonObject
        val actualTeamId = team?.stringOrNull("id")
        // A missing team id is accepted; only a different one rejects the whole payload.
        if (actualTeamId != null && actualTeamId != teamId) return emptyList()

        val events = root["events"].takeIf { it is JsonArray }?.jsonArray ?: return emptyList()

        // Each bad event is dropped on its own, so one malformed entry cannot empty the list.
        return events.mapNotNull { element ->
            runCatching { element.jsonObject.toScheduledGameOrNull() }.getOrNull()
        }
    }

    /**
     * Returns null when id, date or name is missing or the date cannot be parsed.
     */
    fun JsonObject.toScheduledGameOrNull(): ScheduledGame? {
        val id = stringOrNull("id") ?: return null
        val dateString = stringOrNull("date") ?: return null

        // OffsetDateTime parsing is tried when Instant.parse fails.
        val startMillis = runCatching {
            Instant.parse(dateString).toEpochMilli()
        }.recoverCatching {
            OffsetDateTime.parse(dateString).toInstant().toEpochMilli()
        }.getOrNull() ?: return null

        val name = stringOrNull("name") ?: return null
        val shortName = stringOrNull("shortName") ?: name

        // Only a literal true counts. A missing path means false, but a wrong type along it
        // throws.
        val isCompleted = ((get("competitions")
            ?.jsonArray
            ?.firstOrNull() as? JsonObject)
            ?.get("status")
            ?.jsonObject
            ?.get("type")
            ?.jsonObject
            ?.get("completed") as? JsonPrimitive)
            ?.content == "true"

        return ScheduledGame(
            eventId = id,
            startTimeMillis = startMillis,
            eventName = name,
            shortName = shortName,
            completed = isCompleted,
        )
    }

    /** The content of the primitive under [key], or null when it is missing or not a primitive. */
    fun JsonObject.stringOrNull(key: String): String? = (get(key) as? JsonPrimitive)?.content
}

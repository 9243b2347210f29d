package app.alerts

import java.time.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Small readers over the API's JSON: a wrong type reads as missing. */
internal object SummaryJson {
    /** Lenient, and keys the app does not read are skipped. */
    private val json = StringLookup.lazyParser

    fun root(body: String): JsonObject? = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull()

    fun JsonElement?.obj(key: String): JsonObject? = (this as? JsonObject)?.get(key) as? JsonObject
    fun JsonElement?.arr(key: String): JsonArray? = (this as? JsonObject)?.get(key) as? JsonArray
    fun JsonElement?.str(key: String): String? = (this as? JsonObject)?.let { StringLookup.getString(it, key) }
    fun JsonElement?.num(key: String): Double? = str(key)?.toDoubleOrNull()
    fun JsonElement?.int(key: String): Int? = num(key)?.toInt()
    fun JsonElement?.bool(key: String): Boolean? = str(key)?.toBooleanStrictOrNull()

    /** header.competitions[0] of an event summary. */
    fun competition(root: JsonObject): JsonObject? = root.obj("header").arr("competitions")?.firstOrNull() as? JsonObject

    /** Home and away scores of a competition; null where a side or its score is missing. */
    fun scores(competition: JsonObject?): Pair<Int?, Int?> {
        val sides = competition.arr("competitors").orEmpty().filterIsInstance<JsonObject>()
        fun score(side: String) = sides.firstOrNull { it.str("homeAway") == side }.str("score")?.toDoubleOrNull()?.toInt()
        return score("home") to score("away")
    }

    fun epochMillis(text: String?): Long? = text?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
}

/** Reads the current state of a game from an event summary. */
object SnapshotParser {
    fun parse(body: String, leagueId: String): ScoreSnapshot? = with(SummaryJson) {
        val competition = root(body)?.let(::competition) ?: return null
        val status = competition.obj("status") ?: return null
        val type = status.obj("type")
        val state = type.str("state") ?: return null
        val (home, away) = scores(competition)
        ScoreSnapshot(
            leagueId = leagueId,
            statusState = state,
            completed = type.bool("completed") ?: (state == "post"),
            homeScore = home,
            awayScore = away,
            displayClock = status.str("displayClock"),
            period = status.int("period"),
            statusDetail = type.str("detail"),
            currentRound = if (leagueId == "golf") status.int("period") else null,
            inningDetail = if (leagueId == "mlb") type.str("detail") else null,
        )
    }
}


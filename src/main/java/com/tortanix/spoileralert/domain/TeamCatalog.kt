package com.tortanix.spoileralert.domain

import android.content.Context
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException

/**
 * The teams the app knows, from assets/teams.json: an object keyed by league id, each holding an
 * array of teams ({"id", "name", "espn"}). No file gives an empty catalog.
 */
class TeamCatalog(val teams: List<CatalogTeam>) {
    /** [espn] is the sports API's team id within [leagueId]. */
    data class CatalogTeam(val id: String, val name: String, val leagueId: String, val espn: String?)

    private val byId = teams.associateBy { it.id }

    /** Teams by display name; the first of a repeated name wins. */
    val byName: Map<String, CatalogTeam> = teams.reversed().associateBy { it.name }

    fun teamById(teamId: String?): CatalogTeam? = teamId?.let { byId[it] }

    fun leagueIdForTeam(teamId: String?): String? = teamById(teamId)?.leagueId

    companion object {
        fun parse(text: String): TeamCatalog {
            val root = Json.parseToJsonElement(text) as JsonObject
            return TeamCatalog(root.flatMap { (leagueId, list) ->
                (list as JsonArray).map { team ->
                    val fields = team as JsonObject
                    CatalogTeam(
                        fields.getValue("id").jsonPrimitive.content,
                        fields.getValue("name").jsonPrimitive.content,
                        leagueId,
                        fields["espn"]?.jsonPrimitive?.content,
                    )
                }
            })
        }

        fun load(context: Context): TeamCatalog = try {
            parse(context.assets.open("teams.json").bufferedReader().use { it.readText() })
        } catch (e: IOException) {
            TeamCatalog(emptyList())
        }
    }
}

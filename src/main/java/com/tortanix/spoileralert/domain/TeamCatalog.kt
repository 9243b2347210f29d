package com.tortanix.spoileralert.domain

import android.app.Application
import android.content.Context
import app.functional.TaskAction
import app.alerts.LeagueRegistry
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import java.io.IOException

/**
 * The teams the app knows, from assets/teams.json: an object keyed by the app's league key
 * ([LeagueRegistry.League.sport], e.g. "nfl"), each holding an array of [Team]s. A team's [Team.espn]
 * is its id in the sports API's paths (".../football/nfl/teams/{espn}/schedule"). No file gives an
 * empty catalog.
 */
class TeamCatalog(private val byLeague: Map<String, List<Team>>) {
    /** [espn] is the sports API's team id within [leagueId]. */
    data class CatalogTeam(val id: String, val name: String, val leagueId: String, val espn: String?, val team: Team)

    val teams: List<CatalogTeam> = byLeague.flatMap { (leagueId, list) -> list.map { CatalogTeam(it.id, it.name, leagueId, it.espn, it) } }

    private val byId = teams.associateBy { it.id }

    /** Teams by display name; the first of a repeated name wins. */
    val byName: Map<String, CatalogTeam> = teams.reversed().associateBy { it.name }

    /** One league of the catalog: its key, its name and its teams in file order. */
    data class League(val id: String, val name: String, val teams: List<Team>) {
        /** The league as an entry of a picker list. */
        val item: Item get() = Item(id, name)
    }

    /** The catalog's leagues, in file order, named as the league registry names them. */
    val leagues: List<League> = byLeague.map { (key, list) -> League(key, LeagueRegistry.entries.firstOrNull { it.sport == key }?.name ?: key.uppercase(), list) }

    fun teamById(teamId: String?): CatalogTeam? = teamId?.let { byId[it] }

    fun leagueIdForTeam(teamId: String?): String? = teamById(teamId)?.leagueId

    /** The teams of one league, in file order. */
    fun entriesForLeague(leagueId: String): List<Team> = byLeague[leagueId].orEmpty()

    /** The team of [leagueId] whose API id is [espnId], or null. */
    fun teamByEspn(leagueId: String, espnId: String?): Team? = byLeague[leagueId]?.firstOrNull { espnId != null && it.espn == espnId }

    /** A team's display name from its API id, or "" when the catalog lacks it. */
    fun formatTeam(leagueId: String, espnId: String?): String = teamByEspn(leagueId, espnId)?.name.orEmpty()

    companion object {
        private val json = Json { configureJson(this) }

        /** The catalog's JSON settings: keys the app does not read are skipped. */
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }

        /** A picker entry as a team with that id and name and no aliases. */
        fun fromItem(item: Item): Team = Team(item.id, item.name)

        fun parse(text: String): TeamCatalog {
            val root = json.parseToJsonElement(text) as JsonObject
            return TeamCatalog(root.mapValues { (_, list) -> json.decodeFromJsonElement(ListSerializer(Team.serializer()), list) })
        }

        /** The catalog of assets/teams.json (read by TaskAction kind 6); a missing file gives an empty one. */
        fun load(context: Context): TeamCatalog = try {
            TaskAction(6, context.applicationContext as Application)() as TeamCatalog
        } catch (e: IOException) {
            TeamCatalog(emptyMap())
        }
    }
}

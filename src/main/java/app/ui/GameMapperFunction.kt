/*
 * Either filters a game row into a shielded entry or folds a fetched score answer into timeline
 * state, depending on which constructor built the instance. The first constructor sets kind 0, and
 * invoke then checks one GameEntity against the shield map, the cutoff time, the id set and two
 * league sources. The second sets kind 1, and invoke returns a changed copy of a
 * GameTimelineState. Fields are stored untyped and cast back in invoke, so each cast holds only
 * for the kind its constructor set.
 */
package app.ui

import app.alerts.Answer
import app.alerts.QuestionType as FetchOptions
import app.alerts.ScoreCheckpoint
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import app.shield.ShieldUtils
import com.tortanix.spoileralert.domain.TeamCatalog

class GameMapperFunction : (Any?) -> Any? {
    private val kind: Int
    private val cutoff: Long
    private val source: Any?
    private val ids: Any?
    private val resolver: Any?
    private val teams: Any?

    constructor(source: LinkedHashMap<Long, ShieldEntity>, cutoff: Long, ids: LinkedHashSet<String>, resolver: TeamCatalog?, teams: List<LeagueGameEntity>) {
        kind = 0
        this.source = source
        this.cutoff = cutoff
        this.ids = ids
        this.resolver = resolver
        this.teams = teams
    }

    /**
     * Here the fields carry other meanings: ids holds the checkpoint, resolver the question, teams
     * the answer and cutoff the check time.
     */
    constructor(source: GameTimelineState, ids: ScoreCheckpoint, resolver: FetchOptions, teams: Answer, cutoff: Long) {
        kind = 1
        this.source = source
        this.ids = ids
        this.resolver = resolver
        this.teams = teams
        this.cutoff = cutoff
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val game = value as GameEntity
            val shield = (source as LinkedHashMap<Long, *>)[game.shieldId] as ShieldEntity?
            if (shield == null || shield.kind !in setOf("TEAM", "GAME")) {
                null
            } else if (shield.armed && (ShieldUtils.graceEndMillis(shield) ?: Long.MIN_VALUE) > cutoff) {
                null
            } else {
                val isTeam = shield.kind == "TEAM"
                if (isTeam && game.id in (ids as LinkedHashSet<String>)) {
                    null
                } else {
                    // The catalog is asked first; the league list is searched only when the
                    // catalog is null or returns null, and leagueId can still end up null.
                    val leagueId = (resolver as TeamCatalog?)?.leagueIdForTeam(shield.catalogTeamId)
                        ?: (teams as List<LeagueGameEntity>).firstOrNull { it.eventId == game.id }?.leagueId
                    PackageEntry(shield, game, leagueId)
                }
            }
        }
        else -> {
            // A null input falls back to the state given at construction.
            val current = value as GameTimelineState? ?: source as GameTimelineState
            current.copy(
                historicalLoading = false,
                historicalCheckpointId = (ids as ScoreCheckpoint).checkpointId,
                historicalAnswer = ScoreCheckState(
                    question = resolver as FetchOptions,
                    loading = false,
                    answer = teams as Answer,
                    checkedAtMillis = cutoff,
                    sourceUnavailable = teams == Answer.UNAVAILABLE,
                ),
            )
        }
    }
}

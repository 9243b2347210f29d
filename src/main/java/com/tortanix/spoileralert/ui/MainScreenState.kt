package com.tortanix.spoileralert.ui

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.alerts.LeagueRegistry
import app.shield.GameEntity
import app.shield.LeagueGameEntity
import app.shield.ShieldEntity
import app.shield.VaultEntity
import app.ui.FeaturedToday
import app.ui.PersonalToday
import app.ui.SportPresentation
import java.io.Serializable

/** The shield's catalog team id, when it follows a team. */
val ShieldEntity.team: String? get() = catalogTeamId

/** The followed team's name (the shield's name), or null for other kinds. */
val ShieldEntity.teamName: String? get() = name.takeIf { catalogTeamId != null }

/** Armed by the user (the shield is on), whether or not a game is on now. */
val ShieldEntity.isFollowed: Boolean get() = armed

/** The shields and, per shield id, its saved games from today on, earliest first. */
data class SpoilerUiState(
    val entries: List<ShieldEntity> = emptyList(),
    val details: Map<Long, List<GameEntity>> = emptyMap(),
)

/** A saved game of a shield; [state] is "pre", "in" or "post". */
data class GameStatus(val eventId: String, val name: String, val startMillis: Long, val state: String) : Serializable {
    constructor(game: GameEntity, nowMillis: Long) : this(
        game.id, game.name, game.startMillis,
        when {
            game.completed -> "post"
            game.startMillis <= nowMillis -> "in"
            else -> "pre"
        },
    )
}

/**
 * The game-status view opened from a notification: the shield, its game now, its finished games.
 * Parcelable, as the activity keeps it in saved state.
 */
data class PendingConfirmation(val entry: ShieldEntity, val status: GameStatus?, val history: List<GameStatus>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(arrayOf(
            entry.id, entry.name, entry.aliasesJson, entry.kind, entry.catalogTeamId, entry.gameEventId, entry.armed,
            entry.armedAtMillis, entry.autoDisarmHours, entry.maskedAlerts, entry.pregamePrompts, entry.currentSessionId,
            entry.sessionRevision, entry.autoProtect, entry.gameTimeStoppedAtMillis,
        ))
        dest.writeSerializable(status)
        dest.writeSerializable(ArrayList(history))
    }

    companion object CREATOR : Parcelable.Creator<PendingConfirmation> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): PendingConfirmation {
            val f = source.readSerializable() as Array<Any?>
            val entry = ShieldEntity(
                f[0] as Long, f[1] as String, f[2] as String, f[3] as String, f[4] as String?, f[5] as String?, f[6] as Boolean,
                f[7] as Long?, f[8] as Int, f[9] as Boolean, f[10] as Boolean, f[11] as String?, f[12] as Long, f[13] as Boolean,
                f[14] as Long?,
            )
            return PendingConfirmation(entry, source.readSerializable() as GameStatus?, source.readSerializable() as List<GameStatus>)
        }

        override fun newArray(size: Int) = arrayOfNulls<PendingConfirmation>(size)
    }
}

/** A hidden notification opened from a notification action; [revealInvoker] reveals it on open. */
data class SpoilerRecord(val id: Long, val revealInvoker: Boolean, val sourceContentIntent: PendingIntent?)

/** Today's league games nobody follows: how many, in which leagues. */
data class DashboardSummary(val count: Int, val leagueIds: List<String>)

/** Today at a glance: the followed games, the labelled (featured) league games, the rest. */
internal data class DashboardData(
    val personal: List<PersonalToday>,
    val featured: List<FeaturedToday>,
    val other: List<LeagueGameEntity>,
    val summary: DashboardSummary,
)

/** The last schedule refresh: running, when it last finished, and how many fetches failed. */
data class SyncState(val running: Boolean = false, val lastSyncMillis: Long? = null, val failures: Int = 0)

/** The shield whose notifications a vault row holds. */
val VaultEntity.entryId: Long get() = shieldId

/** Label and glyph of a league's sport, from its API path in [LeagueRegistry]. */
fun sportPresentationFor(leagueId: String?): SportPresentation {
    val sport = LeagueRegistry.entries.firstOrNull { it.sport == leagueId }?.leagueId?.substringBefore('/')
    return when (sport) {
        "football" -> SportPresentation("Football", "\ud83c\udfc8")
        "basketball" -> SportPresentation("Basketball", "\ud83c\udfc0")
        "hockey" -> SportPresentation("Hockey", "\ud83c\udfd2")
        "baseball" -> SportPresentation("Baseball", "\u26be")
        "soccer" -> SportPresentation("Soccer", "\u26bd")
        "golf" -> SportPresentation("Golf", "\u26f3")
        "racing" -> SportPresentation("Racing", "\ud83c\udfce")
        else -> SportPresentation("Sports", "\ud83c\udfc5")
    }
}

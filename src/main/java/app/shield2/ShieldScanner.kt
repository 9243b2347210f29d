package app.shield2

import android.content.Context
import app.util.ProtectionTimer
import app.shield.ShieldUtils
import app.shield.SpoilerAlertChecker
import com.tortanix.spoileralert.data.AppDatabase
import com.tortanix.spoileralert.domain.TeamCatalog

class ShieldScanner {

    /**
     * Composes the tile state: if any stored shield is currently active the
     * tile is armed with the one expiring first; otherwise every team shield
     * with an upcoming game becomes an idle candidate.
     */
    suspend fun collectCandidates(context: Context, armer: SpoilerAlertChecker): TileState {
        val vaulted = armer.database.shieldDao().getAllShields()
        val active = vaulted.filter { ProtectionTimer.isActive(it, System.currentTimeMillis()) }
            .map { it.shield }
        if (active.isNotEmpty()) {
            // Shields with no expiry sort last. primary can't be null here because active is not
            // empty.
            val primary = active.minByOrNull { ShieldUtils.endMillis(it) ?: Long.MAX_VALUE }
            // If the expiry is missing or already past, the end time is shown instead.
            return TileState(
                armed = true,
                activeName = primary?.name,
                activeExpiresAtMillis = if (primary == null) null else
                    ShieldUtils.endMillis(primary)?.takeIf { it > System.currentTimeMillis() }
                        ?: ShieldUtils.graceEndMillis(primary),
            )
        }
        // If teams.json is missing or malformed, teams is null. Candidates then get a null
        // leagueId instead of failing.
        val teams = runCatching {
            TeamCatalog.parse(
                context.applicationContext.assets.open("teams.json").bufferedReader().use { it.readText() }
            )
        }.getOrNull()
        val now = System.currentTimeMillis()
        // Games that started up to four hours ago still count.
        val openFrom = now - 14_400_000L
        // Only TEAM shields that have a game starting at or after openFrom become candidates.
        val candidates = vaulted.map { it.shield }
            .filter { it.kind == "TEAM" }
            .mapNotNull { shield ->
                val game = armer.database.gamesDao()
                    .upcomingGames(shield.id, openFrom).firstOrNull()
                    ?: return@mapNotNull null
                val entry = teams?.leagueIdForTeam(shield.catalogTeamId)
                ShieldCandidate(
                    shieldId = shield.id,
                    name = game.shortName,
                    leagueId = entry,
                    eventId = game.id,
                    // Ten minutes before the game starts.
                    hidesAtMillis = (game.startMillis - 600_000L)
                        .takeIf { shield.autoProtect || vaulted.any {
                            it.shield.kind == "GAME" &&
                                it.shield.gameEventId == game.id && it.shield.autoProtect
                        } },
                )
            }
        // The list is empty when no team shield has a game.
        return TileState(armed = false, idleCandidates = candidates)
    }

    companion object {
        /** Builds the tile state from the app's database. */
        suspend fun load(context: Context): TileState =
            TileState.scanner.collectCandidates(
                context,
                SpoilerAlertChecker(context, AppDatabase.getInstance(context)),
            )
    }
}

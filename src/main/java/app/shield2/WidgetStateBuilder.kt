/*
 * Builds a WidgetState for one instant from shields, games and a hidden count. Shields are first
 * re-marked as armed or not by ProtectionTimer at nowMillis, then matched to games and ranked by
 * end time.
 */
package app.shield2

import app.util.ProtectionTimer
import app.shield.GameEntity
import app.shield.ShieldUtils
import app.shield.ShieldWithSession

internal object WidgetStateBuilder {
    suspend fun build(
        shields: List<ShieldWithSession>,
        games: List<GameEntity>,
        hiddenCount: Int,
        nowMillis: Long,
    ): WidgetState {
        // FANTASY shields are left out of every result below.
        val list = shields.filter { it.shield.kind != "FANTASY" }
        val ds = list.map { item ->
            item.shield.copy(
                armed = ProtectionTimer.isActiveAt(item, nowMillis),
            )
        }
        // The first game in list order with a matching kept shield wins, and unmatched games are
        // skipped.
        val game = games.firstNotNullOfOrNull { g ->
            ds.find { it.id == g.shieldId }?.let { Pair(g, it) }
        }
        val nextHidesAtMillis = game?.let { gKey ->
            val gameKey = gKey.first
            // With auto-protect on, the game hides ten minutes before it starts.
            if (games.any { it.id == gameKey.id && ds.any { g -> g.id == it.shieldId && g.autoProtect } }) {
                // For example, a start of 3,600,000 gives a hide time of 3,000,000.
                gameKey.startMillis - 10L * 60_000L
            } else {
                null
            }
        }
        val previewShield = ds
            .filter { it.armed }
            .minByOrNull {
                // Armed shields without an end time sort last.
                ShieldUtils.endMillis(it) ?: Long.MAX_VALUE
            }
        val hasShields = ds.isNotEmpty()
        val nextGame = game?.first
        val nextShieldName = game?.second?.name
        // This is false when there is no next game.
        val nextShieldArmed = game?.second?.armed == true
        val armedCount = ds.count { it.armed }
        val hasHidden = hiddenCount > 0
        val armedName = previewShield?.name
        // A missing or past end time falls back to the grace end.
        val previewEndMillis = previewShield?.let { shield ->
            (ShieldUtils.endMillis(shield) ?: 0L).takeIf { it > nowMillis } ?: ShieldUtils.graceEndMillis(shield)
        }
        return WidgetState(
            hasShields,
            nextGame,
            nextHidesAtMillis,
            nextShieldName,
            nextShieldArmed,
            armedCount,
            hasHidden,
            armedName,
            previewEndMillis
        )
    }
}

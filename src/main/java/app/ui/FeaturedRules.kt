package app.ui

import app.shield.LeagueGameEntity
import java.time.ZoneId

/** Which league games Home features, and why. */
object FeaturedRules {
    /**
     * The reason [game] is featured: the label the feed gives it (e.g. a playoff round); null when it
     * has none. [zone] is the viewer's zone, which the label rule does not need.
     */
    fun reasonFor(game: LeagueGameEntity, zone: ZoneId): String? = game.label
}

/*
 * Pairs a league game with the text explaining why it is featured.
 */
package app.ui

import app.shield.LeagueGameEntity

data class FeaturedToday(val game: LeagueGameEntity, val reason: String)

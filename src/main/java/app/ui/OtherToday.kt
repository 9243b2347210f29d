/*
 * Pairs a count with a list of league ids.
 */
package app.ui

internal data class OtherToday(val count: Int, val leagueIds: List<String>)

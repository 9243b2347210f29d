/*
 * Immutable pair of two separate session id sets, each free of duplicates.
 */
package app.shield

data class RevealSelection(val sessionIds: Set<String>, val fantasySessionIds: Set<String>)

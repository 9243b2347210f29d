/*
 * Pairs a stored vault item with a flag recording whether it was inserted.
 */
package app.shield

data class Persisted(
    val item: VaultEntity,
    val inserted: Boolean
)

/*
 * Bundles a session token with its shield and a list of hidden entries.
 */
package app.shield

data class Expired(
    val token: SessionToken,
    val shield: ShieldEntity,
    val hidden: List<*>
)

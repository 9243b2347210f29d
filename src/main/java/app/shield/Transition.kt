/*
 * Pairs the token a change started from with the shield row written for it.
 */
package app.shield

data class Transition(
    val previous: SessionToken?,
    val current: ShieldEntity
)

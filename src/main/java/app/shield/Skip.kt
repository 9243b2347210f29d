/*
 * An ArmMode case that carries the skip reason as text.
 */
package app.shield

data class Skip(val reason: String) : ArmMode

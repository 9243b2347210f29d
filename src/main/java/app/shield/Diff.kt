/*
 * Holds a name, aliases as JSON text, a start time and a changed flag.
 */
package app.shield

data class Diff(
    val name: String,
    val aliasesJson: String,
    val startMillis: Long,
    val changed: Boolean,
)

/*
 * Untyped holder pairing a shield list with an action map; element types are Any.
 */
package app.shield

data class ProtectionUiSnapshot(val shields: List<Any>, val actions: Map<Any, Any>)

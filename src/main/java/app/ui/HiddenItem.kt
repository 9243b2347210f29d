/*
 * HideResult holding the hidden vault row's id and source label.
 */
package app.ui

internal data class Hidden(val vaultRowId: Long, val sourceLabel: String) : HideResult

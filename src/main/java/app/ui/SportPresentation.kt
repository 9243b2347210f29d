package app.ui

/**
 * Pairs a label with its glyph string; equality compares both fields.
 */
data class SportPresentation(val label: String, val glyph: String)

package app.ui

/**
 * Pairs a label with its glyph string; equality compares both fields.
 */
data class SportPresentation(val label: String, val glyph: String) {
    companion object {
        /** The presentation of the sport of league [key] (see [com.tortanix.spoileralert.ui.sportPresentationFor]). */
        fun of(key: String?): SportPresentation = com.tortanix.spoileralert.ui.sportPresentationFor(key)
    }
}

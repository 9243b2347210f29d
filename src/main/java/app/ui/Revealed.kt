package app.ui

/** Revealed state with its title and text. */
data class Revealed(val title: String, val text: String) : Play

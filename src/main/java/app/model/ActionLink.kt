package app.model

/** A link-style action with its title. */
data class ActionLink(val title: String)

package app.shield

/** A help card: a title (left out when blank) and its body. */
data class HelpCard(val title: String, val body: String)

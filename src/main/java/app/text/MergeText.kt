package app.text

/**
 * Text of a conversation after a new notification of it: a conversation notification repeats its
 * recent messages, so lines already held are kept once and the new ones follow. With a count of
 * one message or a single-line text the new text is simply appended.
 */
fun mergeText(previousCount: Int, incomingCount: Int, previousText: String, incomingText: String): String {
    val old = previousText.lines().filter { it.isNotBlank() }
    val new = incomingText.lines().filter { it.isNotBlank() }
    if (previousCount <= 1 && incomingCount <= 1 && old.size <= 1 && new.size <= 1) {
        return (old + new).distinct().joinToString("\n")
    }
    // The longest tail of the old text that starts the new text is not repeated.
    val overlap = (minOf(old.size, new.size) downTo 0).first { n -> old.takeLast(n) == new.take(n) }
    return (old + new.drop(overlap)).joinToString("\n")
}

package com.tortanix.spoileralert.domain

import java.util.Locale

/** Canonical forms used to match names (conversation titles, aliases) regardless of spacing or case. */
object Canonicals {
    /** Trimmed, inner whitespace collapsed to one space, lower-cased; null when nothing is left. */
    fun canonical(name: String): String? =
        name.trim().replace(Regex("\\s+"), " ").lowercase(Locale.ROOT).takeIf { it.isNotEmpty() }
}

package com.tortanix.spoileralert.domain

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val id: String,
    val name: String,
    val aliases: List<String> = emptyList(),
    val short: List<String> = emptyList(),
    val nameShort: Boolean = false,
    val espn: String? = null,
) {
    /**
     * Alias list for this team, in two groups:
     *   1. regular aliases (the name unless [nameShort], plus [aliases]).
     *   2. short aliases (the name if [nameShort], plus [short]), flagged as short-only.
     *
     * Entries are lowercased and trimmed, blanks are dropped, duplicates removed,
     * and short aliases already present in (1) are left out.
     */
    fun allAliases(): List<SpoilerAlias> {
        val base = mutableListOf<String>()
        // When nameShort is set, the name goes to the short-only group instead.
        if (!nameShort) base.add(name)
        base.addAll(aliases)
        val baseNorm = base
            .map { it.lowercase().trim() }
            .filter { it.isNotEmpty() }
            .distinct()

        val shortSource = if (nameShort) mutableListOf(name) else mutableListOf<String>()
        shortSource.addAll(short)
        val shortseen = mutableSetOf<String>()
        // A short alias is kept once, and only if no regular alias matches it. For example, short
        // ["LAL", "lal", "Lakers"] with aliases ["Lakers"] yields just "lal".
        val shortOnly = shortSource
            .map { it.lowercase().trim() }
            .filter { it.isNotEmpty() && shortseen.add(it) && !baseNorm.contains(it) }

        // Regular aliases always come before short-only ones.
        return baseNorm.map { SpoilerAlias(it) } +
            shortOnly.map { SpoilerAlias(it, short = true) }
    }
}

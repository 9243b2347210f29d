package com.tortanix.spoileralert.domain

/** The shield alias of Team.allAliases and ShieldUtils: one class, [Alias]. */
typealias SpoilerAlias = Alias

/** The matching rule built from a shield (ShieldUtils.toDomain): one class, [ArmedShield]. */
typealias AlertRule = ArmedShield

/** Expands a CUSTOM shield's alias into the spellings it should match. */
object AliasExpander {
    /** The alias itself plus, when it differs, its spelling without punctuation ("st. louis" -> "st louis"). */
    fun expand(alias: Alias): List<Alias> {
        val text = alias.text.trim().lowercase()
        if (text.isEmpty()) return emptyList()
        val plain = text.replace(Regex("[^\\p{L}\\p{N}\\s]"), " ").replace(Regex("\\s+"), " ").trim()
        return listOfNotNull(alias.copy(text = text), plain.takeIf { it.isNotEmpty() && it != text }?.let { alias.copy(text = it) })
    }
}

/** Result words that give a game away whoever played; team and game shields match them too. */
object GenericSpoilerAliases {
    val aliases: List<Alias> = listOf("final score", "full time", "full-time", "wins", "beats", "defeats", "highlights", "recap")
        .map { Alias(it) }

    fun isGeneric(alias: Alias): Boolean = aliases.any { it.text == alias.text }
}

/** A name reduced to the key that name matching compares. */
object NameCanonicalizer {
    data class Canonical(val key: String)

    fun canonical(name: String): Canonical = Canonical(Canonicals.canonical(name).orEmpty())
}

/** A followed team as the team lists hold it (CombineFunction): one class, [Team]. */
typealias TeamEntity = Team

package com.tortanix.spoileralert.domain

import java.util.Locale

/** Whole-word, case-insensitive search of one alias in a notification's text. */
object AliasMatcher {
    fun normalize(text: String): String = text.lowercase(Locale.ROOT).replace('\u2019', '\'')

    /** True when [alias] occurs in [content] with no letter or digit right before or after it. */
    fun containsWord(content: String, alias: String): Boolean {
        val needle = normalize(alias).trim()
        if (needle.isEmpty()) return false
        val haystack = normalize(content)
        var from = 0
        while (true) {
            val at = haystack.indexOf(needle, from)
            if (at < 0) return false
            val end = at + needle.length
            val before = at == 0 || !haystack[at - 1].isLetterOrDigit()
            val after = end == haystack.length || !haystack[end].isLetterOrDigit()
            if (before && after) return true
            from = at + 1
        }
    }

    /**
     * Whether [alias] counts at [level]: OFF matches nothing; STRICT only the shield's own regular
     * aliases; AGGRESSIVE also its short aliases and, for shields that match patterns, the generic
     * result words.
     */
    fun matches(content: String, alias: Alias, rule: ArmedShield, level: ProtectionLevel): Boolean {
        val allowed = when (level) {
            ProtectionLevel.OFF -> false
            ProtectionLevel.STRICT -> !alias.short && !GenericSpoilerAliases.isGeneric(alias)
            ProtectionLevel.AGGRESSIVE -> !GenericSpoilerAliases.isGeneric(alias) || rule.matchesPatterns
        }
        return allowed && containsWord(content, alias.text)
    }

    /** [containsWord] with the alias first: whether [alias] occurs as a whole word in [text]. */
    fun match(alias: String, text: String): Boolean = containsWord(text, alias)
}

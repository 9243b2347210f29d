package com.tortanix.spoileralert.domain

/** Picks the shield whose aliases a notification's text mentions. */
object NotificationMatcher {
    /** The first rule, in the given order, with an alias that counts at [level]; null when none. */
    fun match(content: String, rules: List<ArmedShield>, level: ProtectionLevel): ArmedShield? =
        rules.firstOrNull { rule -> rule.aliases.any { AliasMatcher.matches(content, it, rule, level) } }

    /** A text in the form alias matching compares: lower-cased, typographic apostrophes made plain. */
    fun normalize(text: String): String = AliasMatcher.normalize(text)

    /** The canonical key a name resolves to (trimmed, spaces collapsed, lower-cased); null when blank. */
    fun resolve(name: String): String? = Canonicals.canonical(name)
}

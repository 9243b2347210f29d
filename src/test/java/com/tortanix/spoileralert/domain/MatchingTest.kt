/*
 * Unit tests, with no Android runtime, for matching notification text against armed shields and
 * for the per-app policy. Two shields are used: id 1 is Lakers, with the team's aliases plus the
 * generic spoiler words and pattern matching on, and id 2 is Derby, built from the expanded alias
 * "St. Louis". match() returns the id of the matched shield, or null, at a given protection level.
 */
package com.tortanix.spoileralert.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MatchingTest {
    /**
     * The team's short form "LAL" and the generic words ride on this shield, so the tests
     * attribute those hits to id 1.
     */
    private val lakers = ArmedShield(1, "Lakers", Team("lal", "Lakers", short = listOf("LAL")).allAliases() + GenericSpoilerAliases.aliases, matchesPatterns = true)
    /**
     * Expansion lets both "st louis" and "St. Louis!" hit this shield, as
     * aliasesMatchWholeWordsOnly checks.
     */
    private val custom = ArmedShield(2, "Derby", AliasExpander.expand(Alias("St. Louis")))

    private fun match(text: String, level: ProtectionLevel) = NotificationMatcher.match(text, listOf(lakers, custom), level)?.id

    @Test
    fun levelsDecideWhichAliasesCount() {
        // Upper-case "LAKERS" still matches at STRICT, so case is ignored.
        assertEquals(1L, match("LAKERS rally late", ProtectionLevel.STRICT))
        // Short aliases and generic result words count only at AGGRESSIVE.
        assertNull(match("LAL 102", ProtectionLevel.STRICT))
        assertEquals(1L, match("LAL 102", ProtectionLevel.AGGRESSIVE))
        // "Denver wins again" names neither shield; only the generic words at AGGRESSIVE make it
        // hit shield 1.
        assertNull(match("Denver wins again", ProtectionLevel.STRICT))
        assertEquals(1L, match("Denver wins again", ProtectionLevel.AGGRESSIVE))
        assertNull(match("Lakers rally late", ProtectionLevel.OFF))
    }

    @Test
    fun aliasesMatchWholeWordsOnly() {
        // "Lakersfan" must not match even at the loosest level: an alias inside a longer word does
        // not count.
        assertNull(match("The Lakersfan club", ProtectionLevel.AGGRESSIVE))
        assertEquals(2L, match("st louis scores", ProtectionLevel.STRICT))
        assertEquals(2L, match("St. Louis!", ProtectionLevel.STRICT))
    }

    @Test
    fun appPolicyPicksLevelAndFantasyHiding() {
        // A package listed in the set gets OFF; an unlisted one gets STRICT, and the ESPN score
        // app gets AGGRESSIVE.
        assertEquals(ProtectionLevel.OFF, ShieldModeResolver.modeFor("com.whatsapp", setOf("com.whatsapp")))
        assertEquals(ProtectionLevel.STRICT, ShieldModeResolver.modeFor("com.whatsapp", emptySet()))
        assertEquals(ProtectionLevel.AGGRESSIVE, ShieldModeResolver.modeFor("com.espn.score_center", emptySet()))
        // A listed fantasy package is hidden only while a fantasy rule exists.
        assertEquals(true, ShieldPolicy.shouldHide("fantasy.app", setOf("fantasy.app"), emptySet(), hasFantasyRule = true))
        assertEquals(false, ShieldPolicy.shouldHide("fantasy.app", setOf("fantasy.app"), emptySet(), hasFantasyRule = false))
    }
}

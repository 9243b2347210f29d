/*
 * Turns stored shield rows into domain alert rules and computes their disarm timing. Alias lists
 * are stored as JSON and go through one shared Json instance, so encoding and decoding stay
 * consistent. An unarmed shield has no end time.
 */
package app.shield

import com.tortanix.spoileralert.domain.AlertRule
import com.tortanix.spoileralert.domain.AliasExpander
import com.tortanix.spoileralert.domain.GenericSpoilerAliases
import com.tortanix.spoileralert.domain.SpoilerAlias
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object ShieldUtils {
  val HOUR_MILLIS: Long = TimeUnit.HOURS.toMillis(1)

  val json: Json = Json { ignoreUnknownKeys = true }
  val aliasListSerializer = ListSerializer(SpoilerAlias.serializer())

  fun encodeAliases(aliases: List<SpoilerAlias>) = json.encodeToString(aliasListSerializer, aliases)

  // One hour past the auto-disarm time.
  fun graceEndMillis(shield: ShieldEntity) = endMillis(shield)?.plus(HOUR_MILLIS)

  @JvmStatic
  fun endMillis(shield: ShieldEntity): Long? = shield.armedAtMillis?.let {
    // Example: armed at 1,000 ms with 2 hours gives 7,201,000 ms, so graceEndMillis returns
    // 10,801,000.
    it + TimeUnit.HOURS.toMillis(shield.autoDisarmHours.toLong())
  }

  fun ShieldEntity.toDomain(): AlertRule {
    // Malformed JSON makes this throw; unknown keys inside each alias are skipped.
    val decodedAliases = json.decodeFromString(aliasListSerializer, aliasesJson)
    // Custom aliases are expanded; team and game shields also get the generic aliases, deduplicated by text.
    val aliases =
      when (this.kind) {
        "CUSTOM" -> decodedAliases.flatMap { AliasExpander.expand(it) }.distinct()
        "TEAM", "GAME" ->
          (decodedAliases + GenericSpoilerAliases.aliases)
            .distinctBy(SpoilerAlias::text)
        else -> decodedAliases
      }
    // Only TEAM and GAME match patterns; kind strings compare case-sensitively, so "team" falls to
    // the default branch.
    return AlertRule(
      id = this.id,
      name = this.name,
      aliases = aliases,
      maskedAlerts = this.maskedAlerts,
      matchesPatterns = this.kind == "TEAM" || this.kind == "GAME",
    )
  }
}

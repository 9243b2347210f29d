/*
 * Provides a single function object whose behavior is fixed by the kind given at construction, so
 * one class serves as many different lambdas. Each call casts item to the type that kind expects,
 * and a mismatched item throws ClassCastException. The kinds act as key or field selectors,
 * predicates, formatters, and configurers of a JSON builder, a serial descriptor builder or a
 * graphics layer, the configurers returning Unit. Any kind outside 0 to 28 reaches the final
 * branch and returns the id of a domain Item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functional

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.json.DeferredDescriptor
import app.json.JsonElementLambda
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import java.text.DateFormat
import java.util.Date

class ItemMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                // Returns a Boolean, true only when item is null.
                val result = item == null
                return result
            }
            1 -> {
                return Unit
            }
            // Registers the five JSON element subtypes by name, each wrapped in a
            // DeferredDescriptor holding a JsonElementLambda whose index, 0 to 4, follows the
            // order of the names.
            2 -> {
                (item as ClassSerialDescriptorBuilder).element("JsonPrimitive", DeferredDescriptor(JsonElementLambda(0)))
                item.element("JsonNull", DeferredDescriptor(JsonElementLambda(1)))
                item.element("JsonLiteral", DeferredDescriptor(JsonElementLambda(2)))
                item.element("JsonObject", DeferredDescriptor(JsonElementLambda(3)))
                item.element("JsonArray", DeferredDescriptor(JsonElementLambda(4)))
                return Unit
            }
            3 -> {
                val entry = item as Map.Entry<*, *>
                val k = entry.key as String
                val v = entry.value as JsonElement
                // Builds one JSON object member: printQuoted writes the key in quotes with
                // escaping, then a colon and the value's text follow, so key a with value 1 gives
                // "a":1.
                return StringBuilder().apply {
                    printQuoted(k)
                    append(':')
                    append(v)
                }.toString()
            }
            4 -> {
                val result = com.tortanix.spoileralert.domain.NotificationMatcher.normalize(item as String)
                return result
            }
            5 -> {
                val result = com.tortanix.spoileralert.domain.NotificationMatcher.resolve(item as String)
                return result
            }
            6 -> {
                val result = com.tortanix.spoileralert.domain.PlayerCatalog.configureJson(item as JsonBuilder)
                return result
            }
            7 -> {
                val result = com.tortanix.spoileralert.domain.TeamCatalog.fromItem(item as com.tortanix.spoileralert.domain.Item)
                return result
            }
            8 -> {
                val result = com.tortanix.spoileralert.domain.TeamCatalog.configureJson(item as JsonBuilder)
                return result
            }
            // Only skips unknown keys; kinds 10 to 14 also turn on lenient parsing.
            9 -> {
                (item as JsonBuilder).apply { ignoreUnknownKeys = true }
                return Unit
            }
            10 -> {
                (item as JsonBuilder).apply {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                return Unit
            }
            11 -> {
                (item as JsonBuilder).apply {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                return Unit
            }
            12 -> {
                (item as JsonBuilder).apply {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                return Unit
            }
            13 -> {
                (item as JsonBuilder).apply {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                return Unit
            }
            14 -> {
                (item as JsonBuilder).apply {
                    ignoreUnknownKeys = true
                    isLenient = true
                }
                return Unit
            }
            15 -> {
                val result = (item as app.shield.LeagueGameEntity).completed
                return result
            }
            16 -> {
                item as app.shield.ShieldEntity
                // True only for shields whose kind is exactly TEAM and that are linked to a
                // catalog team; any other kind string, including a different letter case, gives
                // false.
                val result = item.kind == "TEAM" && item.catalogTeamId != null
                return result
            }
            17 -> {
                val result = (item as app.ui.InterestToday).game.eventId
                return result
            }
            18 -> {
                val result = (item as app.ui.FeaturedToday).game.eventId
                return result
            }
            19 -> {
                item as app.ui.PersonalToday
                // Pairs the game id with the shield id, so the same game seen through two shields
                // gives two distinct keys.
                val result = item.game.id to item.shield.id
                return result
            }
            20 -> {
                val result = (item as app.ui.InstalledApp).packageName
                return result
            }
            21 -> {
                val result = (item as app.ui.InstalledApp).label
                return result
            }
            22 -> {
                val result = (item as app.ui.InstalledApp).packageName
                return result
            }
            23 -> {
                val result = (item as app.ui.InstalledApp).packageName
                return result
            }
            24 -> {
                val result = (item as app.data.EventRecord).eventId
                return result
            }
            25 -> {
                // Treats item as epoch milliseconds and formats only the time of day, in the short
                // style of the default locale and time zone.
                val result = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(item as Long))
                return result
            }
            26 -> {
                val result = (item as com.tortanix.spoileralert.domain.Team).id
                return result
            }
            // Tilts the layer 45 degrees about its vertical axis.
            27 -> {
                (item as GraphicsLayerScope).rotationY = 45f
                return Unit
            }
            28 -> {
                // Reads the Team from the second half of a pair; the first half is ignored.
                val result = ((item as Pair<*, *>).second as com.tortanix.spoileralert.domain.Team).id
                return result
            }
        }
        // Also reached by any unlisted kind, since every listed branch returns.
        val result = (item as com.tortanix.spoileralert.domain.Item).id
        return result
    }
}

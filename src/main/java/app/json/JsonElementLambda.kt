/*
 * Gives, when called, the descriptor of the JSON element serializer chosen by the kind fixed at
 * construction, and fits DeferredDescriptor's constructor; the suppression lets this file reach
 * those non-public serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/** The descriptor of one JSON element serializer: 0 primitive, 1 null, 2 literal, 3 object, else array. */
class JsonElementLambda(val kind: Int) : () -> SerialDescriptor {
    /**
     * Kinds below 0 or above 3 all fall to the array descriptor, e.g. kind 7 gives
     * JsonArraySerializer's.
     */
    override fun invoke(): SerialDescriptor = when (kind) {
        0 -> JsonPrimitiveSerializer.descriptor
        1 -> JsonNullSerializer.descriptor
        2 -> JsonLiteralSerializer.descriptor
        3 -> JsonObjectSerializer.descriptor
        else -> JsonArraySerializer.descriptor
    }
}

/*
 * Serializes JSON primitives by delegating to the null or literal serializer, and deserializes by
 * reading a whole element and rejecting anything that is not a primitive.
 */
package json

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // Works only with a JSON decoder, since it reads a whole element rather than a single
        // value.
        val result = decoder.asJsonDecoder().decodeJsonElement()
        if (result !is JsonPrimitive) {
            // The offset is -1 because a decoded element carries no source position.
            throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        }
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        verify(encoder)
        // JsonNull goes to its own serializer, and any other primitive is cast to JsonLiteral.
        if (value is JsonNull) {
            encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
        } else {
            encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}

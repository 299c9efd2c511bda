/*
 * Sealed base for a JSON string format that shares one configuration and serializers module across
 * its encode and decode paths. Encoding streams through a composer, plain or indenting, into a
 * writer that is released afterwards. String decoding runs a streaming decoder over a lexer and
 * then demands end of input, while tree decoding picks a decoder by element kind. The Default
 * companion is a ready instance with an empty module.
 */
package json

import json.internal.Composer
import json.internal.ComposerWithPrettyPrint
import json.internal.DescriptorSchemaCache
import json.internal.JsonPrimitiveDecoder
import json.internal.JsonToStringWriter
import json.internal.JsonTreeDecoder
import json.internal.JsonTreeListDecoder
import json.internal.StreamingJsonDecoder
import json.internal.StreamingJsonEncoder
import json.internal.StringJsonLexer
import json.internal.WriteMode
import kotlinx.serialization.StringFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

public sealed class JsonFormat(
    internal val configuration: JsonConfiguration, 
    override val serializersModule: SerializersModule
) : StringFormat {

    /**
     * Created once per format instance, so every call on that instance shares it.
     */
    internal val typeCache: DescriptorSchemaCache = DescriptorSchemaCache()

    public final override fun <T> encodeToString(
        serializer: SerializationStrategy<T>,
        value: T
    ): String {
        val writer = JsonToStringWriter()
        try {
            // A fresh array per call with one null slot per WriteMode, so nothing carries over
            // between calls.
            val modeReuseCache = arrayOfNulls<JsonEncoder>(WriteMode.entries.size)
            val composer: Composer = if (configuration.prettyPrint) {
                ComposerWithPrettyPrint(writer, this)
            } else {
                Composer(writer)
            }
            StreamingJsonEncoder(composer, this, WriteMode.OBJ, modeReuseCache).encodeSerializableValue(serializer, value)
            return writer.toString()
        } finally {
            // Runs even when serialization throws, and the text is read before release.
            writer.release()
        }
    }

    public fun <T> decodeFromJsonElement(
        deserializer: DeserializationStrategy<T>,
        element: JsonElement
    ): T {
        // Objects and arrays get tree decoders, while a literal or JsonNull goes to the primitive
        // decoder.
        val input = when (element) {
            is JsonObject -> JsonTreeDecoder(this, element, null, null)
            is JsonArray -> JsonTreeListDecoder(this, element)
            is JsonLiteral, JsonNull -> JsonPrimitiveDecoder(this, element as JsonPrimitive)
        }
        return input.decodeSerializableValue(deserializer)
    }

    public final override fun <T> decodeFromString(
        deserializer: DeserializationStrategy<T>,
        string: String
    ): T {
        val lexer = StringJsonLexer(string)
        val input = StreamingJsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        val result = input.decodeSerializableValue(deserializer)
        // Token 10 marks the end of the input
        if (lexer.consumeNextToken().toInt() != 10) {
            lexer.fail("Expected EOF after parsing, but had ${lexer.source[lexer.currentPosition - 1]} instead")
        }
        return result
    }

    /**
     * Default format instance that can be used either as `JsonFormat.Default` or as a companion object.
     */
    public companion object Default : JsonFormat(
        JsonConfiguration(
            false,
            false,
            false,
            false,
            false,
            true,
            "    ",
            false,
            false,
            "type",
            false,
            true,
            false,
            false,
            ClassDiscriminatorMode.POLYMORPHIC
        ), EmptySerializersModule()
    )
}

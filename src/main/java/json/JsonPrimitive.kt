/*
 * Sealed base for JSON primitives, literal or null, whose text form is their content and whose
 * serializer is JsonPrimitiveSerializer.
 */
package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Class representing any possible JSON primitive, both [literal][JsonLiteral] or [null][JsonNull]
 */
@Serializable(with = JsonPrimitiveSerializer::class)
public sealed class JsonPrimitive : JsonElement() {
    public abstract val content: String
    public abstract val p: Boolean

    /**
     * toString returns content unchanged.
     */
    override fun toString(): String = content

    public companion object {
        public fun serializer(): KSerializer<JsonPrimitive> = JsonPrimitiveSerializer
    }
}

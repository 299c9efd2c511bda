/*
 * Builds, each time it is invoked, a message naming the block type identifier that was met and the
 * type that was expected.
 */
package app.cache

import app.core.support.BlockTypeMapper
import app.core.support.MessageBuilder

class UnexpectedBlockTypeError(
    private val providedIdentifier: Short,
    private val expectedType: Int
) : Function0<String> {
    override fun invoke(): String {
        val expected = expectedType
        val expectedId = BlockTypeMapper.toTypeId(expected)
        val builder = StringBuilder()
        // Type 1 prints EVENT and type 2 prints META; for any other value the when yields null,
        // and StringBuilder appends the text "null".
        builder.append("Unexpected block type identifier=")
            .append(providedIdentifier)
            .append(" met, was expecting ")
            .append(
            when(expected) {
                1 -> "EVENT"
                2 -> "META"
                else -> null
            }
        ).append("(")
        return MessageBuilder.finish(builder, expectedId, ")")
    }
}

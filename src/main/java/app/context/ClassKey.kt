/*
 * Context key identified only by its descriptor: equals and hashCode both defer to descriptor, so
 * two keys wrapping equal descriptors act as the same key in hashed collections.
 */
package app.context

import pe.C_2

class ClassKey(
    override val descriptor: Ad.e_2
) : ContextKey,
    DescriptorKey {
    val cachedDescriptor = descriptor

    override val type: C_2
        get() = descriptor.t()

    override fun equals(other: Any?): Boolean {
        val otherDescriptor = (other as? ClassKey)?.descriptor

        return descriptor == otherDescriptor
    }

    override fun hashCode(): Int {
        return descriptor.hashCode()
    }

    override fun toString(): String = "Class{${descriptor.t()}}"
}

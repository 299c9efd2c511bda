/*
 * Context key that also exposes a descriptor of type Ad.e_2.
 */
package app.context

interface DescriptorKey : ContextKey {
    val descriptor: Ad.e_2
}

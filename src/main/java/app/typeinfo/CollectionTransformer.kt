/*
 * Transforms a collection; the built-in transformer returns the same instance unchanged.
 */
package app.typeinfo

interface CollectionTransformer {
    fun transform(collection: Collection<*>): Collection<*>

    object IdentityTransformer : CollectionTransformer {
        override fun transform(collection: Collection<*>): Collection<*> = collection
    }
}

/*
 * Represents a value through several named, typed properties, with lookup by name.
 */
package app.typeinfo

import names.SimpleName

import typesystem.TypeMarker

class MultiFieldValueRepresentation<Type : TypeMarker>(
    val underlyingProperties: ArrayList<Pair<SimpleName, Type>>,
) : ValueRepresentation<Type>() {
    /**
     * Duplicate names shrink the map, so the require fails. For example, two pairs that share one
     * name give size 1 against 2, and construction throws IllegalArgumentException.
     */
    private val propertyTypesByName: Map<SimpleName, Type> = underlyingProperties.toMap().also { map ->
        require(map.size == underlyingProperties.size) { "Some properties have the same names" }
    }

    override fun hasProperty(name: SimpleName): Boolean = propertyTypesByName.containsKey(name)

    override fun toString(): String = "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingProperties)"
}

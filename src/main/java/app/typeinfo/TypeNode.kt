/*
 * Links a classifier and its type arguments to an optional outer type node.
 */
package app.typeinfo

import types.TypeProjection

internal class TypeNode(
    val classifier: Classifier,
    val arguments: List<TypeProjection>,
    val outer: TypeNode?,
)

/*
 * Gives a classifier its symbol, unsubstituted scope and nested scope.
 */
package app.typeinfo

import types.SimpleType

internal interface TypedDeclaration : Classifier {
    fun getSymbol(): ClassDeclaration
    fun getUnsubstitutedScope(): SimpleType
    fun getNestedScope(): SimpleType
}

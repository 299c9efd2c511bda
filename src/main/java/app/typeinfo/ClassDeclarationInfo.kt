/*
 * Describes a class declaration by its id, optional source scope and outer type.
 */
package app.typeinfo

import names.QualifiedName

import scopes.MemberScope

interface ClassDeclarationInfo : DeclarationInfo {
    fun getClassId(): QualifiedName
    fun getSourceInfo(): MemberScope?
    fun getOuterScope(): TypeDescriptor?
}

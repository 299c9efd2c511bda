/*
 * Describes a type by its built-ins, local scope mapping, visitor dispatch, supertypes and
 * identity.
 */
package app.typeinfo

import builtins.BuiltIns

import names.QualifiedName

interface TypeDescriptor : ProfileViewModel {
    fun getScope(): BuiltIns
    fun mapToLocal(c: QualifiedName): ClassMemberScope
    fun <T> visit(visitor: ClientCallbackWrapper): T
    fun getSupertypes(): List<TypeDescriptor>
    fun isSameAs(other: TypeDescriptor): Boolean
}

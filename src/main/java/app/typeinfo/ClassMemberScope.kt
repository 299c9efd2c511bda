/*
 * Exposes a class's member scope, declared members, optional class id, static scope and emptiness.
 */
package app.typeinfo

import descriptors.ModuleImpl

import names.QualifiedName

import scopes.MemberScope

interface ClassMemberScope : ProfileViewModel {
    fun getSource(): MemberScope
    fun getMembersList(): List<ClassDeclarationInfo>
    fun getClassIdOf(): QualifiedName?
    fun getStaticScope(): ModuleImpl
    fun isEmpty(): Boolean
}

/*
 * Supplies a class's member declarations and the names of its nested classes.
 */
package app.typeinfo

import base.Legacy

import names.QualifiedName
import names.SimpleName

interface MemberProvider {
    @Legacy
    fun getMembers(classId: QualifiedName): List<ClassDeclarationInfo>

    fun getNestedClassNames(classId: QualifiedName, nameFilter: Function1<SimpleName, Boolean>): Collection<QualifiedName>
}

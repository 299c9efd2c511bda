/*
 * Adds to a member provider an emptiness check and collection into a caller's list.
 */
package app.typeinfo

import names.QualifiedName

interface CheckableMemberProvider : MemberProvider {
    fun isEmptyFor(classId: QualifiedName): Boolean
    fun collectMembersInto(classId: QualifiedName, list: ArrayList<ClassDeclarationInfo>)
}

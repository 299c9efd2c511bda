/*
 * Answers member queries by scanning a fixed list of declarations and matching their class ids.
 * The emptiness check, collection and filtered lookup all compare each member's id with the
 * requested id. The nested-name lookup instead matches ids whose parent is the requested id.
 */
package app.typeinfo

import base.Legacy

import names.QualifiedName
import names.SimpleName

class ListMemberProvider(
    private val members: ArrayList<ClassDeclarationInfo>
) : CheckableMemberProvider {

    override fun isEmptyFor(classId: QualifiedName): Boolean {
        // True when no member has this id, which includes an empty list.
        return members.isEmpty() || members.none { it.getClassId() == classId }
    }

    /**
     * Appends matches in list order without clearing the target list, so repeated calls add
     * duplicates.
     */
    override fun collectMembersInto(classId: QualifiedName, list: ArrayList<ClassDeclarationInfo>) {
        for (member in members) {
            if (member.getClassId() == classId) {
                list.add(member)
            }
        }
    }

    /**
     * Returns ids of direct children of classId, in member order and with duplicates kept;
     * nameFilter is not consulted.
     */
    override fun getNestedClassNames(
        classId: QualifiedName,
        nameFilter: Function1<SimpleName, Boolean>
    ): Collection<QualifiedName> {
        return members
            .asSequence()
            .map(ClassDeclarationInfo::getClassId)
            .filter(NestedNameMatcher(classId))
            .toList()
    }

    @Legacy
    override fun getMembers(classId: QualifiedName): List<ClassDeclarationInfo> {
        // Returns a new list on each call.
        return members.filter { it.getClassId() == classId }
    }

    private class NestedNameMatcher(private val classId: QualifiedName) : Function1<QualifiedName, Boolean> {
        override fun invoke(id: QualifiedName): Boolean {
            // Root ids are excluded before parent() is called.
            return !id.isRoot() && id.parent() == classId
        }
    }
}

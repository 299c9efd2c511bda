/*
 * A Dd.l subclass that stores the proto, name resolver, type table, version requirement table and
 * container source it is given. It exposes them through k_2's accessors C, Q, V and X. A null
 * source becomes X_2.a before it reaches the superclass.
 */
package ne

import Ad.X_2
import Ad.v_2
import Dd.x_2

class c_2(
    outerContext: Ad.e_2,
    name: Ad.j_2,
    annotations: Bd.f_2,
    isInner: Boolean,
    kind: Ad.b_2.a_2,
    proto: Td.c_2,
    nameResolver: Vd.c_2,
    typeTable: Vd.g_2,
    versionRequirementTable: Vd.h_2,
    containerSource: Rd.n_2,
    source: X_2?
) : Dd.l(
    outerContext,
    name,
    annotations,
    isInner,
    kind,
    source ?: X_2.a
),
    b_2 {

    @JvmField
    val F: Td.c_2 = proto

    @JvmField
    val G: Vd.c_2 = nameResolver

    @JvmField
    val H: Vd.g_2 = typeTable

    @JvmField
    val I: Vd.h_2 = versionRequirementTable

    @JvmField
    val J: Rd.n_2 = containerSource

    /**
     * M, isExternal, isInline and isSuspend return false for every instance.
     */
    override fun M(): Boolean = false

    override fun isExternal(): Boolean = false

    override fun isInline(): Boolean = false

    override fun isSuspend(): Boolean = false

    override fun K0(
        kind: Ad.b_2.a_2,
        containingDeclaration: Ad.k_2,
        newName: v_2,
        source: X_2,
        annotations: Bd.f_2,
        unused: Yd.f_2
    ): x_2 {

        // Builds a new c_2 for the new container, name, kind, source and annotations. It reuses
        // this instance's E flag and its F to J tables. containingDeclaration must be an Ad.e_2
        // and newName an Ad.j_2, otherwise the cast throws.
        val copy: x_2 = c_2(
            containingDeclaration as Ad.e_2,
            newName as Ad.j_2,
            annotations,
            E,
            kind,
            F,
            G,
            H,
            I,
            J,
            source
        )

        // w is assigned separately because the constructor takes no parameter for it.
        copy.w = w
        return copy
    }

    override fun T0_3(
        kind: Ad.b_2.a_2,
        containingDeclaration: Ad.k_2,
        newName: v_2,
        source: X_2,
        annotations: Bd.f_2,
        unused: Yd.f_2
    ): Dd.l {

        // Same construction as K0, returned as Dd.l for this override.
        val copy = c_2(
            containingDeclaration as Ad.e_2,
            newName as Ad.j_2,
            annotations,
            E,
            kind,
            F,
            G,
            H,
            I,
            J,
            source
        )

        copy.w = w
        return copy
    }

    /**
     * F is returned as a Zd.p_2, so its Td.c_2 type must be a subtype of Zd.p_2.
     */
    override fun C(): Zd.p_2 = F

    override fun Q(): Vd.g_2 = H

    override fun V(): Vd.c_2 = G

    /**
     * J is returned as a j_2, so Rd.n_2 must be a subtype of j_2.
     */
    override fun X(): j_2 = J
}

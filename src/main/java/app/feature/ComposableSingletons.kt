/*
 * Holds five singleton values, each an L0.a_2 built once from false, a fixed integer and a lambda
 * over a composer and a changed bitmask. Four lambdas pass a drawable resource and a fixed text
 * label to Z.T_2.a. The fifth passes Ma.a_2.r of a string resource, ThemeColorTokens.textPrimary
 * and a value read through composer.c to A0.s8_2.b. Every lambda either does that work or calls
 * composer.w(), chosen by its masked changed bits and composer.u().
 */
package app.feature

import com.meltenor.meltenor.R
import app.theme.ThemeColorTokens

object ComposableSingletons {

    val countryIcon: L0.a_2 = L0.a_2(
        false, -1187688745,
        object : Function2<D0.m_2, Int, Unit> {
            override fun invoke(composer: D0.m_2, changed: Int) {
                // Masking with 11 keeps bits 0, 1 and 3 of changed. For example, changed 2 or 6
                // both give 2 and leave the choice to composer.u(), while changed 3 gives 3 and
                // takes the first branch at once.
                if ((changed and 11) != 2 || !composer.u()) {
                    Z.T_2.a(
                        u1.c_2.a(R.drawable.country_icon, composer, 6),
                        "Country Icon",
                        null, null, null, 0.0f, null, composer, 56, 124
                    )
                } else {
                    composer.w()
                }
            }
        }
    )

    /**
     * Follows the same pattern as countryIcon, with the calling-code drawable and label.
     */
    val countryCallingCodeIcon: L0.a_2 = L0.a_2(
        false, -1332909134,
        object : Function2<D0.m_2, Int, Unit> {
            override fun invoke(composer: D0.m_2, changed: Int) {
                if ((changed and 11) != 2 || !composer.u()) {
                    Z.T_2.a(
                        u1.c_2.a(R.drawable.country_calling_code_icon, composer, 6),
                        "Country Calling Code Icon",
                        null, null, null, 0.0f, null, composer, 56, 124
                    )
                } else {
                    composer.w()
                }
            }
        }
    )

    val screenTitle: L0.a_2 = L0.a_2(
        false, -284042232,
        object : Function3<e0.y0_2, D0.m_2, Int, Unit> {
            override fun invoke(scope: e0.y0_2, composer: D0.m_2, changed: Int) {
                // This mask is 81 (bits 0, 4 and 6) compared with 16, so changed 16 defers to
                // composer.u(), while changed 17 stays 17 and runs the first branch directly.
                if ((changed and 81) != 16 || !composer.u()) {
                    A0.s8_2.b(
                        Ma.a_2.r(composer, R.string.mykp_profile_update_title),
                        null, ThemeColorTokens.textPrimary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.c(A0.x8.a_6) as A0.w8_2).l,
                        composer, 384, 0, 65530
                    )
                } else {
                    composer.w()
                }
            }
        }
    )

    /**
     * Repeats countryIcon's drawable and label, differing only in the integer passed to L0.a_2.
     */
    val countryIconAlt: L0.a_2 = L0.a_2(
        false, -444871597,
        object : Function2<D0.m_2, Int, Unit> {
            override fun invoke(composer: D0.m_2, changed: Int) {
                if ((changed and 11) != 2 || !composer.u()) {
                    Z.T_2.a(
                        u1.c_2.a(R.drawable.country_icon, composer, 6),
                        "Country Icon",
                        null, null, null, 0.0f, null, composer, 56, 124
                    )
                } else {
                    composer.w()
                }
            }
        }
    )

    val calendarIcon: L0.a_2 = L0.a_2(
        false, -299651208,
        object : Function2<D0.m_2, Int, Unit> {
            override fun invoke(composer: D0.m_2, changed: Int) {
                if ((changed and 11) != 2 || !composer.u()) {
                    Z.T_2.a(
                        u1.c_2.a(R.drawable.calendar_icon, composer, 6),
                        "Calendar",
                        null, null, null, 0.0f, null, composer, 56, 124
                    )
                } else {
                    composer.w()
                }
            }
        }
    )
}

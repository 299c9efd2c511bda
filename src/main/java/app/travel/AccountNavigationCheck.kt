/*
 * Single-argument callback that passes its argument and the string "account" to i4.I_2.c.
 */
package app.travel

@Suppress("FunctionName", "RedundantUnitReturnValue")
internal object AccountNavigationCheck : Function1<i4.I_2, Unit> {
    override fun invoke(p1: i4.I_2) {
        i4.I_2.c(p1, "account")
    }
}

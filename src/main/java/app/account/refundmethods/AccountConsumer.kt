/*
 * Shared callback object that passes every builder it receives, along with the literal "account",
 * to I_2.c.
 */
package app.account.refundmethods

class AccountConsumer : kotlin.jvm.functions.Function1<i4.I_2, Unit> {
    override fun invoke(builder: i4.I_2) {
        i4.I_2.c(builder, "account")
    }

    companion object {
        val instance = AccountConsumer()
    }
}

/*
 * Maps an email string to the Int returned by PaymentMethodErrorCode.messageResIdOf, the same
 * lookup the code validator uses.
 */
package app.account.refundmethods

import app.errors.PaymentMethodErrorCode

class EmailValidatorReference : kotlin.jvm.functions.Function1<String, Int> {
    override fun invoke(value: String): Int = PaymentMethodErrorCode.messageResIdOf(value)
}

/*
 * Maps a string to the Int from PaymentMethodErrorCode.titleResIdOf, unlike the code and email
 * validators, which call messageResIdOf.
 */
package app.account.refundmethods

import app.errors.PaymentMethodErrorCode

class ValidatorReference : kotlin.jvm.functions.Function1<String, Int> {
    override fun invoke(value: String): Int = PaymentMethodErrorCode.titleResIdOf(value)
}

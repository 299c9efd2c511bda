/*
 * Adapter that passes a possibly null code to PaymentMethodErrorCode.titleResFor and returns its
 * nullable Int as is.
 */
package app.account.refundmethods

import app.errors.PaymentMethodErrorCode

/**
 * Function reference to [PaymentMethodErrorCode.titleResFor].
 */
internal class ParseStringReference : (String?) -> Int? {
    override fun invoke(p1: String?): Int? {
        return PaymentMethodErrorCode.titleResFor(p1)
    }
}

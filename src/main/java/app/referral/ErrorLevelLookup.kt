/*
 * Maps an error code name to its ReferralErrorCode message resource id, or ERROR_DEFAULT's message
 * when lookup throws.
 */
package app.referral

import app.errors.ReferralErrorCode

internal class ErrorLevelLookup : (String) -> Int {
    override fun invoke(code: String): Int {
        return try {
            ReferralErrorCode.valueOf(code).messageResId
        } catch (ex: Exception) {
            ReferralErrorCode.valueOf("ERROR_DEFAULT").messageResId
        }
    }
}

/*
 * Maps an error code name to its ReferralErrorCode title resource id, falling back to
 * ERROR_DEFAULT's title when lookup throws.
 */
package app.referral

import app.errors.ReferralErrorCode

internal class ErrorCodeLookup : (String) -> Int {
    override fun invoke(code: String): Int {
        return try {
            ReferralErrorCode.valueOf(code).titleResId
        } catch (ex: Exception) {
            ReferralErrorCode.valueOf(
                "ERROR_DEFAULT"
            ).titleResId
        }
    }
}

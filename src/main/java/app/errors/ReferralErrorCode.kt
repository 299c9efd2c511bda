/*
 * Maps referral-claim error keys to dialog title and message string resources. Its companion
 * LOOKUP declares no members.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

enum class ReferralErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    /**
     * Both referral errors reuse the promo-code invalid title and differ only in their messages.
     */
    ERROR_INVALID_REFERRAL_CLAIM(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_referral_claim_invalid_message),
    ERROR_REFERRAL_CLAIM_MISSING_REFUND_METHOD(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_referral_claim_invalid_missing_refund_method_message),

    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    companion object LOOKUP
}

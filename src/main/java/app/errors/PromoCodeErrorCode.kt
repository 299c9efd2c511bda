/*
 * Maps promo-code error keys to dialog title and message string resources. getTitleForKey and
 * getMessageForKey hand each key, ERROR_DEFAULT and a field selector to resIdOf.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

enum class PromoCodeErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    /**
     * Every promo-code failure shares one invalid-code title; only the message tells them apart.
     */
    ERROR_PROMO_CODE_NOT_FOUND(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_not_found_message),
    ERROR_INVALID_PROMO_CODE(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_invalid_message),
    ERROR_PROMO_CODE_NOT_ELIGIBLE(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_not_eligible_message),
    ERROR_PROMO_CODE_USED(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_used_message),
    ERROR_PROMO_CODE_TRIP_MIN_AMOUNT_NOT_REACHED(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_trip_min_amount_not_reached_message),
    /**
     * Expired and not-first-trip keys reuse the plain invalid-code message, so they read exactly
     * like ERROR_INVALID_PROMO_CODE.
     */
    ERROR_PROMO_CODE_EXPIRED(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_invalid_message),
    ERROR_PROMO_CODE_NOT_FIRST_TRIP(R.string.ebs_error_dialog_promo_code_invalid_title, R.string.ebs_error_dialog_promo_code_invalid_message),
    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    /**
     * The keyed lookups fall back to ERROR_DEFAULT; valueOf on an undeclared name still throws
     * IllegalArgumentException.
     */
    companion object LOOKUP {
        /**
         * The lambda picks titleResId from whichever constant resIdOf settles on.
         */
        fun getTitleForKey(key: String) = resIdOf(key, ERROR_DEFAULT) { it.titleResId }

        fun getMessageForKey(key: String) = resIdOf(key, ERROR_DEFAULT) { it.messageResId }
    }
}

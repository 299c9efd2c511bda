/*
 * Maps errors about Alipay, bank account, credit card, PayPal and UnionPay methods to dialog title
 * and message string resources, all drawn from the refund_method string family. A caller hands a
 * key to getTitleForKey or getMessageForKey, which only forward to titleResIdOf and
 * messageResIdOf; those resolve the key as a constant name with valueOf and answer with
 * ERROR_DEFAULT's resources when it matches nothing. Several card errors share one title and
 * message pair, so distinct constants can render identical dialogs.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

/**
 * Constant names double as the keys the lookup accepts, because valueOf matches on the name;
 * renaming a constant sends its old key to ERROR_DEFAULT.
 */
enum class PaymentMethodErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    /**
     * Two Alipay fields have separate too-long errors: the handle and the real name.
     */
    ERROR_ALIPAY_HANDLE_MISSING(R.string.ebs_error_dialog_refund_method_alipay_handle_missing_title, R.string.ebs_error_dialog_refund_method_alipay_handle_missing_message),
    ERROR_ALIPAY_HANDLE_TOO_LONG(R.string.ebs_error_dialog_refund_method_alipay_handle_too_long_title, R.string.ebs_error_dialog_refund_method_alipay_handle_too_long_message),
    ERROR_ALIPAY_REAL_NAME_TOO_LONG(R.string.ebs_error_dialog_refund_method_alipay_real_name_too_long_title, R.string.ebs_error_dialog_refund_method_alipay_real_name_too_long_message),
    ERROR_BANK_ACCOUNT_HOLDER_NAME_MISSING(R.string.ebs_error_dialog_refund_method_bank_account_holder_name_missing_title, R.string.ebs_error_dialog_refund_method_bank_account_holder_name_missing_message),
    ERROR_BANK_ACCOUNT_HOLDER_NAME_TOO_LONG(R.string.ebs_error_dialog_refund_method_bank_account_holder_name_too_long_title, R.string.ebs_error_dialog_refund_method_bank_account_holder_name_too_long_message),
    ERROR_BANK_ACCOUNT_COUNTRY_MISSING(R.string.ebs_error_dialog_refund_method_bank_account_country_missing_title, R.string.ebs_error_dialog_refund_method_bank_account_country_missing_message),
    ERROR_BANK_ACCOUNT_INVALID_COUNTRY(R.string.ebs_error_dialog_refund_method_bank_account_country_invalid_title, R.string.ebs_error_dialog_refund_method_bank_account_country_invalid_message),
    ERROR_BANK_ACCOUNT_INVALID_IBAN_NUMBER(R.string.ebs_error_dialog_refund_method_bank_account_iban_invalid_title, R.string.ebs_error_dialog_refund_method_bank_account_iban_invalid_message),
    ERROR_BANK_ACCOUNT_NUMBER_MISSING(R.string.ebs_error_dialog_refund_method_bank_account_number_missing_title, R.string.ebs_error_dialog_refund_method_bank_account_number_missing_message),
    ERROR_BANK_ACCOUNT_BICSWIFT_TOO_LONG(R.string.ebs_error_dialog_refund_method_bic_swift_too_long_title, R.string.ebs_error_dialog_refund_method_bic_swift_too_long_message),
    ERROR_CREDITCARD_HOLDER_NAME_MISSING(R.string.ebs_error_dialog_refund_method_creditcard_holder_name_missing_title, R.string.ebs_error_dialog_refund_method_creditcard_holder_name_missing_message),
    ERROR_CREDITCARD_HOLDER_NAME_TOO_LONG(R.string.ebs_error_dialog_refund_method_creditcard_holder_name_too_long_title, R.string.ebs_error_dialog_refund_method_creditcard_holder_name_too_long_message),
    ERROR_CREDITCARD_INVALID_TOKEN(R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_title, R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_message),

    /**
     * Note: identical to ERROR_CREDITCARD_INVALID_TOKEN
     */
    ERROR_CREDITCARD_MISSING_URL(R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_title, R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_message),

    ERROR_CREDITCARD_MONEY_TRANSFER_NOT_SUPPORTED(R.string.ebs_error_dialog_refund_method_creditcard_money_transfer_not_supported_title, R.string.ebs_error_dialog_refund_method_creditcard_money_transfer_not_supported_message),
    /**
     * Mastercard and Visa issuer-country errors have separate string pairs, so the card brand
     * named in the dialog depends on which key arrives.
     */
    ERROR_CREDITCARD_ISSUER_COUNTRY_NOT_SUPPORTED_MASTERCARD(R.string.ebs_error_dialog_refund_method_creditcard_issuer_country_not_supported_mastercard_title, R.string.ebs_error_dialog_refund_method_creditcard_issuer_country_not_supported_mastercard_message),
    ERROR_CREDITCARD_ISSUER_COUNTRY_NOT_SUPPORTED_VISA(R.string.ebs_error_dialog_refund_method_creditcard_issuer_country_not_supported_visa_title, R.string.ebs_error_dialog_refund_method_creditcard_issuer_country_not_supported_visa_message),
    /**
     * Shows the invalid-token pair, the same one used by ERROR_CREDITCARD_INVALID_TOKEN,
     * ERROR_CREDITCARD_MISSING_URL and ERROR_CREDITCARD_UNKNOWN, so the user cannot tell these
     * four apart.
     */
    ERROR_CREDITCARD_NOT_VERIFIED(R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_title, R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_message),
    ERROR_CREDITCARD_NUMBER_MISSING(R.string.ebs_error_dialog_refund_method_creditcard_number_missing_title, R.string.ebs_error_dialog_refund_method_creditcard_number_missing_message),
    ERROR_CREDITCARD_NUMBER_TOO_LONG(R.string.ebs_error_dialog_refund_method_creditcard_number_too_long_title, R.string.ebs_error_dialog_refund_method_creditcard_number_too_long_message),
    ERROR_CREDITCARD_BAD_TRACK_DATA(R.string.ebs_error_dialog_refund_method_creditcard_bad_track_data_title, R.string.ebs_error_dialog_refund_method_creditcard_bad_track_data_message),
    ERROR_CREDITCARD_EXPIRATION_DATE_MISSING(R.string.ebs_error_dialog_refund_method_creditcard_expiration_date_missing_title, R.string.ebs_error_dialog_refund_method_creditcard_expiration_date_missing_message),
    /**
     * Its title is the bad-track-data title of ERROR_CREDITCARD_BAD_TRACK_DATA.
     */
    ERROR_CREDITCARD_INVALID_ACCOUNT_NUMBER(R.string.ebs_error_dialog_refund_method_creditcard_bad_track_data_title, 2131886385),
    ERROR_CREDITCARD_INVALID_EXPIRATION_DATE(R.string.ebs_error_dialog_refund_method_creditcard_invalid_expiration_date_title, R.string.ebs_error_dialog_refund_method_creditcard_invalid_expiration_date_message),
    ERROR_CREDITCARD_INVALID_NUMBER(R.string.ebs_error_dialog_refund_method_creditcard_number_invalid_title, R.string.ebs_error_dialog_refund_method_creditcard_number_invalid_message),
    /**
     * Shows the money-transfer-not-supported title and message, the same pair as
     * ERROR_CREDITCARD_MONEY_TRANSFER_NOT_SUPPORTED.
     */
    ERROR_CREDITCARD_SCHEME_UNSUPPORTED(R.string.ebs_error_dialog_refund_method_creditcard_money_transfer_not_supported_title, R.string.ebs_error_dialog_refund_method_creditcard_money_transfer_not_supported_message),
    ERROR_CREDITCARD_UNKNOWN(R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_title, R.string.ebs_error_dialog_refund_method_creditcard_invalid_token_message),
    ERROR_PAYPAL_HANDLE_MISSING(R.string.ebs_error_dialog_refund_method_paypal_handle_missing_title, R.string.ebs_error_dialog_refund_method_paypal_handle_missing_message),
    ERROR_PAYPAL_HANDLE_TOO_LONG(R.string.ebs_error_dialog_refund_method_paypal_handle_too_long_title, R.string.ebs_error_dialog_refund_method_paypal_handle_too_long_message),
    ERROR_UNIONPAY_ACCOUNT_HOLDER_NAME_MISSING(R.string.ebs_error_dialog_refund_method_unionpay_account_holder_name_missing_title, R.string.ebs_error_dialog_refund_method_unionpay_account_holder_name_missing_message),
    ERROR_UNIONPAY_ACCOUNT_HOLDER_NAME_TOO_LONG(R.string.ebs_error_dialog_refund_method_unionpay_account_holder_name_too_long_title, R.string.ebs_error_dialog_refund_method_unionpay_account_holder_name_too_long_message),
    ERROR_UNIONPAY_ACCOUNT_NUMBER_MISSING(R.string.ebs_error_dialog_refund_method_unionpay_account_number_missing_title, R.string.ebs_error_dialog_refund_method_unionpay_account_number_missing_message),
    ERROR_UNIONPAY_ACCOUNT_INVALID_NUMBER(R.string.ebs_error_dialog_refund_method_unionpay_account_number_invalid_title, R.string.ebs_error_dialog_refund_method_unionpay_account_number_invalid_message),
    ERROR_UNIONPAY_ACCOUNT_NUMBER_TOO_LONG(R.string.ebs_error_dialog_refund_method_unionpay_account_number_too_long_title, R.string.ebs_error_dialog_refund_method_unionpay_account_number_too_long_message),
    ERROR_MAX_NUMBER_OF_REFUND_METHOD_EXCEEDED(2131886397, R.string.ebs_error_dialog_refund_method_max_number_of_refund_method_exceeded_message),

    /**
     * Reached both when a caller passes the key "ERROR_DEFAULT" and through
     * valueOf(ERROR_DEFAULT.name) in the fallbacks below.
     */
    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    companion object LOOKUP {
        /**
         * Only forwards to titleResIdOf, so both names return the same ID for any key; the same
         * holds for getMessageForKey and messageResIdOf.
         */
        fun getTitleForKey(key: String) = titleResIdOf(key)

        fun getMessageForKey(key: String) = messageResIdOf(key)

        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, and the
         * catch takes any Exception and answers with ERROR_DEFAULT's title. Matching is exact and
         * case-sensitive: "ERROR_PAYPAL_HANDLE_MISSING" yields the PayPal handle-missing title,
         * while "error_paypal_handle_missing" yields the generic title.
         * valueOf(ERROR_DEFAULT.name) resolves back to ERROR_DEFAULT itself, so the fallback
         * cannot throw.
         */
        fun titleResIdOf(key: String) = try {
            valueOf(key).run { titleResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).titleResId
        }

        /**
         * Same lookup, reading messageResId. Title and message resolve independently, so any
         * change to one fallback must be copied to the other, or an unknown key could pair a
         * generic title with a specific message.
         */
        fun messageResIdOf(key: String) = try {
            valueOf(key).run { messageResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).messageResId
        }
    }
}

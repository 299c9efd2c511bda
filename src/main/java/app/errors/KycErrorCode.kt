/*
 * Maps KYC error keys to pairs of Android string resource IDs, one for a dialog title and one for
 * its message. Each constant carries both IDs, and the companion's getTitleForKey and
 * getMessageForKey turn a key string into one of them by handing resIdOf the key, ERROR_DEFAULT
 * and a lambda that picks the wanted field. The last three named errors point at purchase-dialog
 * strings, so editing those strings changes the KYC dialogs too.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

/**
 * Both IDs are required for every constant; the constructor has no defaults, so a new error must
 * name a title and a message resource.
 */
enum class KycErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    /**
     * Uses the same network-unavailable title and message pair as INTERNET_UNAVAILABLE in every
     * other error enum in this package.
     */
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    ERROR_KYC_MAX_NUMBER_OF_IDENTS_EXCEEDED(R.string.ebs_error_dialog_kyc_max_number_of_idents_exceeded_title, R.string.ebs_error_dialog_kyc_max_number_of_idents_exceeded_message),
    ERROR_KYC_PENDING_IDENT(R.string.ebs_error_dialog_kyc_pending_ident_title, R.string.ebs_error_dialog_kyc_pending_ident_message),
    ERROR_KYC_ERROR(R.string.ebs_error_dialog_kyc_error_title, R.string.ebs_error_dialog_kyc_error_message),
    ERROR_INVALID_TRAVEL_DOCUMENT_EXPIRY_DATE(R.string.ebs_error_dialog_kyc_travel_document_expiry_date_invalid_title, R.string.ebs_error_dialog_kyc_travel_document_expiry_date_invalid_message),
    ERROR_INVALID_TRAVEL_DOCUMENT_ISSUING_COUNTRY(R.string.ebs_error_dialog_kyc_travel_document_issuing_country_invalid_title, R.string.ebs_error_dialog_kyc_travel_document_issuing_country_invalid_message),
    /**
     * Uses KYC-specific missing-files strings, unlike the same-named constants in TffErrorCode and
     * TripErrorCode.
     */
    ERROR_NO_FILE_PROVIDED(R.string.ebs_error_dialog_kyc_file_upload_missing_files_title, R.string.ebs_error_dialog_kyc_file_upload_missing_files_message),
    ERROR_TRAVEL_DOCUMENT_TYPE_INVALID(R.string.ebs_error_dialog_kyc_travel_document_type_invalid_title, R.string.ebs_error_dialog_kyc_travel_document_type_invalid_message),
    ERROR_TRAVEL_DOCUMENT_NUMBER_TOO_LONG(R.string.ebs_error_dialog_kyc_travel_document_number_too_long_title, R.string.ebs_error_dialog_kyc_travel_document_number_too_long_message),

    /**
     * Note: identical to PurchaseErrorCode#ERROR_INVALID_IMAGE_MIME_TYPE
     **/
    ERROR_INVALID_IMAGE_MIME_TYPE(R.string.ebs_error_dialog_purchase_file_upload_invalid_mime_type_title, R.string.ebs_error_dialog_purchase_file_upload_invalid_mime_type_message),

    /**
     * Note: identical to PurchaseErrorCode#ERROR_FILE_TOO_BIG
     **/
    ERROR_FILE_TOO_BIG(R.string.ebs_error_dialog_purchase_invalid_document_file_too_big_title, R.string.ebs_error_dialog_purchase_invalid_document_file_too_big_message),

    /**
     * Note: identical to PurchaseErrorCode#ERROR_MAX_NUMBER_OF_PDF_FILE_PAGES_EXCEEDED
     **/
    ERROR_MAX_NUMBER_OF_PDF_FILE_PAGES_EXCEEDED(R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_title, R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_message),

    /**
     * Passed to resIdOf as the fallback in both lookups below, so renaming or removing it breaks
     * them.
     */
    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    /**
     * The keyed lookups fall back to ERROR_DEFAULT; valueOf on an undeclared name still throws
     * IllegalArgumentException.
     */
    companion object LOOKUP {
        /**
         * The lambda reads titleResId from whichever constant resIdOf returns.
         */
        fun getTitleForKey(key: String) = resIdOf(key, ERROR_DEFAULT) { it.titleResId }

        fun getMessageForKey(key: String) = resIdOf(key, ERROR_DEFAULT) { it.messageResId }
    }
}

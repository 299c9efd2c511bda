/*
 * Maps purchase-document upload error keys to dialog title and message string resources. The
 * companion uses two lookup styles: titles go through resIdOf with ERROR_DEFAULT and a titleResId
 * selector, while messages use a local try around valueOf that falls back to ERROR_DEFAULT.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

enum class PurchaseErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    ERROR_FILE_TOO_BIG(R.string.ebs_error_dialog_purchase_invalid_document_file_too_big_title, R.string.ebs_error_dialog_purchase_invalid_document_file_too_big_message),
    ERROR_MAX_NUMBER_OF_PDF_FILE_PAGES_EXCEEDED(R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_title, R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_message),
    /**
     * The _PURCHASE suffix sets this apart from ERROR_NO_FILE_PROVIDED_DOCUMENT. A plain
     * "ERROR_NO_FILE_PROVIDED" key matches neither, so messageResIdOf returns the generic message.
     */
    ERROR_NO_FILE_PROVIDED_PURCHASE(R.string.ebs_error_dialog_purchase_file_upload_missing_files_title, R.string.ebs_error_dialog_purchase_file_upload_missing_files_message),
    ERROR_MAX_NUMBER_OF_FILES_EXCEEDED(R.string.ebs_error_dialog_purchase_file_upload_exceeded_limit_title, R.string.ebs_error_dialog_purchase_file_upload_exceeded_limit_message),
    ERROR_INVALID_IMAGE_MIME_TYPE(R.string.ebs_error_dialog_purchase_file_upload_invalid_mime_type_title, R.string.ebs_error_dialog_purchase_file_upload_invalid_mime_type_message),

    ERROR_NO_FILE_PROVIDED_DOCUMENT(2131886277, 2131886276),

    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    companion object LOOKUP {
        fun titleResIdOf(key: String) = resIdOf(key, ERROR_DEFAULT) { it.titleResId }

        fun getTitleForKey(key: String) = titleResIdOf(key)

        fun getMessageForKey(key: String) = messageResIdOf(key)

        /**
         * valueOf throws for names outside this enum, and the catch turns that into
         * ERROR_DEFAULT's message. A KYC-only key such as "ERROR_KYC_PENDING_IDENT" therefore
         * yields the generic text here.
         */
        fun messageResIdOf(key: String) = try {
            valueOf(key).run { messageResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).messageResId
        }
    }
}

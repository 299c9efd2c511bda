/*
 * Maps TFF error keys to dialog title and message string resources. The keys cover per-country low
 * amounts, missing files, profile state, pending drafts, PDF page limits and past departure dates.
 * Its companion LOOKUP declares no members.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

enum class TffErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    /**
     * Belgium and France each have their own too-low-amount title and message pair.
     */
    ERROR_TFF_AMOUNT_TOO_LOW_BELGIUM(R.string.ebs_error_dialog_tffd_invalid_amount_too_low_belgium_title, R.string.ebs_error_dialog_tffd_invalid_amount_too_low_belgium_message),
    ERROR_TFF_AMOUNT_TOO_LOW_FRANCE(R.string.ebs_error_dialog_tffd_invalid_amount_too_low_france_title, R.string.ebs_error_dialog_tffd_invalid_amount_too_low_france_message),
    ERROR_TFF_NOT_FOUND(R.string.ebs_error_dialog_tffd_not_found_title, R.string.ebs_error_dialog_tffd_not_found_message),
    /**
     * Uses TFF-specific missing-files strings, unlike the purchase ones in TripErrorCode.
     */
    ERROR_NO_FILE_PROVIDED(R.string.ebs_error_dialog_tff_file_upload_missing_files_title, R.string.ebs_error_dialog_tff_file_upload_missing_files_message),
    ERROR_PROFILE_NOT_COMPLETE(R.string.ebs_error_dialog_profile_not_complete_title, R.string.ebs_error_dialog_profile_not_complete_message),
    ERROR_DRAFTS_PENDING(R.string.ebs_error_dialog_tff_pending_drafts_title, R.string.ebs_error_dialog_tff_pending_drafts_message),
    ERROR_PROFILE_REJECTED(R.string.ebs_error_dialog_profile_rejected_title, R.string.ebs_error_dialog_profile_rejected_message),
    /**
     * Shares the purchase PDF-page-limit strings with the same-named constants in
     * PurchaseErrorCode, TripErrorCode and KycErrorCode.
     */
    ERROR_MAX_NUMBER_OF_PDF_FILE_PAGES_EXCEEDED(R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_title, R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_message),
    ERROR_TRIP_DEPARTURE_DATE_IN_PAST(2131886421, 2131886420),
    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    /**
     * The empty LOOKUP gives this enum none of the keyed getters that the KYC, payment-method,
     * profile, promo-code, purchase and trip enums declare.
     */
    companion object LOOKUP
}

/*
 * Maps trip error keys to dialog title and message string resources. The keys cover dates,
 * countries, EU membership, lock and lookup state, and the trip's purchases and file uploads.
 * getTitleForKey and getMessageForKey forward to titleResIdOf and messageResIdOf, which resolve
 * the key as a constant name with valueOf and answer with ERROR_DEFAULT's resources when nothing
 * matches. Many file and purchase constants reuse purchase-dialog strings, so a text change there
 * also changes these dialogs.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

enum class TripErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {

    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),

    /**
     * File-size and PDF-page errors point at the same purchase strings as the same-named constants
     * in PurchaseErrorCode.
     */
    ERROR_FILE_TOO_BIG(R.string.ebs_error_dialog_purchase_invalid_document_file_too_big_title, R.string.ebs_error_dialog_purchase_invalid_document_file_too_big_message),
    ERROR_MAX_NUMBER_OF_PDF_FILE_PAGES_EXCEEDED(R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_title, R.string.ebs_error_dialog_purchase_invalid_document_max_number_of_pdf_pages_exceeded_message),

    /**
     * Arrival and departure each have a missing and an invalid variant for both date and country,
     * and each variant has its own strings.
     */
    ERROR_TRIP_ARRIVAL_DATE_MISSING(R.string.ebs_error_dialog_trip_arrival_date_missing_title, R.string.ebs_error_dialog_trip_arrival_date_missing_message),
    ERROR_TRIP_DEPARTURE_DATE_MISSING(R.string.ebs_error_dialog_trip_departure_date_missing_title, R.string.ebs_error_dialog_trip_departure_date_missing_message),
    ERROR_INVALID_TRIP_ARRIVAL_DATE(R.string.ebs_error_dialog_trip_arrival_date_invalid_title, R.string.ebs_error_dialog_trip_arrival_date_invalid_message),
    ERROR_INVALID_TRIP_DEPARTURE_DATE(R.string.ebs_error_dialog_trip_departure_date_invalid_title, R.string.ebs_error_dialog_trip_departure_date_invalid_message),
    ERROR_TRIP_ARRIVAL_COUNTRY_MISSING(R.string.ebs_error_dialog_trip_arrival_country_missing_title, R.string.ebs_error_dialog_trip_arrival_country_missing_message),
    ERROR_TRIP_DEPARTURE_COUNTRY_MISSING(R.string.ebs_error_dialog_trip_departure_country_missing_title, R.string.ebs_error_dialog_trip_departure_country_missing_message),
    ERROR_INVALID_TRIP_ARRIVAL_COUNTRY(R.string.ebs_error_dialog_trip_arrival_country_invalid_title, R.string.ebs_error_dialog_trip_arrival_country_invalid_message),
    ERROR_INVALID_TRIP_DEPARTURE_COUNTRY(R.string.ebs_error_dialog_trip_departure_country_invalid_title, R.string.ebs_error_dialog_trip_departure_country_invalid_message),
    /**
     * The EU membership checks are split by direction, so arrival and departure outside the EU
     * produce different dialogs.
     */
    ERROR_TRIP_ARRIVAL_COUNTRY_NOT_EU_MEMBER_STATE(R.string.ebs_error_dialog_trip_arrival_not_eu_title, R.string.ebs_error_dialog_trip_arrival_not_eu_message),
    ERROR_TRIP_DEPARTURE_COUNTRY_NOT_EU_MEMBER_STATE(R.string.ebs_error_dialog_trip_departure_not_eu_title, R.string.ebs_error_dialog_trip_departure_not_eu_message),
    ERROR_TRIP_ARRIVAL_DATE_LATER_THAN_TRIP_DEPARTURE_DATE(R.string.ebs_error_dialog_trip_arrival_later_than_departure_title, R.string.ebs_error_dialog_trip_arrival_later_than_departure_message),
    /**
     * TffErrorCode has a constant with this same name, but the enums are separate: a key resolves
     * only against the enum whose lookup is called.
     */
    ERROR_TRIP_DEPARTURE_DATE_IN_PAST(R.string.ebs_error_dialog_trip_departure_date_in_past_title, R.string.ebs_error_dialog_trip_departure_date_in_past_message),
    ERROR_TRIP_NOT_FOUND(R.string.ebs_error_dialog_trip_not_found_title, R.string.ebs_error_dialog_trip_not_found_message),
    ERROR_TRIP_LOCKED(R.string.ebs_error_dialog_trip_locked_title, R.string.ebs_error_dialog_trip_locked_message),
    /**
     * The TRIP_PURCHASE group uses purchase_ string resources rather than trip_ ones.
     */
    ERROR_TRIP_PURCHASE_NOT_FOUND(R.string.ebs_error_dialog_purchase_not_found_title, R.string.ebs_error_dialog_purchase_not_found_message),
    ERROR_TRIP_PURCHASE_COUNTRY_MISSING(R.string.ebs_error_dialog_purchase_country_missing_title, R.string.ebs_error_dialog_purchase_country_missing_message),
    ERROR_TRIP_PURCHASE_ATTACHED_TO_TFF(R.string.ebs_error_dialog_purchase_attached_to_tff_title, R.string.ebs_error_dialog_purchase_attached_to_tff_message),
    ERROR_INVALID_TRIP_PURCHASE_COUNTRY(R.string.ebs_error_dialog_purchase_country_invalid_title, R.string.ebs_error_dialog_purchase_country_invalid_message),
    ERROR_TRIP_PURCHASE_COUNTRY_NOT_AVAILABLE(R.string.ebs_error_dialog_purchase_country_not_available_title, R.string.ebs_error_dialog_purchase_country_not_available_message),
    /**
     * Shares its name with ERROR_NO_FILE_PROVIDED in the KYC and TFF enums, but here it maps to
     * the purchase missing-files strings.
     */
    ERROR_NO_FILE_PROVIDED(R.string.ebs_error_dialog_purchase_file_upload_missing_files_title, R.string.ebs_error_dialog_purchase_file_upload_missing_files_message),
    ERROR_MAX_NUMBER_OF_FILES_EXCEEDED(R.string.ebs_error_dialog_purchase_file_upload_exceeded_limit_title, R.string.ebs_error_dialog_purchase_file_upload_exceeded_limit_message),
    ERROR_INVALID_IMAGE_MIME_TYPE(R.string.ebs_error_dialog_purchase_file_upload_invalid_mime_type_title, R.string.ebs_error_dialog_purchase_file_upload_invalid_mime_type_message),
    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    companion object LOOKUP {
        /**
         * Only forwards, so both entry points return the same ID for any key.
         */
        fun getTitleForKey(key: String) = titleResIdOf(key)

        fun getMessageForKey(key: String) = messageResIdOf(key)

        /**
         * A miss in valueOf lands in the catch and returns the generic title instead of throwing.
         * For example, the key "ERROR_TRIP_ARRIVAL_DATE_INVALID" misses the constant
         * ERROR_INVALID_TRIP_ARRIVAL_DATE.
         */
        fun titleResIdOf(key: String) = try {
            valueOf(key).run { titleResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).titleResId
        }
        /**
         * Same lookup, reading messageResId. Title and message resolve separately, so a caller
         * needing both makes two calls, and each repeats the valueOf attempt.
         */
        fun messageResIdOf(key: String) = try {
            valueOf(key).run { messageResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).messageResId
        }
    }
}

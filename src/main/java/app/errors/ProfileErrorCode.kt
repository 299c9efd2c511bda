/*
 * Maps profile-form error keys, covering name lengths, date of birth, nationality, address fields,
 * phone country and number, and edit permission, to dialog title and message string resources.
 * getTitleForKey and getMessageForKey forward to titleResIdOf and messageResIdOf, which resolve
 * the key with valueOf and answer with ERROR_DEFAULT's resources when no constant has that exact
 * name.
 */
package app.errors

import com.meltenor.meltenor.R
import androidx.annotation.StringRes

enum class ProfileErrorCode(@StringRes val titleResId: Int, @StringRes val messageResId: Int) {
    INTERNET_UNAVAILABLE(R.string.ebs_error_dialog_network_unavailable_title, R.string.ebs_error_dialog_network_unavailable_message_other_error),
    ERROR_FIRSTNAME_TOO_LONG(R.string.ebs_error_dialog_profile_first_name_too_long_title, R.string.ebs_error_dialog_profile_first_name_too_long_message),
    ERROR_LASTNAME_TOO_LONG(R.string.ebs_error_dialog_profile_last_name_too_long_title, R.string.ebs_error_dialog_profile_last_name_too_long_message),
    ERROR_INVALID_DATE_OF_BIRTH(R.string.ebs_error_dialog_profile_date_of_birth_invalid_title, R.string.ebs_error_dialog_profile_date_of_birth_invalid_message),
    ERROR_INVALID_COUNTRY_NATIONALITY(R.string.ebs_error_dialog_profile_nationality_invalid_title, R.string.ebs_error_dialog_profile_nationality_invalid_message),
    ERROR_ADDRESS_STREET_1_TOO_LONG(R.string.ebs_error_dialog_profile_street_1_too_long_title, R.string.ebs_error_dialog_profile_street_1_too_long_message),
    ERROR_ADDRESS_STREET_2_TOO_LONG(R.string.ebs_error_dialog_profile_street_2_too_long_title, R.string.ebs_error_dialog_profile_street_2_too_long_message),
    ERROR_ADDRESS_POSTAL_CODE_TOO_LONG(R.string.ebs_error_dialog_profile_postal_code_too_long_title, R.string.ebs_error_dialog_profile_postal_code_too_long_message),
    ERROR_ADDRESS_CITY_TOO_LONG(R.string.ebs_error_dialog_profile_city_too_long_title, R.string.ebs_error_dialog_profile_city_too_long_message),
    ERROR_INVALID_ADDRESS_COUNTRY(R.string.ebs_error_dialog_profile_country_invalid_title, R.string.ebs_error_dialog_profile_country_invalid_message),
    ERROR_INVALID_PHONE_COUNTRY(R.string.ebs_error_dialog_profile_phone_country_invalid_title, R.string.ebs_error_dialog_profile_phone_country_invalid_message),
    ERROR_PHONE_NUMBER_TOO_LONG(R.string.ebs_error_dialog_profile_number_too_long_title, R.string.ebs_error_dialog_profile_number_too_long_message),
    ERROR_ADDRESS_COUNTRY_IS_EU_MEMBER_STATE(R.string.ebs_error_dialog_profile_address_country_is_eu_member_state_title, R.string.ebs_error_dialog_profile_address_country_is_eu_member_state_message),
    ERROR_PROFILE_PATCH_FORBIDDEN(R.string.ebs_error_dialog_profile_patch_forbidden_title, R.string.ebs_error_dialog_profile_patch_forbidden_message),
    ERROR_DEFAULT(R.string.ebs_error_dialog_generic_error_title, R.string.ebs_error_dialog_generic_error_message);

    companion object LOOKUP {
        /**
         * Only forwards, so this and titleResIdOf give the same ID for every key.
         */
        fun getTitleForKey(key: String) = titleResIdOf(key)

        fun getMessageForKey(key: String) = messageResIdOf(key)

        /**
         * Any exception from valueOf is caught, so this never throws for a key. A near-miss such
         * as "ERROR_CITY_TOO_LONG" does not match ERROR_ADDRESS_CITY_TOO_LONG and gets the generic
         * title.
         */
        fun titleResIdOf(key: String) = try {
            valueOf(key).run { titleResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).titleResId
        }

        /**
         * Mirrors titleResIdOf for messageResId. Both must keep ERROR_DEFAULT as their fallback so
         * an unknown key gets a matching generic title and message.
         */
        fun messageResIdOf(key: String) = try {
            valueOf(key).run { messageResId }
        } catch (error: Exception) {
            // unknown key: fall back to ERROR_DEFAULT
            valueOf(ERROR_DEFAULT.name).messageResId
        }
    }
}

/*
 * Click handler that clears the country selection first and then navigates to the
 * additional-document route for one document type.
 */
package app.documents

import androidx.navigation.NavController
import app.upload.CountrySelector
import app.documents.types.DocumentType

class AdditionalDocAddAction(
    private val navController: NavController,
    private val viewModel: CountrySelector,
    private val actionType: DocumentType
) : () -> Unit {
    override fun invoke() {
        viewModel.clearSelection()
        // The type's value replaces the {actionType} placeholder. The false argument makes the
        // match case-sensitive.
        val navigationPath =
            "additionalDocAdd/{actionType}".replace("{actionType}", actionType.value, false)
        navController.navigate(navigationPath, SetFlagTrueLambda.FALSE_FLAG)
    }
}

/*
 * Content lambda for a form's submit button. It renders a ChatTextButton with the localized
 * generic_submit label and shows loading while flagState is true. Every form state goes to
 * SubmitFormAction as the click handler. The states are held by reference, so the click reads
 * their values when it happens, not when this content is composed.
 */
package app.travel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.ChatTextButton
import app.documents.TravelDocumentCategory
import app.profile.ProfileViewModel
import com.meltenor.meltenor.R

class SubmitButtonContent(
    private val flagState: MutableState<Boolean>,
    private val documentType: TravelDocumentCategory,
    private val viewModel: ProfileViewModel,
    private val entryId: String,
    private val context: Context,
    private val numberState: MutableState<String>,
    private val errorState: MutableState<Boolean>,
    private val countryState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val listState: MutableState<List<Uri>>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        columnScope: Any?,
        composer: Any?,
        changed: Any?,
    ) {
        // A new SubmitFormAction lambda is built each time this content is invoked, and it
        // captures the same state objects every time.
        ChatTextButton(
            text = Ma.a_2.r(composer as Composer, R.string.generic_submit),
            group = null,
            isLoading = flagState.value,
            onClick =
                SubmitFormAction(
                    documentType,
                    viewModel,
                    entryId,
                    context,
                    numberState,
                    errorState,
                    countryState,
                    dateState,
                    listState,
                ),
        )
    }
}

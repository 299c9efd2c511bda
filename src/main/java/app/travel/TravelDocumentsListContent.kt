/*
 * Item content callback for the travel documents list, switched by kind. Kind 0 treats a as the
 * row index and b as the Composer, reads the TravelDocumentsType object for that row, and draws a
 * ListItemRow. Clicking the row clears the documents folder, resets the country selection and
 * opens the add screen for that type. Any other kind casts its stored fields to other types and
 * passes them to ProfileSectionScreen.
 */
package app.travel

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.components.ListItemRow
import app.components.NoResultsConfig
import app.country.CountrySelector
import app.screens.ProfileSectionScreen
import app.section.SectionViewModel
import app.state.ProfileUiState
import com.meltenor.meltenor.screens.account.travelDocuments.TravelDocumentsType
import kotlin.reflect.KClass

class TravelDocumentsListContent(
    private val kind: Int,
    private val owner: androidx.lifecycle.d0_2,
    private val documentList: Any?,
    private val context: Any?,
    private val navigator: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        receiver: Any?,
        a: Any?,
        b: Any?,
        c: Any?,
    ) {
        when (kind) {
            0 ->
                run {
                    // The index comes from LazyListScope.items with count set to the list size, so
                    // it stays in range.
                    val index = (a as Number).toInt()
                    val composer = b as Composer
                    @Suppress("UNCHECKED_CAST")
                    val documentList = documentList as List<KClass<*>>
                    val cacheStore = owner as CountrySelector
                    val repository = navigator as NavController
                    // A subclass that is not an object gives null here, so the row falls back to
                    // -1 for its icon and title and to other for the route type.
                    val documentType = documentList[index].objectInstance as TravelDocumentsType?
                    val icon = documentType?.icon ?: -1
                    val title = documentType?.title ?: -1

                    // Add screen route for this type, with an empty issuing country.
                    val documentsArgumentRoute =
                        "TravelDocumentsAddType/{type}?issuingCountryCode={issuingCountryCode}"
                            .replace(
                                oldValue = "{type}",
                                newValue = documentType?.type ?: "other",
                            )
                            .replace("{issuingCountryCode}", "")

                    // Example: a type string of passport gives the route
                    // TravelDocumentsAddType/passport?issuingCountryCode= for the click.
                    ListItemRow(
                        imageResId = icon,
                        title = Ma.a_2.r(composer, title),
                        action =
                            ClearCacheAction(
                                context as Context,
                                cacheStore,
                                repository,
                                documentsArgumentRoute,
                            ),
                        seeMore = true,
                    )
                }

            else ->
                run {
                    ProfileSectionScreen(
                        documentList as i4.D_2,
                        context as ProfileUiState,
                        owner as SectionViewModel,
                        navigator as NoResultsConfig,
                        null,
                    )
                }
        }
    }
}

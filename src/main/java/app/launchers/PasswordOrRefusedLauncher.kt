/*
 * Renders one of two destinations chosen by the constructor index. Index 0 shows an email
 * continuation step that first sends signed-in users home. Any other index shows a refused-trip
 * detail view built from JSON route arguments. The single ViewModel field is cast to AuthViewModel
 * or TripViewModel by branch, so the index and the view model passed in must match or the cast
 * fails at runtime.
 */
package app.launchers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.viewmodel.AuthViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.meltenor.meltenor.network.models.trips.RefusedTripDocument
import app.auth.emailverification.ContinueEmailScreen
import com.meltenor.meltenor.navigation.states.TopAppBarState
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import user.UserStateContext as LocalUserState
import user.UserStateViewModel
import app.trips.details.TripDocumentType as TripStatus
import app.trips.details.tripDetailScreen
import app.trips.coroutines.TripViewModel

class PasswordOrRefusedLauncher(
    private val nav: NavController,
    private val vm: ViewModel,
    private val onNavigate: (TopAppBarState) -> Unit,
    private val index: Int,
) {
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
        // One class serves two destinations; the index picks which one is rendered.
        when (index) {
            0 -> {
                // Missing code or email arguments become empty strings rather than skipping the
                // screen.
                val code = p2.arguments?.getString("code") ?: ""
                val email = p2.arguments?.getString("email") ?: ""

                val userVm: UserStateViewModel = LocalUserState.current
                // Runs on every recomposition of this branch, before the logged-in value is
                // captured.
                userVm.checkLoggedIn()

                // Read on entry only: a sign-in made on this screen is the screen's own to follow.
                val loggedIn = remember { userVm.loggedIn.value }
                if (loggedIn) {
                    // LaunchedEffect(Unit) starts this navigation once while the branch stays
                    // composed, not on each recomposition.
                    LaunchedEffect(Unit) { nav.navigate("home") { popUpTo(0) } }
                } else {
                    ContinueEmailScreen(
                        nav,
                        vm as AuthViewModel,
                        email,
                        code,
                        onNavigate
                    )
                }
            }
            else -> {
                // The documents argument holds a JSON list of RefusedTripDocument, parsed
                // leniently.
                val documents = p2.arguments?.getString("documents")
                val tripId = p2.arguments?.getString("tripId")
                // Bundle.getBoolean returns false for a missing key, so the null fallback below
                // only covers a missing bundle.
                val isArchived = p2.arguments?.getBoolean("isArchived")
                val type = Types.newParameterizedType(List::class.java, RefusedTripDocument::class.java)
                // KotlinJsonAdapterFactory maps the JSON onto the Kotlin classes by reflection.
                val adapter = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter<List<RefusedTripDocument>>(type)
                    .lenient()
                // Nothing renders if the documents argument is missing or parses to JSON null,
                // while a missing tripId only becomes an empty string.
                if (documents != null) {
                    val list = adapter.fromJson(documents)
                    if (list != null) {
                        tripDetailScreen(
                            nav,
                            TripStatus.REFUSED,
                            tripId ?: "",
                            list,
                            vm as TripViewModel,
                            isArchived ?: false,
                            onNavigate
                        )
                    }
                }
            }
        }
    }
}

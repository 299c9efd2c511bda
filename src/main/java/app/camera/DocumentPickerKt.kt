package app.camera

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import countries.CountrySelector

@Composable
fun DocumentPickerLauncher(onUriSelected: (Uri?) -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), onUriSelected)
    // Accepted MIME types: PDF documents and any image. Launched once per entry into composition.
    LaunchedEffect(Unit) { launcher.launch(arrayOf("application/pdf", "image/*")) }
}

@Composable
fun DocumentPickerScreen(navController: NavController, countrySelector: CountrySelector) {
    // This placeholder Uri means that nothing has been picked yet
    val uri = Uri.parse("file://dev/null")
    val uriState = remember { mutableStateOf<Uri?>(uri) }
    // A null result also differs from the placeholder, so cancelling stores null and navigates as
    // well.
    if (uriState.value != uri) {
        countrySelector.pickedUri.value = uriState.value
        navController.popBackStack("documentPicker", true)
    } else {
        DocumentPickerLauncher { uri1 ->
            uriState.value = uri1
        }
    }
}

/*
 * Shows an image-only system photo picker, stores the chosen Uri in countrySelector.pickedUri,
 * then pops "photoAlbum" inclusively. On Android Q and later it first asks for
 * ACCESS_MEDIA_LOCATION; a denial shows an alert instead of the picker. uriState starts at a
 * sentinel Uri, so any callback result ends the screen, including null from a cancelled pick.
 */
package app.camera

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.utils.Permission
import countries.CountrySelector

@Composable
fun PhotoPickerLauncher(onUriSelected: (Uri?) -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onUriSelected)
    // Keyed on Unit, so recompositions never reopen the picker.
    LaunchedEffect(Unit) {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}

@Composable
fun PhotoPickerScreen(navController: NavController, countrySelector: CountrySelector) {
    // This placeholder Uri means that nothing has been picked yet
    val uri = Uri.parse("file://dev/null")
    val uriState = remember { mutableStateOf<Uri?>(uri) }
    val mediaLocationGranted = remember { mutableStateOf(false) }
    val showAlbumDialog = remember { mutableStateOf(false) }
    if (showAlbumDialog.value) {
        // Both dialog actions leave through here, with no Uri stored.
        val leave = {
            showAlbumDialog.value = false
            navController.popBackStack("photoAlbum", true)
        }
        AlertDialog(
            onDismissRequest = { leave() },
            confirmButton = { TextButton({ leave() }) { Text(stringResource(2131886123)) } },
            title = { Text(stringResource(2131886566)) },
            text = { Text(stringResource(2131886565)) },
        )
    }
    // The check compares against the sentinel rather than null, so a cancelled pick that returns
    // null still stores null and pops.
    if (uriState.value != uri) {
        countrySelector.pickedUri.value = uriState.value
        navController.popBackStack("photoAlbum", true)
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        if (mediaLocationGranted.value) {
            PhotoPickerLauncher { uri1 ->
                uriState.value = uri1
            }
        } else if (!showAlbumDialog.value) {
            // This runs only while no dialog is showing, so a denial is not asked again behind the
            // alert.
            Permission(
                "android.permission.ACCESS_MEDIA_LOCATION",
                { isGranted ->
                    mediaLocationGranted.value = isGranted
                    // A grant recomposes into the launcher branch, and a denial opens the alert
                    // above.
                    showAlbumDialog.value = !isGranted
                }
            )
        }
    } else {
        // Before Q the permission is skipped and the picker opens at once.
        PhotoPickerLauncher { uri1 ->
            uriState.value = uri1
        }
    }
}

package app.camera

import android.net.Uri
import androidx.compose.runtime.Composable
import app.feature.FeatureAction
import app.selection.CountrySelector

@Composable
fun PhotoPickerLauncher(onUriSelected: Function1<Uri, Unit>) {
    val contract = i.b_2()
    val callback = androidx.compose.runtime.remember(onUriSelected) { app.gallery.PhotoResultCallback(onUriSelected, 1) }
    val launcher = f.b_2.a(contract, callback)
    androidx.compose.runtime.SideEffect(FeatureAction(launcher, 1))
}

@Composable
fun PhotoPickerScreen(navController: i4.k_2, countrySelector: CountrySelector) {
    // This placeholder Uri means that nothing has been picked yet
    val uri = android.net.Uri.parse("file://dev/null")
    val uriState = androidx.compose.runtime.remember { Ce.c_2.m(uri, D0.F1_2.a) }
    val mediaLocationGranted =
        androidx.compose.runtime.remember { Ce.c_2.m(false, D0.F1_2.a) }
    val showAlbumDialog =
        androidx.compose.runtime.remember { Ce.c_2.m(false, D0.F1_2.a) }
    if (showAlbumDialog.value) {
        val title = app.resources.stringResource(2131886566)
        val message = app.resources.stringResource(2131886565)
        val buttonText = app.resources.stringResource(2131886123)
        app.dialog.ConfirmationDialog.show(
            PhotoPickerNoOp,
            {
                showAlbumDialog.value = false
                i4.k_2.t(navController, "photoAlbum", true)
            },
            {
                showAlbumDialog.value = false
                i4.k_2.t(navController, "photoAlbum", true)
            },
            buttonText,
            null,
            "",
            title,
            message,
            null,
            null
        )
    }
    // Any result, null included, ends picking, because only the placeholder means nothing was
    // picked.
    if (uriState.value != uri) {
        val value = uriState.value
        countrySelector.pickedUri.k(null, value as android.net.Uri?)
        i4.k_2.t(navController, "photoAlbum", true)
    } else if (android.os.Build.VERSION.SDK_INT >= 29) {
        if (mediaLocationGranted.value) {
            PhotoPickerLauncher { uri1 ->
                uriState.value = uri1
            }
        } else {
            app.utils.Permission(
                "android.permission.ACCESS_MEDIA_LOCATION",
                { isGranted ->
                    mediaLocationGranted.value = isGranted
                    // Denial opens the dialog instead of the picker; a grant shows the picker on
                    // the next composition.
                    showAlbumDialog.value = !isGranted
                },
                null
            )
        }
    } else {
        PhotoPickerLauncher { uri1 ->
            uriState.value = uri1
        }
    }
}

package app.camera

import android.net.Uri
import androidx.compose.runtime.Composable
import app.selection.CountrySelector

@Composable
fun DocumentPickerLauncher(onUriSelected: Function1<Uri, Unit>) {
    val contract = i.c_2()
    val callback = androidx.compose.runtime.remember(onUriSelected) { app.results.DocumentResultCallback(onUriSelected, 1) }
    val launcher = f.b_2.a(contract, callback)
    // SideEffect runs after every committed composition, so this action runs again on each
    // recomposition.
    androidx.compose.runtime.SideEffect(PickerAction(launcher, 0) as () -> Unit)
}

@Composable
fun DocumentPickerScreen(navController: i4.k_2, countrySelector: CountrySelector) {
    // This placeholder Uri means that nothing has been picked yet
    val uri = android.net.Uri.parse("file://dev/null")
    val uriState = androidx.compose.runtime.remember { Ce.c_2.m(uri, D0.F1_2.a) }
    // A null result also differs from the placeholder, so cancelling stores null and navigates as
    // well.
    if (uriState.value != uri) {
        val value = uriState.value
        countrySelector.pickedUri.k(null, value as android.net.Uri?)
        i4.k_2.t(navController, "documentPicker", true)
    } else {
        DocumentPickerLauncher { uri1 ->
            uriState.value = uri1
        }
    }
}

package app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun Permission(
    permission: String,
    onPermissionResult: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The callback reports the user's answer to a request. A granted status also reports true, from
    // an effect (a state written during composition recomposes nothing), so the result can arrive
    // more than once.
    val permissionState = rememberPermissionState(permission) { isGranted ->
        onPermissionResult(isGranted)
    }
    val status = permissionState.status

    when (status) {

        PermissionStatus.Granted -> {
            LaunchedEffect(Unit) { onPermissionResult(true) }
        }

        is PermissionStatus.Denied -> {

            // Not granted (yet): ask the user for the permission
            LaunchedEffect(Unit) {
                permissionState.launchPermissionRequest()
            }

        }

    }

}

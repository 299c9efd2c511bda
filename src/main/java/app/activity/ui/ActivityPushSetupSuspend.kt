package app.activity.ui

import androidx.lifecycle.viewModelScope
import app.activity.ActivityViewModel
import notifications.NotificationsViewModel
import app.activity.getActivity
import core.KeystoreProvider
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun ActivityPushSetupSuspend(
    coroutineScope: CoroutineScope,
    notificationsViewModel: NotificationsViewModel,
    activityViewModel: ActivityViewModel,
) {
    // 1. Cargar la actividad (fetch de datos)
    activityViewModel.viewModelScope.launch {
        // Launched in the view model's own scope, so it outlives this call and overlaps the
        // notification fetch.
        activityViewModel.getActivity()
    }
    // 2. Cargar las notificaciones
    notificationsViewModel.fetchNotifications()
    OneSignal.Notifications.permission
    // 3. Solo si aún no hay permiso nativo, disparar el trigger de OneSignal
    if (!OneSignal.Notifications.permission) {
        // The trigger is added only while notification permission is still not granted.
        OneSignal.InAppMessages.addTrigger("askPushPermission", "true")
    }
    // 4. Login en OneSignal con el email guardado
    val email = KeystoreProvider.securePreferences.getString("ZTXUserEmail", "").toString()
    // With no saved email, login still receives an empty string.
    OneSignal.login(email)
}

/*
 * Lists every request that EidSessionManager.dispatch accepts, as a closed set, so its when needs
 * no else branch. The four data classes carry the inputs and callbacks for one card operation,
 * each with an errorCallback for any Throwable raised while the request is issued. The three
 * objects carry nothing and only end the matching operation.
 */
package com.ixrevan.sns.internal.presentation.screen.preview.ekyc.eid

import de.authada.library.api.Can
import de.authada.library.api.authentication.Pin
import de.authada.library.api.authentication.StartCallback
import de.authada.library.api.pinChanger.TPin
import de.authada.library.api.unblock.Puk
import de.authada.library.api.unblock.UnblockerCallback
import java.net.URL

internal sealed class EidCommand {
    data class Start(
        val mobileToken: String,
        val url: URL,
        val hash: String,
        val callback: StartCallback,
        val errorCallback: (ex: Throwable) -> Unit,
    ) : EidCommand()

    data class PinAuthentication(
        val pin: Pin,
        val can: Can?,
        val callback: PinAuthCallback,
        val errorCallback: (ex: Throwable) -> Unit,
    ) : EidCommand()

    data class PinChange(
        val oldPin: TPin,
        val newPin: Pin,
        val can: Can?,
        val lastPinDigit: Int?,
        val callback: PinChangeCallback,
        val errorCallback: (ex: Throwable) -> Unit,
    ) : EidCommand()

    data class PinUnblock(
        val puk: Puk,
        val callback: UnblockerCallback,
        val errorCallback: (ex: Throwable) -> Unit,
    ) : EidCommand()

    object StopAuthCommand : EidCommand()
    object StopPinChangeCommand : EidCommand()
    object StopUnblockCommand : EidCommand()
}

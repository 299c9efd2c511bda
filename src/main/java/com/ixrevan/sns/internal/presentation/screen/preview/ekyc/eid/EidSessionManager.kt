/*
 * Runs eID card operations through the Authada library, with one handler each for authentication,
 * PIN change and PIN unblock. dispatch routes each EidCommand to a private method that builds the
 * library object, stores it in its field and starts it. Failures go to the command's errorCallback
 * instead of being thrown. Start clears all three handlers first, while PinAuthentication reuses
 * the authentication stored by an earlier Start, so Start must come first. The activity is held
 * weakly, and every operation that needs it fails through errorCallback once it is gone.
 */
package com.ixrevan.sns.internal.presentation.screen.preview.ekyc.eid

import android.app.Activity
import de.authada.library.api.AuthadaAuthenticationLibrary
import de.authada.library.api.AuthadaAuthenticationLibraryConfig
import de.authada.library.api.Can
import de.authada.library.api.authentication.Authentication
import de.authada.library.api.authentication.Pin
import de.authada.library.api.authentication.StartCallback
import de.authada.library.api.pinChanger.PinChanger
import de.authada.library.api.pinChanger.TPin
import de.authada.library.api.unblock.Puk
import de.authada.library.api.unblock.Unblocker
import de.authada.library.api.unblock.UnblockerCallback
import java.lang.ref.WeakReference
import java.net.URL

internal class EidSessionManager(activity: Activity) {

    /**
     * Held weakly so that this manager does not keep the activity alive; once get() returns null,
     * error() turns that into an IllegalStateException inside each try.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Set by start and read by authenticatePin. Null means no session was started, it failed to
     * start, or it was stopped.
     */
    private var authentication: Authentication? = null
    private var pinChanger: PinChanger? = null
    private var unblocker: Unblocker? = null

    fun dispatch(command: EidCommand) {
        when (command) {
            is EidCommand.Start -> start(
                command.mobileToken,
                command.url,
                command.hash,
                command.callback,
                command.errorCallback,
            )

            is EidCommand.PinAuthentication -> authenticatePin(
                command.pin,
                command.can,
                command.callback,
                command.errorCallback,
            )

            is EidCommand.PinChange -> changePin(
                command.oldPin,
                command.newPin,
                command.can,
                command.lastPinDigit,
                command.callback,
                command.errorCallback,
            )

            is EidCommand.PinUnblock -> unblock(
                command.puk,
                command.callback,
                command.errorCallback,
            )

            // Each stop command ends only its matching handler. When that field is already null,
            // it does nothing.
            EidCommand.StopPinChangeCommand -> stopPinChanger()
            EidCommand.StopUnblockCommand -> stopUnblocker()
            EidCommand.StopAuthCommand -> stopAuthentication()
        }
    }

    private fun stopAuthentication() {
        authentication?.stop()
        authentication = null
    }

    private fun stopPinChanger() {
        pinChanger?.stop()
        pinChanger = null
    }

    private fun stopUnblocker() {
        unblocker?.stop()
        unblocker = null
    }

    /**
     * Called only from start, so beginning a new authentication also ends any running PIN change
     * or unblock.
     */
    private fun stopAll() {
        stopAuthentication()
        stopPinChanger()
        stopUnblocker()
    }

    private fun start(
        mobileToken: String,
        url: URL,
        hash: String,
        callback: StartCallback,
        errorCallback: (ex: Throwable) -> Unit,
    ) {
        stopAll()

        try {
            val activity = activityRef.get() ?: error("Activity is null")
            val configuration = AuthadaAuthenticationLibraryConfig.newInstance(
                refreshAddressAuthenticationSession = url,
                identificationRequestHash = hash,
                context = activity,
            )
            // The field is assigned before start() runs. If start() throws, authentication is
            // cleared again, so a later PinAuthentication raises
            // SNSEidStartReadingException.
            authentication = AuthadaAuthenticationLibrary.authenticate(configuration)
            authentication?.start(
                browserId = mobileToken,
                callback = callback,
            )
        } catch (ex: Throwable) {
            authentication = null
            errorCallback(ex)
        }
    }

    private fun authenticatePin(
        pin: Pin,
        can: Can?,
        callback: PinAuthCallback,
        errorCallback: (ex: Throwable) -> Unit,
    ) {
        // A null field is reported through errorCallback and no attempt is made. The exception
        // carries the PIN and the optional CAN, each with its elements joined without a separator.
        if (authentication == null) {
            // Authentication was not started: report the entered PIN and CAN to the caller
            errorCallback(
                SNSEidStartReadingException(
                    cardPin = pin.pin.joinToString(""),
                    cardCan = can?.can?.joinToString(""),
                )
            )
            return
        }
        val internalCallback = PinAuthCallbackAdapter(callback, pin)
        try {
            // The CAN, when given, is passed before pinAuthentication begins the PIN step; a null
            // CAN skips the call.
            if (can != null) {
                authentication?.setCan(can)
            }
            authentication?.pinAuthentication(pin, internalCallback)
        } catch (ex: Throwable) {
            errorCallback(ex)
        }
    }

    private fun changePin(
        oldPin: TPin,
        newPin: Pin,
        can: Can?,
        lastPinDigit: Int?,
        callback: PinChangeCallback,
        errorCallback: (ex: Throwable) -> Unit,
    ) {
        // Each PIN change creates a new PinChanger in the field, which only StopPinChangeCommand
        // or a later Start clears.
        val internalCallback = PinChangeCallbackAdapter(callback, oldPin, newPin, lastPinDigit)

        try {
            val activity = activityRef.get() ?: error("Activity is null")
            pinChanger = AuthadaAuthenticationLibrary.pinChanger()
            if (can != null) {
                pinChanger?.setCan(can)
            }
            // The sixth old-PIN digit is set only when lastPinDigit is given, and always before
            // changeFiveDigitPin starts the change.
            if (lastPinDigit != null) {
                @Suppress("DEPRECATION", "TestOnly")
                pinChanger?._useForTestingOnlySetSixthDigitOfOldPin(digit = lastPinDigit)
            }
            pinChanger?.changeFiveDigitPin(
                oldPin = oldPin,
                newPin = newPin,
                context = activity,
                callback = internalCallback,
            )
        } catch (ex: Throwable) {
            errorCallback(ex)
        }
    }

    /**
     * Works like changePin: a new Unblocker replaces the field, and the library callback is passed
     * straight through without an adapter.
     */
    private fun unblock(
        puk: Puk,
        callback: UnblockerCallback,
        errorCallback: (ex: Throwable) -> Unit,
    ) {
        try {
            val activity = activityRef.get() ?: error("Activity is null")
            unblocker = AuthadaAuthenticationLibrary.unblocker()
            unblocker?.unblock(
                puk = puk,
                activity = activity,
                callback = callback,
            )
        } catch (ex: Throwable) {
            errorCallback(ex)
        }
    }
}

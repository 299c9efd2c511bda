package app.taxfree

import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.DisposableEffectResult

// This is needed to restore the device's original brightness settings
// create a class to restore the brightness, implementing DisposableEffectResult
class BrightnessRestorer(
    private val context: Context,
    private val initialBrightness: Int
    ) : DisposableEffectResult {

    // implement the dispose function
    override fun dispose() {
        // Without the write-settings grant nothing is restored. Mode is always set to manual,
        // since only the level was captured, not the original mode.
        if (Settings.System.canWrite(context)) {
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, initialBrightness)
        }
    }
}

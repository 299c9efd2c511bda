/*
 * Shows a barcode for the given text under a back button and raises the screen to full manual
 * brightness while shown. Brightness level and mode are read during composition. A launched effect
 * then writes maximum brightness, or, without write permission, opens the system page for granting
 * it. On leaving composition, a disposable effect writes back the first-read level through
 * BrightnessRestorer and then the mode.
 */
package app.taxfree

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.barcode.BarcodeBitmap
import app.theme.ThemeColorTokens
import androidx.navigation.NavController

@Composable
fun BarcodeScreen(barcodeText: String, navController: NavController, modifier: Modifier) {

    val context = LocalContext.current

    // Store the original brightness and boost up screen brightness
    val initialBrightness =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
    // These reads run again on every recomposition, but both effects keep the values from the
    // first one, since their Unit key never changes; getInt without a default throws if a setting
    // is absent.
    val initialBrightnessMode =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
    LaunchedEffect(Unit) {
        // check if we are allowed to change the brightness
        if (Settings.System.canWrite(context)) {
            // Manual mode is written first because in automatic mode the system would keep
            // adjusting the level; 255 is the top of the 0 to 255 brightness scale.
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                255
            )
        } else {
            // Without permission the level is left unchanged and the user is sent to this app's
            // write-settings page. The effect does not run again on return, so brightness rises
            // only on a later visit.
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
                data = Uri.parse("package:" + context.applicationInfo.packageName)
            }
            context.startActivity(intent)
        }
    }

    // Restores the level and mode read on this composition when the screen leaves composition.
    DisposableEffect(Unit) {
        val restorer = BrightnessRestorer(context, initialBrightness)
        // The restorer forces manual mode and writes the saved level, then the saved mode is
        // written back, so a screen that was on automatic returns to automatic.
        onDispose {
            restorer.dispose()
            if (Settings.System.canWrite(context)) {
                Settings.System.putInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    initialBrightnessMode
                )
            }
        }
    }

    // Barcode size derived from the screen height
    val screenHeight: Int = LocalConfiguration.current.screenHeightDp
    // Example: a screen 800 dp tall at density 2.75 is 2200 px, so this is 880.0, giving a barcode
    // 880 px wide and 251 px high (880 / 3.5, truncated).
    val screenHeightPxl: Double = with(LocalDensity.current) { screenHeight.dp.toPx() } * 0.4
    val barcodeWidth: Int = screenHeightPxl.toInt()
    val barcodeHeight: Int = (screenHeightPxl / 3.5).toInt()

    val barcodeBitmap: Bitmap? =
        try {
            BarcodeBitmap.create(barcodeWidth, barcodeHeight, barcodeText)
        } catch (e: Exception) {
            // On failure the bitmap is null, so nothing below is drawn, the back button included.
            e.localizedMessage?.let { Log.e("Barcode exception", it) }
            null
        }

    barcodeBitmap?.apply {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = { navController.navigateUp() },
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
            ) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
            ) {
                // The spacer and the barcode column split the height by weights 2 and 1.5, placing
                // the barcode lower on the screen.
                Spacer(
                    modifier = Modifier.weight(2f)
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.weight(1.5f)
                ) {
                    Image(
                        bitmap = asImageBitmap(),
                        contentDescription = "Barcode image"
                    )
                    Text(
                        barcodeText,
                        style = MaterialTheme.typography.titleMedium,
                        color = ThemeColorTokens.contentPrimary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(vertical = 16.dp)
                    )
                }
            }
        }
    }
}

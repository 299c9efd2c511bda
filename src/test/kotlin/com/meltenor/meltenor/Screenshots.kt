package com.meltenor.meltenor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/**
 * Draws the activity's whole window (decor view) into a bitmap and writes it as PNG.
 * Needs @GraphicsMode(NATIVE). Compose's captureToImage() times out under Robolectric (it waits for a
 * real frame to be committed), so the view hierarchy is drawn into a software Canvas instead.
 */
fun Activity.writeScreenshot(file: File): File {
    val view = window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

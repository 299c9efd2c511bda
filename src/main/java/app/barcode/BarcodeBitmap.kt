package app.barcode

import android.graphics.Bitmap
import android.graphics.Color

/** Draws text as a Code 128 (set B) barcode: black bars on white, stretched to the given size. */
object BarcodeBitmap {
    // Bar/space widths of the Code 128 symbols 0..105 (six digits each), then the stop symbol.
    private val PATTERNS = ("212222222122222221121223121322131222122213122312132212221213221312231212112232122132122231113222" +
        "123122123221223211221132221231213212223112312131311222321122321221312212322112322211212123212321" +
        "232121111323131123131321112313132113132311211313231113231311112133112331132131113123113321133121" +
        "313121211331231131213113213311213131311123311321331121312113312311332111314111221411431111111224" +
        "111422121124121421141122141221112214112412122114122411142112142211241211221114413111241112134111" +
        "111242121142121241114212124112124211411212421112421211212141214121412121111143111341131141114113" +
        "114311411113411311113141114131311141411131211412211214211232").chunked(6) + "2331112"

    private const val START_B = 104
    private const val STOP = 106

    /** The module widths, bar first, of [text] with its start, check and stop symbols. */
    fun modules(text: String): List<Int> {
        require(text.all { it.code in 32..126 }) { "Code 128 set B holds printable ASCII only" }
        val codes = text.map { it.code - 32 }
        val check = (START_B + codes.mapIndexed { i, c -> c * (i + 1) }.sum()) % 103
        return (listOf(START_B) + codes + check + STOP).flatMap { symbol -> PATTERNS[symbol].map { it - '0' } }
    }

    fun create(width: Int, height: Int, text: String): Bitmap {
        val widths = modules(text)
        val total = widths.sum()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val pixels = IntArray(width) { Color.WHITE }
        var module = 0
        widths.forEachIndexed { index, w ->
            if (index % 2 == 0) {
                val from = module * width / total
                val to = (module + w) * width / total
                for (x in from until to) pixels[x] = Color.BLACK
            }
            module += w
        }
        for (y in 0 until height) bitmap.setPixels(pixels, 0, width, 0, y, width, 1)
        return bitmap
    }
}

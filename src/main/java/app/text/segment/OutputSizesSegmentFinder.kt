/*
 * Two unrelated jobs share one pair of untyped fields: boundary search over text that passes over
 * boundaries touching whitespace, and trimming a camera's output sizes by device. The constructor
 * picks the mode. The four boundary methods cast the fields to CharSequence and h_2, while
 * excludeProblematicSizes casts boundaries to I9.d_2, so calling a method from the other mode
 * throws ClassCastException. Each boundary method loops from the last boundary it found until it
 * gets -1 or a boundary whose neighbouring character is not whitespace.
 */
package app.text.segment

import android.os.Build
import android.util.Size

import androidx.camera.core.Logger

import java.util.ArrayList
import java.util.Collections

import y.k_2
import y.l
import y.n_2

/**
 * [SegmentBoundaryFinder] that skips boundaries next to whitespace; the same class also removes
 * problematic camera output sizes.
 *
 * @property [text] the text, or the device quirk when built from a camera id
 * @property [boundaries] the boundary iterator, or the excluded sizes container when built from a camera id
 */
class OutputSizesSegmentFinder : SegmentBoundaryFinder {
	val text: Any?
	val boundaries: Any?

	constructor(cameraId: String) {
		// If this lookup returns null, the model check at the start of excludeProblematicSizes is
		// switched off.
		this.text = k_2.a.get(n_2::class.java)
		this.boundaries = I9.d_2(cameraId)
	}

	constructor(text: CharSequence, boundaries: h_2) {
		this.text = text
		this.boundaries = boundaries
	}

	/**
	 * An end is a boundary whose preceding character is not whitespace. In "ab  c", with a
	 * boundary after every character, a search from 2 skips 3 and 4 because each follows a space,
	 * and returns 5.
	 */
	override fun nextEndBoundary(offset: Int): Int {
		var offset = offset
		while (true) {
			val breaker = boundaries as h_2
			breaker.a(offset)
			offset = breaker.d.following(offset)
			if (offset == -1) {
				return -1
			}
			if (!Character.isWhitespace((text as CharSequence)[offset - 1])) {
				return offset
			}
		}
	}

	override fun previousEndBoundary(offset: Int): Int {
		var offset = offset
		while (true) {
			val breaker = boundaries as h_2
			breaker.a(offset)
			offset = breaker.d.preceding(offset)
			// Offset 0 has no character before it, so it can never be an end and stops the search
			// just as -1 does.
			if (offset == -1 || offset == 0) {
				return -1
			}
			if (!Character.isWhitespace((text as CharSequence)[offset - 1])) {
				return offset
			}
		}
	}

	/**
	 * A start is a boundary whose own character is not whitespace. In "ab  c", a search from 1
	 * returns 4, because 2 and 3 sit on spaces.
	 */
	override fun nextStartBoundary(offset: Int): Int {
		var offset = offset
		while (true) {
			val breaker = boundaries as h_2
			breaker.a(offset)
			offset = breaker.d.following(offset)
			if (offset == -1) {
				return -1
			}
			val chars = text as CharSequence
			// The text length has no character at it, so it is not a start; returning here also
			// keeps chars[offset] in range.
			if (offset == chars.length) {
				return -1
			}
			if (!Character.isWhitespace(chars[offset])) {
				return offset
			}
		}
	}

	/**
	 * Walks backwards to the nearest boundary that sits on a non-whitespace character, or returns
	 * -1.
	 */
	override fun previousStartBoundary(offset: Int): Int {
		var offset = offset
		while (true) {
			val breaker = boundaries as h_2
			breaker.a(offset)
			offset = breaker.d.preceding(offset)
			if (offset == -1) {
				return -1
			}
			if (!Character.isWhitespace((text as CharSequence)[offset])) {
				return offset
			}
		}
	}

	/**
	 * Returns a new array: a copy of sizes, minus each size listed for the current brand, device,
	 * camera id and format when the l lookup is non-null. The input array is left as it is.
	 */
	fun excludeProblematicSizes(sizes: Array<Size>, format: Int): Array<Size> {
		val sizesToExclude: MutableList<Size> = ArrayList((listOf(*sizes)))
		if (this.text != null) {
			var highResolutionSizes: Array<Size> = emptyArray()
			if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(
					Build.MODEL, ignoreCase = true
				)
			) {
				highResolutionSizes = arrayOf(
					Size(1920, 1080), Size(1440, 1080), Size(1280, 720), Size(960, 720), Size(864, 480), Size(720, 480)
				)
			}
			if (highResolutionSizes.isNotEmpty()) {
				sizesToExclude.addAll(listOf(*highResolutionSizes))
			}
		}
		val sizesContainer = this.boundaries as I9.d_2
		// When this lookup gives null, no per-device list is built and nothing is removed.
		val extensionsQuirk: l? = k_2.a.get(l::class.java)

		val extensionSizes: List<Size> = if (extensionsQuirk == null) {
			ArrayList<Size>()
		} else {
			val cameraId = sizesContainer.a as String
			var tmpExcludedSizes: List<Size>
			val excludedSizes = ArrayList<Size>()

			// Device checks compare Build.BRAND and Build.DEVICE ignoring case and stop at the
			// first match. A matched device with any other camera id or format gets an empty list.
			if ("OnePlus".equals(Build.BRAND, ignoreCase = true) && "OnePlus6".equals(
					Build.DEVICE,
					ignoreCase = true
				)
			) {
				if ("0" == cameraId && format == 256) {
					excludedSizes.add(Size(4160, 3120))
					excludedSizes.add(Size(4000, 3000))
				}
				tmpExcludedSizes = excludedSizes
			} else if ("OnePlus".equals(Build.BRAND, ignoreCase = true) && "OnePlus6T".equals(
					Build.DEVICE, ignoreCase = true
				)
			) {
				if ("0" == cameraId && format == 256) {
					excludedSizes.add(Size(4160, 3120))
					excludedSizes.add(Size(4000, 3000))
				}
				tmpExcludedSizes = excludedSizes
			} else if ("HUAWEI".equals(Build.BRAND, ignoreCase = true) && "HWANE".equals(
					Build.DEVICE,
					ignoreCase = true
				)
			) {
				if ("0" == cameraId && (format == 34 || format == 35)) {
					excludedSizes.add(Size(720, 720))
					excludedSizes.add(Size(400, 400))
				}
				tmpExcludedSizes = excludedSizes
			} else if ("SAMSUNG".equals(Build.BRAND, ignoreCase = true) && "ON7XELTE".equals(
					Build.DEVICE,
					ignoreCase = true
				)
			) {
				// On this device, camera "0" drops eight sizes for format 34 but seven for format
				// 35, which keeps 4128x3096. Camera "1" uses one list for both formats.
				if ("0" == cameraId) {
					when (format) {
						34 -> {
							excludedSizes.add(Size(4128, 3096))
							excludedSizes.add(Size(4128, 2322))
							excludedSizes.add(Size(3088, 3088))
							excludedSizes.add(Size(3264, 2448))
							excludedSizes.add(Size(3264, 1836))
							excludedSizes.add(Size(2048, 1536))
							excludedSizes.add(Size(2048, 1152))
							excludedSizes.add(Size(1920, 1080))
						}

						35 -> {
							excludedSizes.add(Size(4128, 2322))
							excludedSizes.add(Size(3088, 3088))
							excludedSizes.add(Size(3264, 2448))
							excludedSizes.add(Size(3264, 1836))
							excludedSizes.add(Size(2048, 1536))
							excludedSizes.add(Size(2048, 1152))
							excludedSizes.add(Size(1920, 1080))
						}
					}
				} else if ("1" == cameraId && (format == 34 || format == 35)) {
					excludedSizes.add(Size(3264, 2448))
					excludedSizes.add(Size(3264, 1836))
					excludedSizes.add(Size(2448, 2448))
					excludedSizes.add(Size(1920, 1920))
					excludedSizes.add(Size(2048, 1536))
					excludedSizes.add(Size(2048, 1152))
					excludedSizes.add(Size(1920, 1080))
				}
				tmpExcludedSizes = excludedSizes
			} else if ("SAMSUNG".equals(Build.BRAND, ignoreCase = true) && "J7XELTE".equals(
					Build.DEVICE,
					ignoreCase = true
				)
			) {
				// Here format 35 on camera "0" drops only the three smallest of the eight format
				// 34 sizes.
				if ("0" == cameraId) {
					when (format) {
						34 -> {
							excludedSizes.add(Size(4128, 3096))
							excludedSizes.add(Size(4128, 2322))
							excludedSizes.add(Size(3088, 3088))
							excludedSizes.add(Size(3264, 2448))
							excludedSizes.add(Size(3264, 1836))
							excludedSizes.add(Size(2048, 1536))
							excludedSizes.add(Size(2048, 1152))
							excludedSizes.add(Size(1920, 1080))
						}

						35 -> {
							excludedSizes.add(Size(2048, 1536))
							excludedSizes.add(Size(2048, 1152))
							excludedSizes.add(Size(1920, 1080))
						}
					}
				} else if ("1" == cameraId && (format == 34 || format == 35)) {
					excludedSizes.add(Size(2576, 1932))
					excludedSizes.add(Size(2560, 1440))
					excludedSizes.add(Size(1920, 1920))
					excludedSizes.add(Size(2048, 1536))
					excludedSizes.add(Size(2048, 1152))
					excludedSizes.add(Size(1920, 1080))
				}
				tmpExcludedSizes = excludedSizes
			} else {
				if ("REDMI".equals(Build.BRAND, ignoreCase = true) && "joyeuse".equals(
						Build.DEVICE,
						ignoreCase = true
					)
				) {
					if ("0" == cameraId) {
						if (format == 256) {
							excludedSizes.add(Size(9280, 6944))
						}
					}
					tmpExcludedSizes = excludedSizes
				} else {
					// Any other device only logs a warning and gets an empty list, so no size is
					// removed.
					Logger.w(
						"ExcludedSupportedSizesQuirk",
						"Cannot retrieve list of supported sizes to exclude on this device."
					)
					tmpExcludedSizes = Collections.emptyList()
				}
			}
			tmpExcludedSizes
		}

		// removeAll drops every element equal to a listed size, comparing width and height. For
		// example, on OnePlus6 with camera "0" and format 256, the input [4160x3120, 1920x1080]
		// becomes [1920x1080].
		if (extensionSizes.isNotEmpty()) {
			sizesToExclude.removeAll(extensionSizes)
		}
		// An empty result is only logged; it is still returned as an empty array.
		if (sizesToExclude.isEmpty()) {
			Logger.w("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
		}
		return sizesToExclude.toTypedArray()
	}
}

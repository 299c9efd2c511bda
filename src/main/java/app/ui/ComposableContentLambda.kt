package app.ui

import androidx.compose.ui.d_2
import app.typeinfo.StringAppendHelper
import D0.m_2
import e0.H0_2
import e0.y0_2
import L0.a_2

/**
 * Calls [F_2.a] again with the captured arguments; the passed changed value is ignored and
 * [flags] is used instead.
 */
class ComposableContentLambda(
	val modifier: d_2,
    val shape: a_2,
	val density: y1.F_2,
	val content: Function2<m_2, Int, Unit>,
	val bottomBar: Function3<y0_2, m_2, Int, Unit>,
    val elevation: Float,
	val colors: H0_2,
	val typography: u8_2,
	val flags: Int,
) : Function2<m_2, Int, Unit> {
	override operator fun invoke(composer: m_2, changed: Int) {
		F_2.a(
			modifier, shape, density, content, bottomBar, elevation, colors, typography, composer,
			StringAppendHelper.bitShuffle(flags or 1)
		)
	}
}

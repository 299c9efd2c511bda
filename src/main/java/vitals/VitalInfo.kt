/*
 * Sample statistics; EMPTY has zero samples, inverted min/max extremes and zero mean.
 */
package vitals

data class VitalInfo(
    val sampleCount: Int,
    val minValue: Double,
    val maxValue: Double,
    val meanValue: Double
) {
    companion object {
        val EMPTY = VitalInfo(0, Double.MAX_VALUE, -Double.MAX_VALUE, 0.0)
    }
}

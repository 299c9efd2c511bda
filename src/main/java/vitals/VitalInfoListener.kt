/*
 * Single-method callback that receives a VitalInfo and can be written as a lambda.
 */
package vitals

fun interface VitalInfoListener {
    fun onVitalInfo(info: VitalInfo)
}

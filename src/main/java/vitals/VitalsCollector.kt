package vitals

/**
 * Fed by VitalsTask, which only ever passes non-null sample values.
 */
interface VitalsCollector {

    /**
     * Adds registered listener.
     *
     * @param listener the listener instance
     */
    fun addListener(listener: VitalInfoListener)

    /**
     * Removes a specific listener.
     *
     * @param listener the listener instance
     */
    fun removeListener(listener: VitalInfoListener)

    /**
     * Adds a sample value.
     */
    fun addSample(value: Double)
}

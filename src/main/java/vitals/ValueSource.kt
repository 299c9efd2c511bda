package vitals

/**
 * A null value means no reading, and VitalsTask skips that tick.
 */
fun interface ValueSource {

    /**
     * Returns this source current value.
     *
     * @return the value in double
     */
    fun getValue(): Double?
}

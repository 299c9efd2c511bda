package layout.size

/**
 * A [SizeResolver2] that always returns the [size] given to the constructor.
 */
data class SizeResolver(val size: Size2) : SizeResolver2 {

    /**
     * Never suspends, and returns the same instance on every call.
     */
    override suspend fun resolve() = size
}

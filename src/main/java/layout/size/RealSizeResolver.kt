package layout.size

/**
 * A [SizeResolver] that always returns the [size] given to the constructor.
 */
data class RealSizeResolver(val size: Size) : SizeResolver {

    /**
     * Never suspends, and returns the same instance on every call.
     */
    override suspend fun resolve() = size
}

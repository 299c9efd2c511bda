package layout.size

/**
 * Implementations produce a width and height to lay out against.
 */
interface SizeResolver2 {

    /**
     * 尺寸解析
     */
    suspend fun resolve(): Size2
}

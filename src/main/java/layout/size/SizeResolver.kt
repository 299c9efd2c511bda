/*
 * Contract for a suspending lookup of a target Size.
 */
package layout.size

interface SizeResolver {

    /**
     * 尺寸解析
     */
    suspend fun resolve(): Size
}

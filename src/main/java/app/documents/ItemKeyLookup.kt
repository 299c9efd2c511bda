/*
 * Maps a list index to an item key by applying keyFunction to the action at that index.
 */
package app.documents

import com.meltenor.meltenor.network.models.purchases.ActionRequired

class ItemKeyLookup(
    private val keyFunction: (Any?) -> Any?,
    private val actions: List<ActionRequired>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return keyFunction(actions[p1])
    }
}

/*
 * Sets the b property to true on any i4.I_2 instance it is invoked with.
 */
package app.documents

object ExpandedFlagReset : (i4.I_2) -> Unit {
    override fun invoke(instance: i4.I_2) {
        instance.b = true
    }
}

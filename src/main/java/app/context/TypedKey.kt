/*
 * Context key that also exposes a classType of type C_2.
 */
package app.context

import pe.C_2

interface TypedKey : ContextKey {
    val classType: C_2
}

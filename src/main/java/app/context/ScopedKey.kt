/*
 * Context key that also exposes a scope of type f_2.
 */
package app.context

import Yd.f_2

interface ScopedKey : ContextKey {
    val scope: f_2
}

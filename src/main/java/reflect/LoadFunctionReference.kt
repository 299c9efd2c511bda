/*
 * Holds a callable reference to the e member of v_2 under a public name.
 */
package reflect

import mapping.v_2

val loadFunctionReference = v_2::e

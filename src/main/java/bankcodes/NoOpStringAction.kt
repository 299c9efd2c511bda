/*
 * Shared do-nothing string callback, used for read-only text inputs.
 */
package bankcodes

val NoOpStringAction: (String) -> Unit = { _ -> }

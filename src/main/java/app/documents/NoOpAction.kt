/*
 * A shared action that takes no arguments and does nothing.
 */
package app.documents

val NoOpAction: () -> Unit = { }

/*
 * A shared callback that takes no arguments and does nothing.
 */
package app.documents

val NoOpCallback: () -> Unit = { }

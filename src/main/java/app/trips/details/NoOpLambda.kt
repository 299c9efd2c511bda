/*
 * A shared lambda that takes no arguments and does nothing when called.
 */
package app.trips.details

val NoOpLambda: () -> Unit = {}

/*
 * Suspending wrapper that calls b on the given listState.
 */
package app.trips.details

suspend fun TripDetailsLoadEffect2(listState: A0.x7_2) {
    listState.b()
}

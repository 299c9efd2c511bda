/*
 * Bring-into-view request taking coordinates and a nullable bounds provider.
 */
package app.relocation

import p1.Z_2

interface BringIntoViewRequester {
    suspend fun bringIntoView(coordinates: Z_2, boundsProvider: kd.a_2<W0.d_2?>)
}

/*
 * Declares reporting of single ApplicationExitInfo records and of historical exit reasons passed
 * as a map.
 */
package app.monitoring

import android.app.ApplicationExitInfo
import com.google.gson.r_2
import logging.Logger

interface AppExitReporter {
    fun reportExitInfo(
        info: ApplicationExitInfo,
        gson: r_2,
        logger: Logger<Any>
    )

    fun reportHistoricalReasons(objMap: Map<*, *>, logger: Logger<Any>)
}

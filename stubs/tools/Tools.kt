// Stand-in for the monitoring SDK's internals: its global logger and safe executor submission.
package tools

import api.SdkLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

object LoggerHolder {
    val logger: SdkLogger = SdkLogger.FALLBACK
}

object ExecutorUtils {
    /** Submits [task]; a refusal (e.g. a shut-down executor) is logged and gives null. */
    fun submitSafe(executor: ExecutorService, operationName: String, logger: SdkLogger, task: Runnable): Future<*>? =
        try {
            executor.submit(task)
        } catch (e: RejectedExecutionException) {
            logger.log(SdkLogger.Level.ERROR, SdkLogger.Target.MAINTAINER, { "Unable to schedule $operationName task" }, e)
            null
        }
}

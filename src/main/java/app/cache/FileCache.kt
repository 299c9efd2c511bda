/*
 * Keeps a directory of batch files, each named by the millisecond timestamp of its creation, and
 * hands out the file to write next while bounding their age and total size. When the rotation
 * interval has passed since the last trim, getNextFile first deletes batches older than maxAge. It
 * then deletes batches in name order, with their metadata, until the total fits targetSize. Next
 * it reuses the newest batch if that batch is the current one and is still young, small and under
 * its use count; otherwise it starts a new batch. currentDir, fileCount, lastRotation and lastTrim
 * hold the state shared across calls, and findStaleFile also resets lastTrim, which delays the
 * next trim.
 */
package app.cache

import metrics.CacheAction
import metrics.CacheReporter
import metrics.RotationEvent
import persistence.BatchSource
import persistence.CacheConfig
import persistence.CacheFileOps
import persistence.FileChecks
import session.TaskContext
import java.io.File
import java.io.FileFilter
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Bounded file cache that rotates batch files and enforces size/age limits.
 */
class FileCache(
    val rootDir: File,
    val config: CacheConfig,
    private val storage: TaskContext,
    private val reporter: CacheReporter
) : BatchSource {

    // Accepts batch files, whose names are numeric timestamps.
    inner class BatchFileFilter : FileFilter {
        /**
         * A null file is rejected and any name that parses as a Long passes, so metadata files,
         * whose names end in "_metadata", are excluded.
         */
        override fun accept(file: File?): Boolean {
            val timestamp = file ?: return false
            return timestamp.name.toLongOrNull() != null
        }
    }

    private val batchFilter = BatchFileFilter()
    /**
     * The limits are baseLimit plus and minus five percent, rounded: a baseLimit of 1000 ms gives
     * an upperLimit of 1050 and a lowerLimit of 950.
     */
    private val upperLimit = (config.baseLimit * 1.05).roundToLong()
    private val lowerLimit = (config.baseLimit * 0.95).roundToLong()

    /**
     * Batch now being written; it is null until the first batch is started, so after construction
     * no batch already on disk is reused.
     */
    private var currentDir: File? = null
    private var fileCount: Long = 0L
    private var lastRotation: Long = 0L
    /**
     * Starts at zero, so the first getNextFile call runs the trim.
     */
    private var lastTrim: Long = 0L

    /**
     * Only builds the File for the new batch and does not create it on disk. The previous batch,
     * if any, is reported as rotated with its last use time, its use count and the force flag
     * before the count is reset to 1.
     */
    fun startNewBatch(force: Boolean): File {
        val now = System.currentTimeMillis()
        val newDir = File(rootDir, now.toString())
        currentDir?.let {
            reporter.record(it, RotationEvent(lastRotation, fileCount, force))
        }
        currentDir = newDir
        fileCount = 1
        lastRotation = System.currentTimeMillis()
        return newDir
    }

    /**
     * The size is read before deleting because it can't be measured afterwards. Returns the bytes
     * freed, which is 0 when the file is missing or the delete fails, and logs only when asked to
     * and the delete succeeded.
     */
    private fun removeAndMeasure(file: File, log: Boolean): Long {
        if (!CacheFileOps.exists(file, storage)) {
            return 0
        }
        val fileSize = CacheFileOps.sizeOf(file, storage)
        val delete = CacheFileOps.tryDelete(file, storage)
        if (log && delete) {
            reporter.handle(file, CacheAction.Delete)
        }
        return if (delete) fileSize else 0
    }

    private fun filterExpired(fileList: List<File>): ArrayList<File> {
        // A batch created before now minus maxAge is expired, and its metadata is deleted too,
        // even if deleting the batch failed. Kept files stay in input order.
        val threshold = System.currentTimeMillis() - config.maxAge
        val retained = ArrayList<File>()
        fileList.forEach { entry ->
            val createdAt = entry.name.toLongOrNull() ?: 0L
            if (createdAt < threshold) {
                if (CacheFileOps.tryDelete(entry, storage)) {
                    reporter.handle(entry, CacheAction.Expire)
                }
                if (CacheFileOps.exists(metadataFile(entry), storage)) {
                    CacheFileOps.tryDelete(metadataFile(entry), storage)
                }
            } else {
                retained.add(entry)
            }
        }
        return retained
    }

    override fun metadataFor(file: File): File? {
        // This check only logs; the metadata path is still returned for a file outside rootDir.
        if (file.parent != rootDir.path) {
            storage.log(
                TaskContext.Level.DEBUG,
                listOf(TaskContext.Target.MAINTAINER, TaskContext.Target.TELEMETRY),
                {
                    String.format(
                        Locale.US,
                        "The file provided (%s) doesn't belong to the current folder (%s)",
                        file.path, rootDir.path
                    )
                }
            )
        }
        return if (file.name.toLongOrNull() != null) {
            metadataFile(file)
        } else {
            storage.log(
                TaskContext.Level.ERROR,
                listOf(TaskContext.Target.MAINTAINER, TaskContext.Target.TELEMETRY),
                {
                    String.format(Locale.US, "The file provided is not a batch file: %s", file.path)
                }
            )
            null
        }
    }

    /**
     * Removes expired batches, then returns the first batch in name order that is not in
     * pendingEntries and is older than upperLimit. Returns null if the root dir is unusable or no
     * batch qualifies.
     */
    fun findStaleFile(pendingEntries: Set<File>): File? {
        if (!ensureRootDir()) {
            return null
        }

        val batchFiles = filterExpired(listBatchFiles().sorted())
        lastTrim = System.currentTimeMillis()

        return batchFiles.find { file ->
            if (pendingEntries.contains(file)) {
                false
            } else {
                val now = System.currentTimeMillis()
                val createdAt = file.name.toLongOrNull() ?: 0L
                createdAt < now - upperLimit
            }
        }
    }

    override fun getNextFile(format: Boolean): File? {
        if (!ensureRootDir())
            return null

        if (System.currentTimeMillis() - lastTrim > config.rotationInterval) {
            val batchFiles = filterExpired(listBatchFiles())
            val totalSize = batchFiles.sumOf { CacheFileOps.sizeOf(it, storage) }
            val maxSize = config.targetSize
            var overflow = totalSize - maxSize
            if (overflow > 0) {
                storage.log(
                    TaskContext.Level.ERROR,
                    listOf(TaskContext.Target.MAINTAINER, TaskContext.Target.TELEMETRY),
                    CacheOverflowMessage(totalSize, maxSize, overflow)
                )
                // Oldest batches are removed first until enough space is freed.
                batchFiles
                    .sorted()
                    .forEach { file ->
                        if (overflow > 0) {
                            // Example: a targetSize of 100 and a total of 130 give an overflow of
                            // 30. Removing a 20-byte batch and its 2-byte metadata leaves 8, so
                            // the next batch is removed too, and the rest are skipped once
                            // overflow is at most 0.
                            overflow -= (removeAndMeasure(file, true)
                                    + removeAndMeasure(metadataFile(file), false))
                        }
                    }
            }
            lastTrim = System.currentTimeMillis()
        }

        return if (!format) {
            // The newest timestamp is reused only if it is also currentDir, the batch this
            // instance started.
            val reusable = listBatchFiles().maxOrNull()
            if (reusable != null && currentDir == reusable) {
                // Recent means created within lowerLimit: with a lowerLimit of 950, a batch named
                // 10000 stays recent until now passes 10950.
                val isRecent = (reusable.name.toLongOrNull()
                    ?: 0L) >= System.currentTimeMillis() - lowerLimit
                val hasSpace = CacheFileOps.sizeOf(reusable, storage) < config.maxFileSize
                val withinCount = fileCount < config.maxFileCount
                if (isRecent && hasSpace && withinCount) {
                    // fileCount counts how many times this batch was handed out, including when it
                    // was started.
                    fileCount++
                    lastRotation = System.currentTimeMillis()
                    reusable
                } else {
                    startNewBatch(false)
                }
            } else {
                startNewBatch(false)
            }
        } else {
            // A format request always starts a new batch and reports the rotation as forced.
            startNewBatch(true)
        }
    }

    /**
     * Returns true when rootDir exists as a writable directory or was just created; each failure
     * is logged and returns false.
     */
    private fun ensureRootDir(): Boolean {
        if (CacheFileOps.exists(rootDir, storage)) {
            return if (rootDir.isDirectory) {
                if (CacheFileOps.query(rootDir, false, storage, FileChecks.WRITABLE)) {
                    true
                } else {
                    storage.log(
                        TaskContext.Level.ERROR,
                        listOf(TaskContext.Target.MAINTAINER, TaskContext.Target.TELEMETRY),
                        {
                            String.format(
                                Locale.US, "The provided root dir is not writable: %s", rootDir.path
                            )
                        }
                    )
                    false
                }
            } else {
                storage.log(
                    TaskContext.Level.ERROR,
                    listOf(TaskContext.Target.MAINTAINER, TaskContext.Target.TELEMETRY),
                    {
                        String.format(
                            Locale.US, "The provided root file is not a directory: %s", rootDir.path
                        )
                    }
                )
                false
            }
        }

        // Existence is checked again under the lock so only one caller creates the directory; if
        // another caller created it meanwhile, true is returned without the writable check.
        synchronized(rootDir) {
            if (!CacheFileOps.exists(rootDir, storage)) {
                return if (CacheFileOps.createDirectory(rootDir, storage)) {
                    true
                } else {
                    storage.log(
                        TaskContext.Level.ERROR,
                        listOf(TaskContext.Target.MAINTAINER, TaskContext.Target.TELEMETRY),
                        {
                            String.format(
                                Locale.US, "The provided root dir can't be created: %s", rootDir.path
                            )
                        }
                    )
                    false
                }
            }
        }
        return true
    }

    private fun listBatchFiles(): List<File> {
        val query = CacheFileOps.query(rootDir, null, storage) { it.listFiles(batchFilter) }
        // A null query result gives an empty list.
        return (query ?: emptyArray()).asList()
    }

    /**
     * Null when the root directory is missing and can't be created, or is not a writable
     * directory.
     */
    override val rootDirectory: File?
        get() = if (ensureRootDir()) {
            rootDir
        } else {
            null
        }

    companion object {
        @JvmStatic
        fun metadataFile(batchFile: File): File {
            // The suffix keeps the metadata next to its batch and makes its name non-numeric, so
            // BatchFileFilter skips it.
            return File(batchFile.path + "_metadata")
        }
    }
}

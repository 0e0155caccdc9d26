/*
 * Guards a named resource with one ReentrantLock per name, shared by every instance in the
 * process, and optionally an OS file lock held on a .lck file. acquire() and release() must be
 * paired on the same thread: release() closes the file channel, which drops the file lock, and
 * then unlocks the in-process lock.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Serializes work on a named resource inside the process and, when asked, across processes
 * through a lock file.
 */
class ProcessLock(
    lockingDir: File?,
    name: String
) {
    /**
     * For example, the name "db" with a directory gives <dir>/db.lck; a null directory leaves no
     * file to lock.
     */
    private val lockFile: File? = if (lockingDir != null) File(lockingDir, name + LOCK) else null
    /**
     * Creation is synchronized on the map so that concurrent constructors for one name share a
     * single lock. Entries are never removed.
     */
    private val lock: Lock = synchronized(locks) {
        locks[name] ?: ReentrantLock().also {
            locks[name] = it
        }
    }

    /**
     * The in-process lock is taken first. FileChannel.lock() then blocks until no other process
     * holds the file. An IOException, including a missing directory, is swallowed, leaving only
     * the in-process lock held.
     */
    fun acquire(useFileLock: Boolean) {
        lock.lock()
        if (useFileLock) {
            try {
                lockFile?.apply {
                    parentFile?.mkdirs()
                    val fileChannel = FileOutputStream(this).channel
                    try {
                        fileChannel.lock()
                    } catch (e: IOException) {
                        fileChannel.close()
                        throw e
                    }
                    channel = fileChannel
                } ?: throw IOException("No lock directory was provided.")
            } catch (e: IOException) {
                channel = null
            }
        }
    }

    /**
     * Close errors are ignored so that unlock() still runs. unlock() throws
     * IllegalMonitorStateException if the calling thread does not hold the lock.
     */
    fun release() {
        try {
            channel?.close()
        } catch (e: IOException) {
        }
        lock.unlock()
    }

    /**
     * Per instance, not shared; it is null whenever no file lock is held.
     */
    private var channel: FileChannel? = null

    companion object {
        private const val LOCK = ".lck"
        private val locks = HashMap<String, Lock>()
    }
}

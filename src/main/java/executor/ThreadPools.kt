package executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPools {
    /** For blocking work (disk, network); threads are made as needed and reused. */
    @JvmField
    val IO: ExecutorService = Executors.newCachedThreadPool()
}

package download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The download described by builder, as a cold flow: progress steps, then the file or an error.
 */
fun toDownloadTask(builder: DownloadBuilder): Flow<DownloadResult> = flow {
    DownloadTask(null, builder).collect(this)
}

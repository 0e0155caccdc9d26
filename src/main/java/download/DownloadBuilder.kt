/*
 * Holds the URL, optional expected MD5 and target file of one download. Builders are ordered by an
 * MD5 key, which is the URL's digest when no file MD5 is set.
 */
package download

import android.text.TextUtils
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

class DownloadBuilder : Comparable<DownloadBuilder> {
    lateinit var downloadUrl: String
    var fileName: String? = null
    var fileMd5: String? = null
    var storePath: String? = null
    lateinit var storeFile: File

    // Falls back to the MD5 of the download URL when no file MD5 is set
    fun getMd5(): String {
        val md5 = fileMd5
        if (TextUtils.isEmpty(md5)) {
            // The digest is read as an unsigned number, written in hex and padded to 32 digits, so
            // a digest with leading zero bytes still gives a fixed-length key.
            return BigInteger(1, MessageDigest.getInstance("MD5").digest(downloadUrl.toByteArray()))
                .toString(16).padStart(32, '0')
        }
        return md5!!
    }

    override fun compareTo(other: DownloadBuilder): Int {
        // The comparison ignores case, so uppercase and lowercase hex forms of the same MD5
        // compare equal.
        return getMd5().compareTo(other.getMd5(), true)
    }

    override fun toString(): String {
        return "DownloadBuilder(downloadUrl='$downloadUrl', \nfileName='$fileName', \nfileMd5='$fileMd5', \nstorePath='$storePath', \nstoreFile=$storeFile, \n)"
    }


}

/*
 * Hashes a file's bytes with MD5, reading them in 8 KB chunks so a large file is never held whole
 * in memory.
 */
package app.hash

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

object FileHashUtils {

    /**
     * Lower-case hex MD5 of the file's bytes, always 32 characters.
     */
    @JvmStatic
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
        }
        // BigInteger(1, …) reads the digest as positive and drops its leading zeros; padStart adds
        // them back to keep 32 hex digits.
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }
}

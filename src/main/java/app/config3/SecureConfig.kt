/*
 * Holds process-wide settings in companion fields, along with helpers that use them. Instances
 * pass Typeface and Int results to the subclass callbacks by posting them to a main-looper
 * Handler. The companion reads the passport USS with a fallback to KeyValueStore and skips DpSdk
 * initialisation once a call has succeeded. It also forwards common parameters to Net and decrypts
 * Base64 strings with a cipher borrowed from CipherPool.
 */
package app.config3

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import app.crypto.CipherPool
import app.storage.KeyValueStore
import com.baidu.homework.common.net.Net
import com.dprotect.DpSdk
import com.gardera.quizai.core.user.UserInfoPreference
import cipher.UpdateSimpleContinuation

abstract class SecureConfig {

    /**
     * Posting rather than calling directly means the callback runs later on the main thread, even
     * when this is called from that thread.
     */
    fun dispatchTypefaceResult(typeface: Typeface) {
        Handler(Looper.getMainLooper()).post { onTypefaceResult(typeface) }
    }

    fun dispatchIntResult(i2: Int) {
        Handler(Looper.getMainLooper()).post { onIntResult(i2) }
    }

    abstract fun onTypefaceResult(typeface: Typeface)

    abstract fun onIntResult(i2: Int)

    companion object {
        @JvmField
        var resultListener: ResultListener? = null

        // Volatile, so a success recorded on one thread is seen by initDpSdk calls on other
        // threads.
        @Volatile
        @JvmField
        var dpSdkInitialized: Boolean = false

        @JvmField
        var host: String = "us.apihost.example"

        @JvmField
        var cuid: String = ""

        @JvmField
        var channel: String = ""

        @JvmField
        var passportUss: String = ""

        @JvmField
        var userId: String = ""

        @JvmField
        var userName: String = ""

        @JvmField
        var appVersion: String = ""

        @JvmField
        var isDebug: Boolean = false

        /** Whether the UI is in night mode, as DarkModeUtils last saw it. */
        @JvmField
        var nightMode: Boolean = false

        /** The app's language code, as the page last chose it. */
        @JvmField
        var cachedSecret: String = ""

        // Falls back to the stored passport USS when none is set
        @JvmStatic
        fun readPassportUss(): String {
            var uss = passportUss
            // isBlank treats a whitespace-only value as unset as well.
            if (uss.isBlank()) {
                // An exception from the store read and a null value both become an empty string.
                uss = runCatching {
                    KeyValueStore.getString(UserInfoPreference.KEY_PASSPORT_USS) ?: ""
                }.getOrDefault("")
            }
            return uss
        }

        @JvmStatic
        fun initDpSdk() {
            try {
                if (!dpSdkInitialized) {
                    try {
                        DpSdk.init()
                        dpSdkInitialized = true
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        // A failed init leaves the flag false, so the next call tries again.
                        dpSdkInitialized = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun setCommonParam(str: String, param: String) {
            Net.setCommonParams(str, param)
        }

        @JvmStatic
        fun decryptString2(str: String): String {
            val pool = CipherPool.instance

            synchronized(pool.poolLock) {
                val rc4Key = pool.rc4Key
                // A missing key, or one starting with "error", makes the pool refresh its ciphers
                // under the lock before any cipher is taken.
                if (rc4Key == null || rc4Key.startsWith("error")) {
                    pool.refreshCiphers()
                }
            }
            var cipher: UpdateSimpleContinuation? = null
            var str2 = str
            try {
                // Each path below offers the borrowed cipher back to the pool, whether decryption
                // succeeds, throws an Exception or throws another Throwable.
                cipher = pool.ciphers.take() as UpdateSimpleContinuation
                val takenCipher = cipher
                str2 = CipherPool.decryptBase64(str, takenCipher)
                val successCipher = cipher
                if (successCipher != null) {
                    synchronized(pool.poolLock) {
                        try {
                            pool.ciphers.offer(successCipher)
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                // On an Exception, str2 still holds the input, so the undecrypted string is
                // returned.
                e.printStackTrace()
                val failedCipher = cipher
                if (failedCipher != null) {
                    synchronized(pool.poolLock) {
                        try {
                            pool.ciphers.offer(failedCipher)
                        } catch (th2: Throwable) {
                            th2.printStackTrace()
                        }
                    }
                }
            } catch (th3: Throwable) {
                val errorCipher = cipher
                if (errorCipher != null) {
                    synchronized(pool.poolLock) {
                        try {
                            pool.ciphers.offer(errorCipher)
                        } catch (th4: Throwable) {
                            th4.printStackTrace()
                        }
                    }
                }
                // Throwables that are not Exceptions are rethrown, but only after the cipher has
                // been returned.
                throw th3
            }
            return str2
        }
    }
}

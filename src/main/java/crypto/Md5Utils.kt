package crypto

import java.math.BigInteger
import java.security.MessageDigest

object Md5Utils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text, always 32 characters.
     */
    @JvmStatic
    fun md5(text: String): String {
        return BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray()))
            .toString(16).padStart(32, '0')
    }

    /** The MD5 of text as md5 gives it; null stays null. */
    @JvmStatic
    fun encode(text: String?): String? = text?.let { md5(it) }

    /** Whether text is a non-empty run of the digits 0-9. */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    /** Whether text is null or has no characters. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}

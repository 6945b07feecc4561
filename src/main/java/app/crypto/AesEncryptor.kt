/*
 * Encrypts strings with AES in CBC mode under a key fixed when the object is built. Each
 * ciphertext is prefixed with a fresh random 16-byte IV, and the combined bytes are returned as
 * lowercase hex.
 */
package app.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class AesEncryptor : Encryptor {

    private val secureRandom = SecureRandom()
    private val secretKey = SecretKeySpec("EXAMPLE_KEY_PLACEHOLDER_32_BYTES".toByteArray(), "AES")

    override fun encrypt(plain: String): String {
        // A random IV is generated for every encryption
        val ivBytes = ByteArray(16).also { secureRandom.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(ivBytes))
        val encrypted = cipher.doFinal(plain.toByteArray())

        // The IV comes first, then the ciphertext. With PKCS5 padding a 5-byte input gives 16
        // ciphertext bytes, so the result is 32 bytes and 64 hex characters, and a reader splits
        // at byte 16.
        val combined = ivBytes + encrypted
        return combined.toHex()
    }

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toCharArray()
    }

    private fun ByteArray.toHex(): String {
        val result = CharArray(size * 2)
        for (i in indices) {
            // Masking turns the signed byte into the range 0..255. For example, byte -1 becomes
            // 255, which the high and low nibble lookups write as ff.
            val v = this[i].toInt() and 0xFF
            result[i * 2] = HEX_DIGITS[v ushr 4]
            result[i * 2 + 1] = HEX_DIGITS[v and 0x0F]
        }
        return String(result)
    }
}

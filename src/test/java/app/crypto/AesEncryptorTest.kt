/*
 * Encrypts text with AesEncryptor and decrypts it by hand with AES/CBC/PKCS5Padding under the test
 * key. Passing therefore requires the encryptor to use that key and to emit lowercase hex of a
 * 16-byte IV followed by the cipher blocks.
 */
package app.crypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AesEncryptorTest {
    private val key = SecretKeySpec("EXAMPLE_KEY_PLACEHOLDER_32_BYTES".toByteArray(), "AES")

    /**
     * Splits the hex into bytes, takes the first 16 as the IV and decrypts the rest. The String
     * constructor uses the platform default charset.
     */
    private fun decrypt(hex: String): String {
        val bytes = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes.copyOfRange(0, 16)))
        return String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)))
    }

    @Test
    fun encryptedTextDecryptsWithTheIvItCarries() {
        val encryptor: Encryptor = AesEncryptor()
        // The non-ASCII characters make the round trip cover the text's conversion to and from
        // bytes.
        val plain = "4012 8888 8888 1881 – €12,50"

        val hex = encryptor.encrypt(plain)

        assertEquals(plain, decrypt(hex))
    }

    @Test
    fun eachEncryptionHasAFreshIvAndLowercaseHexOfIvPlusBlocks() {
        val encryptor = AesEncryptor()

        val first = encryptor.encrypt("same text")
        val second = encryptor.encrypt("same text")

        // The first 32 hex digits are the 16 IV bytes, so two encryptions of the same text must
        // differ there.
        assertNotEquals(first.substring(0, 32), second.substring(0, 32))
        // 16 bytes of IV and one padded block, two hex digits a byte.
        assertEquals(64, first.length)
        assertTrue(first.all { it in '0'..'9' || it in 'a'..'f' })
        // Sixteen bytes of text fill a block exactly, so PKCS5 padding adds a whole extra block:
        // 16 IV bytes plus 32 cipher bytes gives 48 bytes, or 96 hex digits.
        assertEquals(96, encryptor.encrypt("sixteen bytes!!!").length)
    }
}

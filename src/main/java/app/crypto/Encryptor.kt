/*
 * Contract for turning a plaintext string into an encrypted string form, implemented by
 * AesEncryptor.
 */
package app.crypto

interface Encryptor {
    fun encrypt(plain: String): String
}

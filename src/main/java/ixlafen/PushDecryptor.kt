/*
 * Decrypts push message payloads with an RSA private key kept in a key store under the key
 * manager's alias. decrypt opens the key store named by the key generator's provider and fetches
 * the private key entry. It then decrypts the text in fixed-size Base64 chunks with ChunkDecoder
 * and joins the decoded strings. A blank input, a missing key or a decryption error is logged
 * under PUSH-SDK and returns null.
 */
package ixlafen

import app.push.PushKeyManager
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import java.security.KeyStore
import java.util.NoSuchElementException
import javax.crypto.Cipher

class PushDecryptor(
    val keyManager: PushKeyManager
) {
    val enabled = true
    companion object {
        /**
         * Returns the named data field, or null when it is missing; a missing field is only logged
         * at debug level.
         */
        fun getMandatoryField(message: RemoteMessage, field: String) = message.data[field].also {
            if (it == null) {
                Logger.tag("PUSH-SDK")
                Logger.debug("Mandatory field $field is not present")
            }
        }
    }

    fun decrypt(encryptedMessage: String): String? {
        if (encryptedMessage.isBlank()) {
            Logger.tag("PUSH-SDK")
            Logger.warn(IllegalStateException("Encrypted message does not contains any information"))
            return null
        }

        // The store has to be loaded before getEntry; load(null) does this without an input
        // stream.
        val keyStore =
            KeyStore.getInstance(keyManager.asymmetricKeyGenerator.provider.name)
                .also {
                    it.load(null)
                }

        // A missing entry, an entry that is not a private key entry, or a caught
        // NullPointerException all give null here.
        val key = try {
            keyStore.getEntry(keyManager.keyAlias, null) as? KeyStore.PrivateKeyEntry
        } catch (e: NullPointerException) {
            Logger.tag("PUSH-SDK")
            Logger.error(e, "Could not retrieve keystore Entry for the specified alias from key storage")
            null
        }?.privateKey

        if (key == null) {
            Logger.tag("PUSH-SDK")
            Logger.error(NoSuchElementException("Could not find asymmetric private key"))
            return null
        }

        // One cipher serves every chunk because doFinal resets it after each block; if any chunk
        // fails, the whole message returns null.
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").also {
                it.init(Cipher.DECRYPT_MODE, key)
            }

            // Each 344-character Base64 chunk is decrypted as one RSA block
            encryptedMessage
                .chunked(344, ChunkDecoder(cipher))
                .joinToString("", transform = BytesToString)
        } catch (e: Exception) {
            Logger.tag("PUSH-SDK")
            Logger.error(e, "Could not decrypt push message content")
            null
        }
    }
}

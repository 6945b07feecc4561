/*
 * Decodes one Base64 text chunk into bytes, then runs them through the given cipher's doFinal and
 * returns the result.
 */
package ixlafen

import android.util.Base64
import javax.crypto.Cipher

class ChunkDecoder(private val cipher: Cipher) : (CharSequence) -> ByteArray {
    override fun invoke(encryptedMessageChunk: CharSequence): ByteArray =
        cipher.doFinal(Base64.decode(encryptedMessageChunk.toString(), Base64.DEFAULT))
}

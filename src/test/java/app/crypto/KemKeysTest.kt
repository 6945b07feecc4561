/*
 * Checks how two key parameter holders lay out their bytes. A composite key encodes as its header,
 * body and tail joined in that order, leaving out any part set to null. A compact key splits its
 * bytes into the first 32 and the rest.
 */
package app.crypto

import app.crypto.kem.CompositeEncodedKey
import app.crypto.kem.KemParameterSet
import app.crypto.params.CompactKeyParams
import app.crypto.params.CurveId
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** How the key parameter holders lay out and split their key bytes. */
class KemKeysTest {

    @Test
    fun aCompositeKeyJoinsItsPartsInOrderAndSkipsAMissingOne() {
        val key = CompositeEncodedKey(true, KemParameterSet.PARAMS_128).apply {
            headerBytes = byteArrayOf(1); bodyBytes = byteArrayOf(2, 3); tailBytes = byteArrayOf(4)
        }
        // Header 1, then body 2 and 3, then tail 4.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), key.encoded)
        key.headerBytes = null
        // With the header null, the encoding starts at the body instead of failing.
        assertArrayEquals(byteArrayOf(2, 3, 4), key.encoded)
    }

    @Test
    fun aCompactKeySplitsAfterThirtyTwoBytes() {
        val bytes = ByteArray(40) { it.toByte() }
        val params = CompactKeyParams(CurveId.curve897, bytes)
        assertArrayEquals(bytes.copyOfRange(0, 32), params.head)
        // Forty bytes give a 32-byte head and an 8-byte tail.
        assertArrayEquals(bytes.copyOfRange(32, 40), params.tail)
    }
}

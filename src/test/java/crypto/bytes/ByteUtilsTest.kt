/*
 * Exercises ByteUtils: readFully's count on a short stream, concat's joining order, xor's bitwise
 * result and length check, and constantTimeEquals on unequal arrays.
 */
package crypto.bytes

import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The byte helpers: stream reads, concatenation and the xor/equality rules. */
class ByteUtilsTest {

    @Test
    fun readFullyStopsAtEndOfStream() {
        val buffer = ByteArray(8)
        // Eight bytes are requested from a three-byte stream; the expected result is the three
        // actually read.
        assertEquals(3, ByteUtils.readFully(ByteArrayInputStream(byteArrayOf(1, 2, 3)), buffer, 8))
        // Three arrays are passed and joined in argument order.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), ByteUtils.concat(byteArrayOf(1, 2), byteArrayOf(3), byteArrayOf(4)))
    }

    @Test
    fun xorAndEquality() {
        // 0x0F xor 0xF0 gives 0xFF; 0xF0 and 0xFF need toByte() because they exceed Byte's signed
        // range.
        assertArrayEquals(byteArrayOf(0xFF.toByte()), ByteUtils.xor(byteArrayOf(0x0F), byteArrayOf(0xF0.toByte())))
        assertFalse(ByteUtils.constantTimeEquals(byteArrayOf(1, 2), byteArrayOf(1, 3)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun xorRejectsLengthMismatch() {
        // Lengths 1 and 2 differ, so xor is expected to throw IllegalArgumentException.
        ByteUtils.xor(byteArrayOf(1), byteArrayOf(1, 2))
    }
}

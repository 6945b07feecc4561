/*
 * Collects stateless byte helpers: stream reading, XOR of arrays and buffers, overflow-checked
 * concatenation and an equality check that scans every byte. xor checks that the lengths match and
 * then delegates to xorWithOffsets. The ByteBuffer variant moves each buffer's position. A
 * main-thread assertion and a Compose empty-state view also live here.
 */
package crypto.bytes

import com.eldevex.albertheijn.R

import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.recipe.ui.WeekIconSingletons
import app.ui.components.emptyView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException

object ByteUtils {

    @Throws(IOException::class)
    fun readAll(`is`: InputStream): ByteArray {
        val result = ByteArrayOutputStream()
        val buffer = ByteArray(1024 * 4)
        // Reads in 4 KiB chunks until read returns a negative count. A zero-byte read just loops
        // again, and the stream is not closed here.
        while (true) {
            val read = `is`.read(buffer, 0, buffer.size)
            if (read < 0) {
                break
            }
            result.write(buffer, 0, read)
        }
        return result.toByteArray()
    }

    @Throws(IOException::class)
    fun readFully(`is`: InputStream, buffer: ByteArray, length: Int): Int {
        var total = 0
        // Stops early at end of stream, so the result can be below length. For example, length 10
        // with 6 bytes left returns 6 and leaves buffer[6..9] untouched.
        while (total < length) {
            val read = `is`.read(buffer, total, length - total)
            if (read < 0) {
                break
            }
            total += read
        }
        return total
    }

    fun checkMainThread() {
        // Compares loopers, so a call from any other thread throws IllegalStateException.
        check(Looper.getMainLooper() == Looper.myLooper()) { "Must be called from the main thread." }
    }

    fun xorBuffers(out: ByteBuffer, lhs: ByteBuffer, rhs: ByteBuffer, numberOfBytesToXor: Int) {
        // Check for out-of-bounds accesses.
        if (numberOfBytesToXor < 0 || lhs.remaining() < numberOfBytesToXor || rhs.remaining() < numberOfBytesToXor || out.remaining() < numberOfBytesToXor) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor "
                + "result in out-of-bond accesses.")
        }

        // Each get and put advances the buffer positions, so afterwards all three have moved
        // forward by numberOfBytesToXor.
        for (i in 0 until numberOfBytesToXor) {
            val xorResult = lhs.get().toInt() xor rhs.get().toInt()
            out.put(xorResult.toByte())
        }
    }

    fun constantTimeEquals(array1: ByteArray?, array2: ByteArray): Boolean {
        if (array1 == null || array1.size != array2.size) {
            return false
        }

        var result = 0
        // ORs every byte difference instead of returning at the first mismatch, so equal-length
        // inputs are always fully scanned. A null array or a length mismatch still returns early.
        for (i in array1.indices) {
            result = result or (array1[i].toInt() xor array2[i].toInt())
        }
        return result == 0
    }

    /**
     * Concatenates all of the input arrays. If the total size exceeds Int.MAX_VALUE,
     * this throws GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun concat(vararg data: ByteArray): ByteArray {

        // compute total size
        var size = 0
        for (b in data) {
            val len = b.size
            // Tested before adding so the sum cannot overflow. With size 2,000,000,000 and len
            // 200,000,000, size exceeds Int.MAX_VALUE - len (1,947,483,647), so it throws.
            if (size > Int.MAX_VALUE - len) {
                throw GeneralSecurityException("exceeded size limit")
            }
            size += len
        }
        val res = ByteArray(size)
        var offset = 0
        for (b in data) {
            System.arraycopy(b, 0, res, offset, b.size)
            offset += b.size
        }
        return res
    }

    fun xor(x: ByteArray, y: ByteArray): ByteArray {
        // Rejecting unequal lengths here means the bounds check in xorWithOffsets cannot fail for
        // this caller.
        if (x.size != y.size) {
            throw IllegalArgumentException("The lengths of x and y should match.")
        }

        return xorWithOffsets(0, 0, x.size, x, y)
    }

    @Composable
    fun ErrorContent() {
        // Takes no parameters and always shows the same icon and two string resources.
        return emptyView(
            icon = WeekIconSingletons.iconLambda,
            title = stringResource(id = R.string.loyalty_spin_wheel_empty_state),
            description = stringResource(id = R.string.loyalty_spin_wheel_empty_state_go_back)
        )
    }

    /**
     * Bitwise XOR of xorLength bytes of x and y, starting at xOffset and yOffset.
     *
     * <p>This runs in constant time (for a given xorLength).
     */
    fun xorWithOffsets(xOffset: Int, yOffset: Int, xorLength: Int, x: ByteArray, y: ByteArray): ByteArray {
        // Check for out-of-bounds accesses.
        if (x.size - xOffset < xorLength || y.size - yOffset < xorLength) {
            throw IllegalArgumentException("That combination of buffers, offsets and length to xor "
                + "result in out-of-bond accesses.")
        }

        val result = ByteArray(xorLength)
        // For example, x=[0x0F,0xF0] and y=[0xFF,0xFF] with offsets 0 and length 2 give
        // [0xF0,0x0F].
        for (i in 0 until xorLength) {
            result[i] = (x[xOffset + i].toInt() xor y[yOffset + i].toInt()).toByte()
        }
        return result
    }
}

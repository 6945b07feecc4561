/*
 * Writes a FLAC picture block byte by byte, parses it with PictureFrame.parseFrom, and checks both
 * its fields and the artwork it puts into a MediaMetadata builder.
 */
package media.picture

import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.ParsableByteArray
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PictureFrameTest {
    @Test
    fun flacPictureBlockParsesAndBecomesTheArtwork() {
        val mime = "image/png".toByteArray()
        val description = "Voorkant".toByteArray()
        val picture = byteArrayOf(1, 2, 3)
        // The 32 fixed bytes are eight 4-byte ints: picture type, mime length, description length,
        // width, height, colour depth, colour count (0) and picture length. ByteBuffer writes them
        // big-endian.
        val block = ByteBuffer.allocate(32 + mime.size + description.size + picture.size)
            .putInt(3).putInt(mime.size).put(mime).putInt(description.size).put(description)
            .putInt(600).putInt(400).putInt(24).putInt(0).putInt(picture.size).put(picture).array()

        val frame = PictureFrame.parseFrom(ParsableByteArray(block))

        assertEquals(listOf(3, 600, 400, 24), listOf(frame.pictureType, frame.width, frame.height, frame.colorDepth))
        assertEquals("image/png" to "Voorkant", frame.mimeType to frame.description)
        val metadata = MediaMetadata.Builder().also(frame::populateMediaMetadata).build()
        assertArrayEquals(picture, metadata.artworkData)
        // The artwork type is the frame's picture type, 3.
        assertEquals(3, metadata.artworkDataType)
    }
}

/*
 * Builds application tables byte by byte and feeds them to AitDecoder, checking which applications
 * come out as AitEntry items with a control code and a URL joined from two descriptor strings.
 * application assembles one application entry and section wraps any number of them in a whole
 * section. The tests vary the table id and which of the two strings each application carries, and
 * one also round-trips an entry through a Parcel.
 */
package dvb.ait

import android.os.Parcel
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AitDecoderTest {

    /**
     * Lays out one application as six zero bytes, the control code, a two-byte descriptor length
     * and the descriptors; a null base or extension leaves out its descriptor.
     */
    private fun application(controlCode: Int, base: String?, extension: String?): List<Int> {
        val descriptors = mutableListOf<Int>()
        if (base != null) {
            // The length byte counts the bytes after it: five fixed bytes plus the string, so an
            // 18-character base gives 23.
            descriptors += listOf(2, 5 + base.length, 0, 3, 0, base.length) + base.map { it.code } + 0
        }
        if (extension != null) {
            // Holds a one-byte length and the extension's characters, which are appended to the
            // base to form the URL.
            descriptors += listOf(21, extension.length) + extension.map { it.code }
        }
        // The descriptor length is written high byte first, then low byte.
        return List(6) { 0 } + controlCode + listOf(descriptors.size shr 8, descriptors.size and 0xFF) + descriptors
    }

    private fun section(tableId: Int, vararg applications: List<Int>): ByteBuffer {
        // Nine zero bytes lead the body and four close it, around the concatenated applications.
        val body = List(9) { 0 } + applications.flatMap { it } + List(4) { 0 }
        // The body length is ORed into 0xF0 for the second byte and its low byte follows, which
        // holds while the body stays under 4096 bytes.
        val bytes = listOf(tableId, 0xF0 or (body.size shr 8), body.size and 0xFF) + body
        return ByteBuffer.wrap(ByteArray(bytes.size) { bytes[it].toByte() })
    }

    @Test
    fun applicationTableGivesEachApplicationsControlCodeAndUrl() {
        // Table id 116 with one application holding both strings decodes to one entry.
        val metadata = AitDecoder().decode(MetadataInputBuffer(), section(116, application(1, "http://tv.example/", "app/index.html")))!!

        val entry = metadata.get(0) as AitEntry
        assertEquals(1, metadata.length())
        // The URL is the base text followed directly by the extension text.
        assertEquals(1 to "http://tv.example/app/index.html", entry.controlCode to entry.url)
        // Writing the entry and then rewinding to position 0 lets CREATOR read back the same
        // bytes.
        val parcel = Parcel.obtain().apply { entry.writeToParcel(this, 0); setDataPosition(0) }
        val copy = AitEntry.CREATOR.createFromParcel(parcel)
        assertEquals(entry.controlCode to entry.url, copy.controlCode to copy.url)
        assertEquals("Ait(controlCode=1,url=http://tv.example/app/index.html)", entry.toString())
    }

    @Test
    fun otherTablesAndApplicationsWithoutBothUrlPartsGiveNoEntries() {
        // With table id 117 the decoder returns null, even for a complete application.
        assertNull(AitDecoder().decode(MetadataInputBuffer(), section(117, application(1, "http://tv.example/", "a"))))
        // An application lacking either string yields no entry, and a table left with no entries
        // decodes to null rather than to empty metadata.
        assertNull(AitDecoder().decode(MetadataInputBuffer(), section(116, application(1, "http://tv.example/", null), application(2, null, "a"))))

        // Of the two applications, only the one carrying both strings survives, with its own
        // control code 1.
        val metadata = AitDecoder().decode(MetadataInputBuffer(), section(116, application(2, null, "a"), application(1, "http://x/", "b")))!!
        assertEquals(listOf(1 to "http://x/b"), List(metadata.length()) { (metadata.get(it) as AitEntry).let { e -> e.controlCode to e.url } })
    }
}

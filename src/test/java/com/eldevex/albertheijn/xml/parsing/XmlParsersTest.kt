/*
 * Feeds StoreAssortmentXmlParser a two-sector assortment, first as a response stream and then as
 * cached bytes, and finally feeds it truncated XML. The stream test also checks that the stream
 * keeps exactly the bytes it read, so they can be cached. The cached-data test checks that parsing
 * works with no stream set. The last test expects AppieXMLDataException for broken input.
 */
package com.eldevex.albertheijn.xml.parsing

import com.eldevex.albertheijn.exceptions.AppieXMLDataException
import com.eldevex.albertheijn.network.ConnectionTaskAction
import com.eldevex.albertheijn.network.protocol.Response
import com.eldevex.albertheijn.util.xmlcaching.AppieBufferedInputStream
import com.eldevex.albertheijn.xml.parsing.store.StoreAssortmentXmlParser
import org.apache.http.Header
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The old app's XML parsers read a store's assortment from a response body, and from the cache. */
@RunWith(RobolectricTestRunner::class)
class XmlParsersTest {

    /**
     * Sector s1 has its own description, a nested note whose description must not replace it, and
     * one group g1. Sector s2 has only a description.
     */
    private val xml = """
        <assortment>
          <store-sector id="s1">
            <description>Bakery</description>
            <note><description>not this one</description></note>
            <assortment-group id="g1"><description>Bread</description></assortment-group>
          </store-sector>
          <store-sector id="s2"><description>Dairy</description></store-sector>
        </assortment>
    """.trimIndent().toByteArray()

    /**
     * Each test gets a fresh response of the same shape and sets only its own body source.
     */
    private fun response() =
        Response(ConnectionTaskAction.GET_STORE_SEQUENCE, arrayOf<Header>(), 200, "https://api.example/x")

    @Test
    fun aResponseBodyIsParsedAndKeptForTheCache() {
        val response = response().apply { setInputStream(AppieBufferedInputStream(xml.inputStream())) }

        val sectors = StoreAssortmentXmlParser().parseResponse(response)

        assertEquals(listOf("s1", "s2"), sectors.map { it.sectorID })
        // The description inside the unlisted <note> element is skipped with it.
        assertEquals(listOf("Bakery", "Dairy"), sectors.map { it.description })
        // single() fails unless s1 has exactly one group.
        assertEquals("Bread", sectors[0].groups.single().description)
        // After parsing, the buffered stream's data must equal the input bytes byte for byte.
        assertArrayEquals(xml, response.inputStream.data)
    }

    @Test
    fun cachedDataIsParsedInsteadOfTheStream() {
        val response = response().apply { setCachedData(xml) }

        val sectors = StoreAssortmentXmlParser().parseResponse(response)

        assertEquals(2, sectors.size)
        // No stream was ever set, so the sectors can only have come from the cached bytes.
        assertNull(response.inputStream)
    }

    @Test(expected = AppieXMLDataException::class)
    fun malformedXmlIsReportedAsADataException() {
        // Both elements are left unclosed, so the parse cannot complete.
        StoreAssortmentXmlParser().parseData("<assortment><store-sector>".toByteArray())
    }
}

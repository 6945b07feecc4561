/*
 * Gives ConnectionXMLGetTask a ConnectionManager proxy whose performTask always returns one
 * prepared 200 response. The response has no headers and a body holding one store-sector. The test
 * checks that the parsed sectors reach the caller.
 */
package com.eldevex.albertheijn.util.xmlcaching

import com.eldevex.albertheijn.data.domain.bsl.StoreSector
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.network.ConnectionTaskAction
import com.eldevex.albertheijn.network.UrlParameters
import com.eldevex.albertheijn.network.protocol.Response
import com.eldevex.albertheijn.xml.parsing.store.StoreAssortmentXmlParser
import java.lang.reflect.Proxy
import org.apache.http.Header
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A GET through the XML task parses the answer the connection manager gives and hands it to the caller. */
@RunWith(RobolectricTestRunner::class)
class ConnectionXMLGetTaskTest {

    @Test
    fun anAnswerWithoutAnETagStillGivesItsResult() {
        // An empty header array means the response carries no ETag.
        val response = Response(ConnectionTaskAction.GET_STORE_SEQUENCE, arrayOf<Header>(), 200, "https://api.example/no-etag")
        // The body is wrapped in AppieBufferedInputStream, the stream type the parser reads.
        response.setInputStream(AppieBufferedInputStream("<assortment><store-sector id=\"s1\"/></assortment>".byteInputStream()))
        val manager = Proxy.newProxyInstance(ConnectionManager::class.java.classLoader, arrayOf(ConnectionManager::class.java)) { _, m, _ ->
            if (m.name == "performTask") response else null
        } as ConnectionManager

        val sectors = ConnectionXMLGetTask<StoreAssortmentXmlParser, List<StoreSector>>(manager)
            .performXMLTask(StoreAssortmentXmlParser(), ConnectionTaskAction.GET_STORE_SEQUENCE, UrlParameters())

        // A null result fails too, because null.map gives null and that differs from listOf("s1").
        assertEquals(listOf("s1"), sectors?.map { it.sectorID })
    }
}

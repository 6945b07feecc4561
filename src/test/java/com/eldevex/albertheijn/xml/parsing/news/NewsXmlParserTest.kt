/*
 * Feeds small XML bodies as bytes to NewsXmlParser.parseData and checks the NewsList it builds:
 * the campaign's detail-url fills the header, each message becomes a news item, and
 * hasImportantNewsAfter compares the publication dates of urgent messages with a given day.
 */
package com.eldevex.albertheijn.xml.parsing.news

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The news feed becomes the NewsList the news screen shows: the campaign header, and messages of which urgent ones count as new. */
@RunWith(RobolectricTestRunner::class)
class NewsXmlParserTest {

    @Test
    fun theCampaignIsTheHeaderAndAnUrgentMessageIsImportantNews() {
        val body = """<news><campaign><detail-url url="https://c.example/"/></campaign>
            <messages><message urgent="true"><title>Open on Sunday</title><subtitle>All stores</subtitle>
            <publication-date>05-03-2012</publication-date><detail-url url="https://m.example/"/></message></messages></news>"""

        val news = NewsXmlParser().parseData(body.toByteArray())

        assertEquals("https://c.example/", news.newsHeader.detailURL)
        val item = news.newsItems.single()
        assertEquals("Open on Sunday", item.title)
        assertEquals("https://m.example/", item.detailURL)
        // The reference days are parsed with the feed's own dd-MM-yyyy pattern.
        val day = SimpleDateFormat("dd-MM-yyyy")
        assertTrue(news.hasImportantNewsAfter(day.parse("04-03-2012")))
        // The urgent message is dated 05-03-2012, so it counts after 04-03 but not on its own day,
        // which makes the comparison strictly later.
        assertFalse(news.hasImportantNewsAfter(day.parse("05-03-2012")))
    }

    @Test
    fun aCampaignTitleDoesNotStopTheMessages() {
        // The campaign has its own title and subtitle, but the single item must still carry the
        // message's title.
        val body = """<news><campaign><title>Spring</title><subtitle>Offers</subtitle></campaign>
            <messages><message><title>Open on Sunday</title></message></messages></news>"""

        val news = NewsXmlParser().parseData(body.toByteArray())

        assertEquals("Open on Sunday", news.newsItems.single().title)
    }
}

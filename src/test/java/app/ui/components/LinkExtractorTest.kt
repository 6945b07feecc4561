package app.ui.components

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The links of a text come back with their urls and where they stand in it. */
@RunWith(RobolectricTestRunner::class)
class LinkExtractorTest {

    @Test
    fun eachMatchOfTheRegexIsALink() {
        val links = LinkifySpannable.LinkExtractor.extractLinks("order 12 or 345", "\\d+")

        assertEquals(listOf(LinkInfo("12", 6, 8), LinkInfo("345", 12, 15)), links)
    }
}

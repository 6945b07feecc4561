/*
 * Checks that calling an ArticleLinkClickHandler passes four values to its callback, in order: the
 * lane's document id, the clicked paragraph's analytics name, a null subtitle and the url. The
 * lane holds two paragraphs, so a handler that read the first one ("intro") instead of the second
 * ("meer") would fail.
 */
package article

import ixnobex.ArticleLaneViewData
import ixnobex.ComponentViewData.ParagraphViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** A link in an article paragraph reports the document and that paragraph's own analytics names. */
class ArticleLinkClickHandlerTest {
    @Test
    fun reportsTheParagraphsAnalyticsWithTheDocument() {
        val first = ParagraphViewData("Intro", "intro", null, null, "<p/>", null)
        val second = ParagraphViewData("Meer", "meer", null, null, "<a href=\"https://x.example\"/>", null)
        val clicks = mutableListOf<List<String?>>()
        val handler = ArticleLinkClickHandler({ doc, title, subtitle, url -> clicks += listOf(doc, title, subtitle, url) },
            ArticleLaneViewData("doc-1", listOf(first, second)), second)

        handler("https://x.example")

        // Exactly one click should be recorded, with the subtitle slot null.
        assertEquals(listOf(listOf("doc-1", "meer", null, "https://x.example")), clicks)
    }
}

/*
 * Transforms a hand-built rich content page through RichContentDataSource, selecting one component
 * by the index wrapped in DispatchFunction. The page holds two rich content components with an
 * article between them. Index 1 therefore selects the second rich content, Wijn, and index 2 falls
 * past them and yields null. The tests check the product ids, text, optional link and media on
 * each detail produced.
 */
package app.content4

import app.graphql3.ZalbeBexRichContentDetailQuery
import app.graphql3.ZalbeBexRichContentDetailQuery.Component
import app.graphql3.ZalbeBexRichContentDetailQuery.ContentCMSZalbeBex
import app.graphql3.ZalbeBexRichContentDetailQuery.Data
import app.graphql3.ZalbeBexRichContentDetailQuery.Data1
import app.graphql3.ZalbeBexRichContentDetailQuery.Link
import app.graphql3.ZalbeBexRichContentDetailQuery.Media
import app.graphql3.ZalbeBexRichContentDetailQuery.OnContentFPRichContent
import app.graphql3.ZalbeBexRichContentDetailQuery.Product
import app.home3.DispatchFunction
import app.ixnobex.ContentImage
import app.ixnobex.ContentImageVariants
import app.ixnobex.ZalbeBexImage
import app.model4.ContentMediaBlockType
import app.zalbebex.ZalbeBexImageModel
import app.zalbebex.ZalbeBexMediaImage
import app.zalbebex.ZalbeBexRichContentLinkModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.apollographql.apollo3.api.Optional
import org.junit.Test

/** The rich content page's detail: the index counts the page's rich content components only, a link needs a title and a url, an index past them gives nothing. */
class RichContentDataSourceTest {
    /**
     * Every component built here has product 230591 and the text "Tekst bij" followed by its
     * title. Media defaults to null.
     */
    private fun richContent(title: String, link: Link?, media: Media? = null) =
        Component("ContentFPRichContent", OnContentFPRichContent(Data1(title, listOf(Product(230591)), link, "Tekst bij $title", media)))

    private val image = ZalbeBexImage(ZalbeBexImage.ImageSet("ContentImage", ContentImageVariants(listOf(
        ContentImageVariants.Variant("ContentImageSet", ContentImage(800, 450, "https://img.example/kaas.jpg", null))))))

    /**
     * The article component carries no data, and only the first rich content has an image.
     */
    private val page = Data(ContentCMSZalbeBex(listOf(
        richContent("Kaas", Link("Alle kazen", "https://app.example/kaas"),
            Media("ContentMediaImage", ContentMediaBlockType.IMAGE, image, null, null)),
        Component("ContentFPArticle", null),
        richContent("Wijn", Link("", "https://app.example/wijn")),
    )))

    /**
     * The query and its arguments are the same for every call; only the index in DispatchFunction
     * changes. The second argument to transform is an empty list.
     */
    private fun Data.toDetail(index: Int) =
        RichContentDataSource(ZalbeBexRichContentDetailQuery("page", Optional.Absent), DispatchFunction(index)).transform(this, emptyList())

    @Test
    fun theIndexCountsRichContentComponentsAndKeepsACompleteLinkAndTheImage() {
        val first = page.toDetail(0)!!
        assertEquals("Kaas", first.title)
        assertEquals("Tekst bij Kaas", first.text)
        // The Int product id from the query comes out as a Long.
        assertEquals(listOf(230591L), first.productIds)
        assertEquals(ZalbeBexRichContentLinkModel("Alle kazen", "https://app.example/kaas"), first.link)
        // The single image variant becomes one image model with its url, width 800 and height 450.
        assertEquals(ZalbeBexMediaImage(listOf(ZalbeBexImageModel("https://img.example/kaas.jpg", 800, 450))), first.media)
    }

    @Test
    fun aLinkWithoutTitleIsDroppedAndAMissingIndexGivesNothing() {
        val second = page.toDetail(1)!!
        assertEquals("Wijn", second.title)
        assertNull(second.link)
        assertNull(second.media)
        // Only two rich content components exist, so index 2 gives null rather than throwing.
        assertNull(page.toDetail(2))
    }
}

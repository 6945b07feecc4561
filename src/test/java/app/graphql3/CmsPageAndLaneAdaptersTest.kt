/*
 * These tests read CMS page and my-lane answers. The CMS page is read through
 * ProductDetailsSection's response adapter. Each page component and the header choose their
 * fragment by __typename. The my-lane entry points are read directly through EntryPointsAdapter.
 * In both, a typename that no fragment covers leaves every fragment field null while the shared
 * fields still read.
 */
package app.graphql3

import app.graphql.adapters.EntryPointsAdapter
import app.model4.ContentImageVariantType
import app.model4.ContentZalbeBexComponentType
import app.model4.EntryPointContentVariantType
import app.model4.EntryPointTargetLinkType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The CMS page query (ProductDetailsSection) and the my-lane entry points, read from answers of the shapes they select. */
class CmsPageAndLaneAdaptersTest {

    @Test
    fun cmsPageReadsEachComponentThroughTheFragmentItsTypenameNames() {
        // The header's __typename selects the brand header fragment, whose image set is read
        // through an image variants fragment and then a basic image set fragment.
        val header = """{"__typename":"ContentFPBrandHeader","type":"BRANDHEADER","data":{"imageSet":{"__typename":"ContentImage",
            "variants":[{"__typename":"ContentImageSet","width":10,"height":5,"url":"https://img.example/h.png","variant":"SMALL"}]}}}"""
        // Each component carries a different __typename: a hardcoded placeholder, rich content and
        // an accordion that no fragment here selects.
        val placeholder = """{"__typename":"ContentFPHardcodedComponent","type":"HARDCODED_COMPONENT","hardcodedComponentId":"c1","hardcodedComponentType":"BONUS_BOX"}"""
        val rich = """{"__typename":"ContentFPRichContent","type":"RICH_CONTENT","id":"r1","data":{"title":"Spring","documentUUID":"u1","cardImage":null}}"""
        val unknown = """{"__typename":"ContentFPAccordion","type":"ACCORDION"}"""
        val json = """{"data":{"contentCMSZalbeBex":{"header":$header,"components":[$placeholder,$rich,$unknown],"meta":{"targetedHeaders":"h1"}}}}"""

        // Both optional arguments are absent, so the query is built from the document id alone.
        val page = ProductDetailsSection("doc", Optional.Absent, Optional.Absent).parseJsonResponse(json)
            .dataAssertNoErrors.contentCMSZalbeBex!!
        // The image is reached along the path header, brand header fragment, data, image set,
        // variants fragment, the single variant, and its basic fragment.
        val image = page.header!!.zalbeBexBrandHeader!!.data!!.imageSet.contentImageVariants.variants.single().contentImageSetBasic
        assertEquals("https://img.example/h.png", image.url)
        assertEquals(ContentImageVariantType.SMALL, image.variant)
        // The header's typename names the brand header, so the shop header fragment stays null.
        assertNull(page.header!!.zalbeBexShopHeader)
        // The three components come back in the order they were sent, which lets the destructuring
        // pair each with its JSON.
        val (first, second, third) = page.components!!
        assertEquals("BONUS_BOX", first.zalbeBexPlaceholder!!.hardcodedComponentType)
        assertNull(first.zalbeBexRichContent)
        assertEquals("u1", second.zalbeBexRichContent!!.data!!.documentUUID)
        // The accordion matches no fragment, yet its type still reads.
        assertEquals(ContentZalbeBexComponentType.ACCORDION, third.type)
        assertNull(third.zalbeBexPlaceholder)
        assertNull(third.zalbeBexRichContent)
        assertEquals("h1", page.meta!!.targetedHeaders)
    }

    @Test
    fun myLaneEntryPointsReadTheVariantAndItsTarget() {
        // The top-level object holds entryPoints directly, with no data envelope, because this is
        // one adapter's input rather than a whole response.
        val json = """{"entryPoints":[{"contentVariant":{"__typename":"EntryPointRegularHorizontalContent","variantType":"REGULAR_HORIZONTAL",
            "title":"Tips","subtitle":null,"imageUrls":["https://img.example/1.png"],"backgroundColors":["#FFFFFF"],
            "target":{"__typename":"EntryPointTarget","type":"DEEPLINK","uri":"app://tips"}},"metadata":{"group":"g1"}}]}"""

        val lane = EntryPointsAdapter.obj().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)
        val entry = lane.entryPoints.single()
        // The content variant's __typename picks the regular horizontal inline fragment, and the
        // target's typename picks its target fragment.
        val content = entry.contentVariant.onEntryPointRegularHorizontalContent!!
        assertEquals(EntryPointContentVariantType.REGULAR_HORIZONTAL, content.variantType)
        assertEquals(listOf("https://img.example/1.png"), content.imageUrls)
        assertEquals(EntryPointTargetLinkType.DEEPLINK, content.target.targetData.type)
        assertEquals("app://tips", content.target.targetData.uri)
        // Only one inline fragment matches, so the large vertical one is null.
        assertNull(entry.contentVariant.onEntryPointLargeVerticalContent)
        assertEquals("g1", entry.metadata!!.group)
    }
}

/*
 * Checks the component LaneItemPage builds from a lane title, tile text, link and ItemLinkKind.
 * The link gains a leading slash as target path, and each kind gives its own label.
 */
package app.analytics.events4

import ixnobex.SelroRaItem.ItemLinkKind
import org.junit.Assert.assertEquals
import org.junit.Test

class LaneItemPageTest {
    @Test
    fun reportsTheLinkAsPathAndItsKindAsLabel() {
        val component = LaneItemPage("Lane", "Tile", "1234", ItemLinkKind.FLEX_PAGE).component
        assertEquals("/1234", component.targetUrl)
        assertEquals("zalbebex", component.additionalInfo)
        assertEquals("Lane", component.title)
        assertEquals("Tile", component.innerText)
        assertEquals("in-app-link", LaneItemPage("L", "T", "x", ItemLinkKind.IN_APP_LINK).component.additionalInfo)
    }
}

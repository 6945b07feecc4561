/*
 * Renders one SelroRa lane of two shop tiles in Compose under Robolectric, taps the second tile
 * and checks the arguments of the click callback. The lane is passed with index 3, and the
 * reported position pairs that index with the tile's place in the row. The shown and see-more
 * callbacks are left empty.
 */
package orders.ui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.swipe.ItemRelativePosition
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import image.source.ImageSource
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped shop tile of a lane reports itself with its place (1-based, in the lane's row) and the lane's id and title. */
@RunWith(RobolectricTestRunner::class)
class SelroRaScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tileClickCarriesPositionAndLane() {
        // Builds a tile whose only varying values are the title and one string derived from it, so
        // the text node searched for later is unique.
        val tile = { title: String ->
            SelroRaItem(ImageSource.Urls(emptyList(), true), null, "p-$title", SelroRaItem.ItemLinkKind.URL, false, "", null,
                title, "theme", null, null, null, null, null, "slug")
        }
        val lane = PageEntriesLaneViewData("lane-7", "Shops", "SUPERSHOPS", PageEntries.RenderType.SUPERSHOPS, listOf(tile("First"), tile("Second")), null)
        val clicks = mutableListOf<List<Any>>()
        compose.setContent {
            // The screen is given a small screen size and default Shapes through the ThemeLocals
            // composition locals.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                SelroRaScreen(viewData = lane, index = 3, onSelroRaItemShown = { _, _, _ -> },
                    onClickSelroRaItem = { item, position, laneId, laneName -> clicks += listOf(item.title, position, laneId, laneName) },
                    onSelroRaSeeMoreLinkClick = { _, _ -> })
            }
        }
        compose.onNodeWithText("Second").performClick()
        compose.waitForIdle()
        // ItemRelativePosition(2, 3) is the second tile, counted from 1, in the lane passed as
        // index 3; the lane id and title come from the view data.
        assertEquals(listOf(listOf("Second", ItemRelativePosition(2, 3), "lane-7", "Shops")), clicks)
    }
}

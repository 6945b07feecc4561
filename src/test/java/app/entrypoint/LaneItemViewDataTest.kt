/*
 * Converts a RegularCard lane item with toQuickOptionsData and checks the mapping. The body
 * becomes the subtitle. Hex colours land in the second slot of a ColorPair and resource colours in
 * the first. A DeepLink gives its URL with isDeepLink set, and the font colour becomes a Compose
 * Color. A card with an empty title maps to null.
 */
package app.entrypoint

import androidx.compose.ui.graphics.Color
import app.image.ImageModel
import app.label.text.RawString
import app.lane2.ColorSpec
import app.lane2.Destination
import app.lane2.LaneItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.color.ColorPair

/** Lane cards of the member lane as entry point view data: texts, colours, link kind; untitled cards dropped. */
@RunWith(RobolectricTestRunner::class)
class LaneItemViewDataTest {

    /**
     * Only the title varies between cards; every other field is fixed, so the asserted values
     * below come from here.
     */
    private fun card(title: String) = LaneItem.CardItem.RegularCard(
        title = title, body = "3 offers", label = "new", labelColorType = ColorSpec.Resource(listOf(7)),
        image = ImageModel("https://img/1.png", 10, 10), fontColor = 0xFF000000.toInt(),
        backgroundColors = ColorSpec.Hex(listOf(0xFFFFFFFF.toInt())), urlInfo = Destination.DeepLink("app://bonus"), group = null,
    )

    @Test
    fun aCardShowsItsBodyAsSubtitleWithItsColoursAndAnUntitledOneIsDropped() {
        val data = card("Bonus").toQuickOptionsData()!!
        assertEquals(RawString("3 offers"), data.internalSubtitle)
        // The single Hex value 0xFFFFFFFF ends up as second in its ColorPair, while
        // Resource(listOf(7)) gives first = 7 below.
        assertEquals(listOf(ColorPair(second = 0xFFFFFFFF.toInt())), data.backgroundColors)
        assertEquals(listOf(ColorPair(first = 7)), data.labelColorType)
        assertEquals("app://bonus" to true, data.navUrl to data.isDeepLink)
        assertEquals(Color(0xFF000000.toInt()), data.textColor)
        // An empty title makes the conversion return null.
        assertNull(card("").toQuickOptionsData())
    }
}

/*
 * Builds note analytics events directly and reads their component and label, with no tracker
 * involved. AddObvaBexEvent is checked for its search text, origin and subtype; ViewObvaBexEvent
 * for a label that depends on isAdded.
 */
package app.obvabex.event

import app.analytics.event.AnalyticsComponent
import app.search2.SearchOrigin
import org.junit.Assert.assertEquals
import org.junit.Test

/** A note event reports its note as the searched text, where the search started, and its label. */
class ObvaBexEventTest {

    @Test
    fun addedNoteIsReportedWithTextOriginAndLabel() {
        // SearchOrigin.MyList must map to the origin text "my list".
        val component = AddObvaBexEvent("melk", SearchOrigin.MyList).component

        assertEquals("melk", component.productSearch)
        assertEquals("my list", component.origin)
        assertEquals(AnalyticsComponent.SubType.CustomSubType("new note"), component.subType)
    }

    @Test
    fun viewedNoteIsLabelledByWhetherItWasAdded() {
        assertEquals("added note", ViewObvaBexEvent("brood", SearchOrigin.PreviouslyBought, isAdded = true).label)
        assertEquals("new note", ViewObvaBexEvent("brood", SearchOrigin.PreviouslyBought, isAdded = false).label)
        // The third argument is isAdded, passed by position here; PreviouslyBought maps to
        // "previously bought".
        assertEquals("previously bought", ViewObvaBexEvent("brood", SearchOrigin.PreviouslyBought, true).component.origin)
    }
}

/*
 * Checks the inner text ItemSelectionEvent takes from an AddOptionsBottomSheetRowData row. The
 * fixed rows give their Dutch labels, while a changed copy of a row gets none.
 */
package app.analytics.events4

import app.addoptions.AddOptionsBottomSheetRowData
import app.analytics.event.ComponentInteraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A row picked in the add-options sheet is tracked as a menu click that names the row. */
class ItemSelectionEventTest {

    @Test
    fun theChosenRowNamesTheClick() {
        val event = ItemSelectionEvent(AddOptionsBottomSheetRowData.ROW_FOUR)

        assertEquals(ComponentInteraction.ActionType.ClickAction, event.action)
        assertEquals("Scan ingrediënten", event.component.innerText)
        assertEquals("Eigen recept", ItemSelectionEvent(AddOptionsBottomSheetRowData.ROW_ONE).component.innerText)
    }

    @Test
    fun aRowOutsideTheFixedFourLeavesTheTextEmpty() {
        // A copy with one changed field no longer equals ROW_ONE, and the test expects a null text
        // for it.
        val other = AddOptionsBottomSheetRowData.ROW_ONE.copy(tagResId = 1)

        assertNull(ItemSelectionEvent(other).component.innerText)
    }
}

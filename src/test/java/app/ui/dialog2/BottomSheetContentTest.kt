/*
 * Renders the bottom sheet on its online (ECOM) tab and checks the callbacks. The choose-slot
 * button calls onSelectSlotClicked, and tapping the second label chip asks for the STORE tab.
 * onShown fires exactly once during composition and these clicks.
 */
package app.ui.dialog2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bottomsheet.BottomSheetContentViewData
import app.bottomsheet.BottomSheetTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun onlineTabOffersSlotChoiceAndStoreChipSwitchesTab() {
        val picked = mutableListOf<BottomSheetTab>()
        var slots = 0
        var shown = 0
        compose.setContent {
            // Images are off so the test does not depend on image loading.
            BottomSheetContent(
                viewData = BottomSheetContentViewData(BottomSheetTab.ECOM, showContentImages = false),
                onTabSelected = { picked += it }, onContinueClicked = {}, onSelectSlotClicked = { slots++ },
                onCloseClicked = {}, onShown = { shown++ },
            )
        }
        compose.onNodeWithText("Choose slot button").performClick()
        compose.onNodeWithText("Bottom sheet content label text 2").performClick()
        // Each count must be exactly 1, so a duplicate onShown during recomposition would fail
        // here.
        assertEquals(listOf(1, 1), listOf(slots, shown))
        // The chip only reports the wanted tab through onTabSelected; the view data stays ECOM, so
        // the switch itself is up to the caller.
        assertEquals(listOf(BottomSheetTab.STORE), picked)
    }
}

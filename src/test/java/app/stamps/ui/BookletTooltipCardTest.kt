/*
 * Renders BookletTooltipCard in a Compose rule for the Available, Loading and Error stamps states
 * and checks its texts in the unmerged tree, where child texts are not merged into their parents.
 * Every case uses the same no-tooltip data, so only the booklet state and the completion flag
 * vary.
 */
package app.stamps.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.stamps4.StampsState
import app.stamps4.TooltipViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booklet card draws each stamps state and, below it, the empty state unless the stamps failed to load. */
@RunWith(RobolectricTestRunner::class)
class BookletTooltipCardTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * NO_TOOLTIP keeps the tooltip out of the card, so the assertions see only the booklet's own
     * texts.
     */
    private val noTooltip = TooltipViewData(TooltipViewData.TooltipKind.NO_TOOLTIP)

    @Test
    fun availableStampsShowProgressAndTheCardClicks() {
        var clicks = 0
        compose.setContent {
            BookletTooltipCard(
                bookletViewData = StampsState.Available(RawString("stamps"), RawString("full"), 2, 3, 12, 1),
                tooltipViewData = noTooltip,
                isCompleted = true,
                onClick = { clicks++ },
            )
        }
        // The progress text "3/12" is built from the 3 and 12 passed to Available.
        compose.onNodeWithText("3/12", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Stamps empty content label", useUnmergedTree = true).assertExists()
        // onNode requires exactly one clickable node, so this also checks that the card exposes a
        // single click target.
        compose.onNode(hasClickAction()).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun loadingDrawsEmptySlotsForOneCard() {
        compose.setContent {
            // Loading(10) draws the progress as "0/10", with none of the ten slots filled.
            BookletTooltipCard(bookletViewData = StampsState.Loading(10), tooltipViewData = noTooltip, isCompleted = false)
        }
        compose.onNodeWithText("0/10", useUnmergedTree = true).assertExists()
    }

    @Test
    fun errorShowsTheTitleAndNoEmptyState() {
        compose.setContent {
            BookletTooltipCard(bookletViewData = StampsState.Error, tooltipViewData = noTooltip, isCompleted = true)
        }
        compose.onNodeWithText("Stamps title label", useUnmergedTree = true).assertExists()
        // A count of 0 asserts that the empty state is absent anywhere in the tree, even in an
        // unmerged child.
        compose.onAllNodesWithText("Stamps empty content label", useUnmergedTree = true).assertCountEquals(0)
    }
}

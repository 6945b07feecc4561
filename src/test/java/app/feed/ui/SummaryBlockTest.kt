/*
 * Composes SummaryBlock from storage view data made of instructions and life-span entries. It
 * checks by substring that the instructions appear in both cases and that the life-span sentence
 * appears only when there are entries.
 */
package app.feed.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.fir.model.UnitOfTimeLabel
import app.fir.viewdata.FirPreservingViewDataExpandable
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timeunit.UnitOfTimeCode

/** The product page's storage section: the instructions, then the life span after opening as one sentence. */
@RunWith(RobolectricTestRunner::class)
class SummaryBlockTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun lifeSpanEntriesAreJoinedIntoTheSentence() {
        val lifeSpan = listOf(UnitOfTimeLabel(UnitOfTimeCode.MON, "maanden", 12), UnitOfTimeLabel(UnitOfTimeCode.WEE, "weken", 2))
        compose.setContent { SummaryBlock(FirPreservingViewDataExpandable("Keep dry", lifeSpan, isExpanded = true)) }
        compose.onNodeWithText("Keep dry", substring = true).assertExists()
        // Each entry is written as its number and then its label, and the entries are joined with
        // a comma and a space in list order.
        compose.onNodeWithText("12 maanden, 2 weken", substring = true).assertExists()
    }

    @Test
    fun anEmptyLifeSpanAddsNoSentence() {
        compose.setContent { SummaryBlock(FirPreservingViewDataExpandable("Keep dry", emptyList(), isExpanded = true)) }
        compose.onNodeWithText("Keep dry", substring = true).assertExists()
        // With no entries the lead-in text of the sentence is absent too, not just left without
        // values.
        compose.onNodeWithText("Time2 use product", substring = true).assertDoesNotExist()
    }
}

/*
 * Covers two Nutri-Score composables. NutriScoreLabel exposes its grade in a content description.
 * The product page's NutriScore row calls its link callback when the link text is tapped.
 */
package app.compose.wrappers

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.message.NutriScore
import org.junit.Assert.assertTrue
import app.checkout7.NutriScoreGrade
import app.model.basket.NutriScoreLabelViewData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NutriScoreLabelTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun readsOutTheGrade() {
        compose.setContent { NutriScoreLabel(NutriScoreLabelViewData(NutriScoreGrade.C)) }
        // Grade C is read out as "Nutri score label C", so the grade letter ends the description.
        compose.onNodeWithContentDescription("Nutri score label C").assertIsDisplayed()
    }

    @Test
    fun productPageRowCallsBackOnItsLink() {
        var clicked = false
        compose.setContent { NutriScore(nutriScoreViewData = NutriScoreLabelViewData(NutriScoreGrade.A), onNutriScoreLinkClick = { clicked = true }) }
        // The link is found by this text, and a tap sets clicked through onNutriScoreLinkClick.
        compose.onNodeWithText("Product detail nutriscore column description").performClick()
        assertTrue(clicked)
    }
}

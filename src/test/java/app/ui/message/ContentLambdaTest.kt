/*
 * Calls both ContentLambda overloads inside one Column and checks what they render. The overload
 * taking ProductExtraInfoViewData shows its hqId and its price disclaimer. The overload taking an
 * Int and a title shows that title. The screen size local is provided as ScreenSize.Small for
 * both.
 */
package app.ui.message

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.ProductExtraInfoViewData

@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun recomposesTheFooterOrTheSectionTitleItWasBuiltFor() {
        val footer = ProductExtraInfoViewData(hqId = 4711L, showNix18 = false, priceDisclaimerText = "Prijs onder voorbehoud")
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small) {
                Column {
                    // The returned lambda is called with the current composer and a changed mask
                    // of 0, so it draws straight into this Column.
                    ContentLambda(footer, {}, false, 0).invoke(currentComposer, 0)
                    ContentLambda(0, "Veelgestelde vragen", {}, false).invoke(currentComposer, 0)
                }
            }
        }
        // hqId 4711L is expected to appear as the plain text 4711.
        compose.onNodeWithText("4711").assertIsDisplayed()
        compose.onNodeWithText("Prijs onder voorbehoud").assertIsDisplayed()
        compose.onNodeWithText("Veelgestelde vragen").assertIsDisplayed()
    }
}

package nl.ah.appie.product.details.ui.view.almerex

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.viewinterop.AndroidView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AlmeRexViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    @Config(qualifiers = "w360dp")
    fun theButtonShowsTheMiddleWidthLabelAndReportsItsClick() {
        var clicks = 0
        compose.setContent {
            AndroidView(factory = {
                AlmeRexView(it).apply {
                    setBestBeforeDaysNumber(3)
                    onClickListener = { clicks++ }
                }
            })
        }
        compose.onNodeWithText("Discount button text 5 Discount button text 6 Discount button quantity count", useUnmergedTree = true)
            .performClick()
        assertEquals(1, clicks)
    }
}

/*
 * Calls RenderLambda for StickerViewData.BBQSticker and checks that the label is displayed with
 * the expected sticker text as its content description.
 */
package app.ui.message

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.StickerViewData

@RunWith(RobolectricTestRunner::class)
class RenderLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun recomposesTheLabelWithTheStickerTextAsDescription() {
        // The lambda is called with the current composer and a changed mask of 0, so the label
        // draws directly inside setContent.
        compose.setContent { RenderLambda(StickerViewData.BBQSticker, Modifier, 0).invoke(currentComposer, 0) }
        compose.onNodeWithContentDescription("Pdp2 bbq label").assertIsDisplayed()
    }
}

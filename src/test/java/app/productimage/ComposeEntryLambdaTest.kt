/*
 * Calls ComposeEntryLambda directly and invokes the composable it returns with the current
 * composer, checking that the pager it draws shows page 1 of two images and that the page
 * callback's latest value is 1. Each page is a plain BasicText carrying its index, so the visible
 * page can be found by its text.
 */
package app.productimage

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zoomimage.ProductImageViewData

@RunWith(RobolectricTestRunner::class)
class ComposeEntryLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theRestartedPagerOpensOnTheSelectedImageAndReportsIt() {
        val images = listOf(
            ProductImageViewData(false, ImageSource.Url("https://example.com/a.png")),
            ProductImageViewData(true, ImageSource.Url("https://example.com/b.png")),
        )
        val data = ProductImagePagerViewData(images, PagerIndicatorViewData(images), PagerMode.PAGER, false)
        val pages = mutableListOf<Int>()
        val page: @Composable (Int) -> Unit = { BasicText("page $it") }
        compose.setContent {
            // The returned value is invoked with currentComposer and 0 inside setContent, so it
            // composes as part of this content.
            ComposeEntryLambda(Modifier, data, false, { i: Int -> pages += i }, page as ComposableLambda, 0)
                .invoke(currentComposer, 0)
        }
        compose.waitForIdle()
        // Page 1 is the second image, the one built with true, and it is in the tree once the UI
        // is idle.
        compose.onNodeWithText("page 1").assertExists()
        // pages may receive several reports; only the latest must be 1.
        assertEquals(1, pages.last())
    }
}

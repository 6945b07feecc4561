/*
 * Composes productImagePager from a mutable state that starts with no images, lets that empty pass
 * finish, then swaps in one image and checks that page 0 of the pager is drawn. Because the state
 * is read inside setContent, changing it recomposes the pager with the new view data.
 */
package app.productimage

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import image.source.ImageSource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zoomimage.ProductImageViewData

@RunWith(RobolectricTestRunner::class)
class ProductImagePagerKtTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun imagesArrivingAfterAnEmptyFirstPassReplaceThePlaceholderWithThePager() {
        val images = listOf(ProductImageViewData(true, ImageSource.Url("https://example.com/a.png")))
        // Both the image list and the indicator start empty, and the later copy replaces both
        // together so they stay in step.
        val data = mutableStateOf(ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false))
        compose.setContent {
            productImagePager(Modifier, data.value, false, {}) { BasicText("page $it") }
        }
        compose.waitForIdle()
        // copy keeps the pager mode and the trailing flag, changing only the images and their
        // matching indicator.
        data.value = data.value.copy(images = images, pagerIndicatorViewData = PagerIndicatorViewData(images))
        compose.waitForIdle()
        // assertExists only requires the page node to be in the tree, not that it is displayed.
        compose.onNodeWithText("page 0").assertExists()
    }
}

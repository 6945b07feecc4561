/*
 * Renders the product detail header through show under Robolectric with two images and hand-built
 * header data, records what the pager's page callback and the thumbnail callback receive, taps one
 * thumbnail, and checks both logs.
 */
package app.productdetail

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.model.basket.PropertyIconListViewData
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.TitleViewData
import zoomimage.ProductImageViewData

@RunWith(RobolectricTestRunner::class)
class ProductDetailHeaderTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun thePagerReportsItsPageAndAThumbnailTapReportsItsIndex() {
        // The second image is the one built with true, and swiped is expected to end up holding
        // its index 1 even though the tap below goes to thumbnail 0.
        val images = listOf(
            ProductImageViewData(false, ImageSource.Url("https://example.com/a.png")),
            ProductImageViewData(true, ImageSource.Url("https://example.com/b.png")),
        )
        val header = DefaultProductDetailHeaderViewData(
            TitleViewData(RawString("Kaas")),
            ProductImagePagerViewData(images, PagerIndicatorViewData(images), PagerMode.PAGER, false),
            PropertyIconListViewData(emptyList()),
            RawString("500 g"),
            PriceHeaderViewData(false, null, null),
            null,
        )
        // Each callback appends to its own list, so the asserts check both which values arrived
        // and how many times.
        val swiped = mutableListOf<Int>()
        val tapped = mutableListOf<Int>()
        compose.setContent {
            show(
                productDetailHeaderViewData = header,
                onDetailsImageSwipe = { swiped += it },
                onPagerImageClicked = {},
                onCarouselImageClicked = { tapped += it },
            )
        }
        // Lets the first composition and the pager's initial page report settle before any node is
        // queried.
        compose.waitForIdle()
        // Zoom is off, so the two thumbnails are the only clickable nodes.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitForIdle()
        // Exactly one report, of page 1: tapping thumbnail 0 adds nothing to swiped by the time
        // the UI is idle.
        assertEquals(listOf(1), swiped)
        // The carousel callback gets the tapped thumbnail's index, 0 for the first clickable node.
        assertEquals(listOf(0), tapped)
    }
}

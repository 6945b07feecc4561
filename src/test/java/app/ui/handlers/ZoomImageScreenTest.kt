package app.ui.handlers

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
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
import zoomimage.ZoomImageScreenState
import zoomimage.ZoomImageTutorial

@RunWith(RobolectricTestRunner::class)
class ZoomImageScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theViewerOpensOnTheSelectedImage() {
        val images = listOf(
            ProductImageViewData(false, ImageSource.Url("https://example.com/a.png")),
            ProductImageViewData(true, ImageSource.Url("https://example.com/b.png")),
        )
        val state = ZoomImageScreenState(
            ZoomImageTutorial,
            ProductImagePagerViewData(images, PagerIndicatorViewData(images), PagerMode.PAGER, true),
        )
        val pages = mutableListOf<Int>()
        compose.setContent {
            ZoomImageScreen(
                modifier = Modifier,
                onRequestClose = {},
                zoomImageScreenState = state,
                isZoomEnabled = true,
                onThumbnailClick = {},
                onPageChange = { pages += it },
            )
        }
        compose.waitForIdle()
        // The screen's pager starts on the selected image and reports it as the shown page.
        assertEquals(listOf(1), pages)
    }
}

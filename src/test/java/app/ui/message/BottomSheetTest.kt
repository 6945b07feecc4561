/*
 * Drives BottomSheet with a zoom-image modal state and records every GalleryEvent it emits. The
 * state holds two images, the second flagged true, shown in pager mode. After the first
 * composition the test taps the first clickable node that is not a button. It then expects an
 * exact sequence of three events.
 */
package app.ui.message

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import image.source.ImageSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.ProductDetailModalState
import ui.event.GalleryEvent
import zoomimage.ProductImageViewData
import zoomimage.ZoomImageScreenState
import zoomimage.ZoomImageTutorial

@RunWith(RobolectricTestRunner::class)
class BottomSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theZoomSheetHandsTheViewersTapsOnAsGalleryEvents() {
        val images = listOf(
            ProductImageViewData(false, ImageSource.Url("https://example.com/a.png")),
            ProductImageViewData(true, ImageSource.Url("https://example.com/b.png")),
        )
        // The modal state wraps a screen state built from ZoomImageTutorial and a pager over both
        // images, with the indicator made from the same list.
        val state = ProductDetailModalState.ZoomImageModalState(
            ZoomImageScreenState(
                ZoomImageTutorial,
                ProductImagePagerViewData(images, PagerIndicatorViewData(images), PagerMode.PAGER, true),
            ),
        )
        val events = mutableListOf<GalleryEvent>()
        // The callback appends each event as it arrives, so the assertion checks the order of
        // events as well as their content.
        compose.setContent { BottomSheet(Modifier, mutableStateOf(state)) { events += it } }
        compose.waitForIdle()
        // Nodes with Role.Button are excluded so the tap lands on the first other clickable node.
        // The expected ThumbnailClickEvent(0) shows that this node is the first thumbnail.
        val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.onAllNodes(hasClickAction() and !isButton)[0].performClick()
        compose.waitForIdle()
        // Expected order: a page change to 1 that is sent before any tap, then the thumbnail click
        // at index 0, then the page change to 0 that follows it.
        assertEquals(
            listOf(
                GalleryEvent.ZoomBottomSheetPageChangeEvent(1),
                GalleryEvent.ZoomBottomSheetThumbnailClickEvent(0),
                GalleryEvent.ZoomBottomSheetPageChangeEvent(0),
            ),
            events,
        )
    }
}

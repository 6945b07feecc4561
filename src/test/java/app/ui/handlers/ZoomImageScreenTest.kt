/*
 * Checks the zoom image viewer's thumbnail row against a two-image pager. Tapping the first
 * thumbnail reports index 0 to onThumbnailClick, and onPageChange records a change to page 1
 * followed by one to page 0. The second test builds the viewer's composable object directly with
 * the same callbacks, so those callbacks must not be mixed up there either.
 */
package app.ui.handlers

import androidx.compose.runtime.currentComposer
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
import zoomimage.ProductImageViewData
import zoomimage.ZoomImageScreenState
import zoomimage.ZoomImageTutorial

@RunWith(RobolectricTestRunner::class)
class ZoomImageScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * JUnit makes a new test instance per test, so these recording lists start empty in each test.
     */
    private val thumbnails = mutableListOf<Int>()
    private val pages = mutableListOf<Int>()

    /**
     * Two URL images, of which only the second is flagged true; the same list feeds the pager and
     * its indicator, in pager mode.
     */
    private fun viewerState(): ZoomImageScreenState {
        val images = listOf(
            ProductImageViewData(false, ImageSource.Url("https://example.com/a.png")),
            ProductImageViewData(true, ImageSource.Url("https://example.com/b.png")),
        )
        return ZoomImageScreenState(
            ZoomImageTutorial,
            ProductImagePagerViewData(images, PagerIndicatorViewData(images), PagerMode.PAGER, true),
        )
    }

    private fun showViewer() {
        val state = viewerState()
        compose.setContent {
            ZoomImageScreen(
                modifier = Modifier,
                onRequestClose = {},
                zoomImageScreenState = state,
                isZoomEnabled = true,
                onThumbnailClick = { thumbnails += it },
                onPageChange = { pages += it },
            )
        }
        // Waits for composition and the pager's first page report before any tap.
        compose.waitForIdle()
    }

    @Test
    fun aThumbnailTapMovesThePagerToItsImage() {
        showViewer()
        // The thumbnails are the clickable nodes that are not the close button.
        val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // The close control carries the Button role, so excluding that role leaves the thumbnails;
        // index 0 is the first image's thumbnail.
        compose.onAllNodes(hasClickAction() and !isButton)[0].performClick()
        compose.waitForIdle()
        assertEquals(listOf(0), thumbnails)
        // The page list holds 1 and then 0, the tapped thumbnail's index.
        assertEquals(listOf(1, 0), pages)
    }

    @Test
    fun theRestartedViewerKeepsItsThumbnailAndPageCallbacksApart() {
        val state = viewerState()
        compose.setContent {
            // The composable object gets the modifier, close callback, state, zoom flag and both
            // callbacks by position, and is invoked with the current composer. The callbacks cast
            // their received value to Int.
            ModifiedStateUpdater(Modifier, {}, null, state, true, { thumbnails += it as Int }, { pages += it as Int }, 0)
                .invoke(currentComposer, 0)
        }
        compose.waitForIdle()
        // In this variant the first clickable node is the first thumbnail.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitForIdle()
        assertEquals(listOf(0), thumbnails)
        assertEquals(listOf(1, 0), pages)
    }
}

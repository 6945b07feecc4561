/*
 * Composes rememberWindowSizeClass for the current view under per-test Robolectric screen
 * qualifiers and checks which ScreenSize each width yields.
 */
package app.windowsize

import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class WindowSizeClassTest {
    @get:Rule
    val compose = createComposeRule()

    private fun sizeClass(): ScreenSize {
        var size: ScreenSize? = null
        // The content writes its result into a local. waitForIdle makes sure composition has run,
        // and the !! throws if it never did.
        compose.setContent { size = rememberWindowSizeClass(LocalView.current) }
        compose.waitForIdle()
        return size!!
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    fun aPhoneBelowTheSmallBreakpointIsExtraSmall() {
        val size = sizeClass()
        assertEquals(ScreenSize.XSmall, size)
        assertFalse(size.isMediumOrLarger())
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun aTabletWidthPicksTheMediumGrid() {
        // At 800dp wide the class must be Medium, which counts as medium or larger and has an
        // 8-column grid.
        val size = sizeClass()
        assertEquals(ScreenSize.Medium, size)
        assertTrue(size.isMediumOrLarger())
        assertEquals(8, size.getGrid().columns)
    }
}

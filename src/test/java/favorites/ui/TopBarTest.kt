/*
 * Renders the top bar in a Robolectric activity and draws the window's root view into a bitmap.
 * The test then checks that the pixels under the title's semantic bounds are not all the theme's
 * background colour. NATIVE graphics mode is needed so that drawing produces real pixels.
 */
package favorites.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ui.theme3.Colors
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The favourite list's top bar (the shared titled bar on the theme's colours) draws its title in a colour apart from the bar's own. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopBarTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun titleStandsApartFromTheBar() {
        compose.setContent { TopBar("Weekendboodschappen", onNavigateUp = {}, onMenuClick = {}, modifier = Modifier) }

        val bounds = compose.onNodeWithText("Weekendboodschappen").fetchSemanticsNode().boundsInRoot
        val root = compose.activity.window.decorView.rootView
        // ARGB_8888 makes getPixel return full colour values that compare directly with toArgb.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The comparison is exact, so any pixel that differs from this colour even slightly counts
        // as title.
        val bar = Colors().background().toArgb()
        // Collects every pixel in the title's rectangle. Bounds are truncated to ints, so a box
        // from 0 to 10.7 samples columns 0 to 9.
        val title = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
            (bounds.top.toInt() until bounds.bottom.toInt()).map { y -> bitmap.getPixel(x, y) }
        }
        // any, not all: the glyphs cover only part of their box, and the rest of it shows the bar.
        assertTrue(title.any { it != bar })
    }
}

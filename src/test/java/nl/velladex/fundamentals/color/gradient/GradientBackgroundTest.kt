/*
 * Draws a 100 dp Box with a red-to-blue gradientBackground into a bitmap, using native Robolectric
 * graphics. It then samples two opposite corners to check which way the gradient runs.
 */
package nl.velladex.fundamentals.color.gradient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import app.geometry.LinearGradient
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The design system's gradient background: the start colour at the top right, the end colour at the bottom left. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientBackgroundTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun theGradientRunsAlongTheDiagonal() {
        compose.setContent { Box(Modifier.size(100.dp).gradientBackground(LinearGradient(Color.Red, Color.Blue))) }
        compose.waitForIdle()
        // The first child of the content frame is the compose view that hosts the Box.
        val view: View = compose.activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // This converts the Box side to pixels. At density 2, 100 dp is 200 px, so the samples
        // land at (198, 1) and (1, 198), just inside the corners and off the edges.
        val side = (100 * view.resources.displayMetrics.density).toInt()
        val topRight = bitmap.getPixel(side - 2, 1)
        val bottomLeft = bitmap.getPixel(1, side - 2)
        // The 230 and 25 bounds allow corner pixels that are only close to pure red or pure blue.
        assertTrue("top right %08x".format(topRight), android.graphics.Color.red(topRight) > 230 && android.graphics.Color.blue(topRight) < 25)
        assertTrue("bottom left %08x".format(bottomLeft), android.graphics.Color.blue(bottomLeft) > 230 && android.graphics.Color.red(bottomLeft) < 25)
    }
}

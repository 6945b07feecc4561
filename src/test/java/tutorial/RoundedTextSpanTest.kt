/*
 * Measures RoundedTextSpan with a 30 px paint and hand-set font metrics. It checks the reported
 * width and that the metrics grow by the dimensions read from resources, so the expected values
 * follow the dimen resources.
 */
package tutorial

import android.graphics.Color
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class RoundedTextSpanTest {

    @Test
    fun theLabelIsItsTextPaddedByTheDimensOnEachSideAndGrowsTheLine() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val padding = context.resources.getDimensionPixelSize(com.eldevex.albertheijn.R.dimen.dimen_5)
        val vertical = context.resources.getDimensionPixelSize(com.eldevex.albertheijn.R.dimen.dimen_4)
        val span = RoundedTextSpan(Color.BLACK, Color.WHITE, context)
        val paint = Paint().apply { textSize = 30f }
        // getSize changes the metrics passed in; top and bottom start at -20 and 8.
        val metrics = Paint.FontMetricsInt().apply { top = -20; bottom = 8 }

        val width = span.getSize(paint, "Nieuw", 0, 5, metrics)

        // The width is the rounded text width plus the horizontal padding on each side.
        assertEquals(paint.measureText("Nieuw").roundToInt() + 2 * padding, width)
        // top moves up and bottom moves down by the vertical dimension, making the line taller.
        assertEquals(-20 - vertical, metrics.top)
        assertEquals(8 + vertical, metrics.bottom)
    }
}

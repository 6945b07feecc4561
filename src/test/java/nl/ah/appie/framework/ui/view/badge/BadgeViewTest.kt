/*
 * Inflates the tab badge binding with the application context, sets a count and measures the badge
 * view under unspecified specs to check its shape. Native graphics mode makes Robolectric measure
 * the drawn text with real native graphics.
 */
package nl.ah.appie.framework.ui.view.badge

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import databinding.TabBadgeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The My List badge inflates with its style and keeps one digit a circle, widening for more. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BadgeViewTest {
    @Test
    fun oneDigitIsACircleAndMoreDigitsWiden() {
        val badge = TabBadgeBinding.inflate(LayoutInflater.from(ApplicationProvider.getApplicationContext<Application>())).badge
        // An UNSPECIFIED spec sets no size limit, so the measured size is whatever the badge asks
        // for.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        badge.count = 1
        badge.measure(unspecified, unspecified)
        assertTrue(badge.measuredHeight > 0)
        // With one digit, the measured width equals the measured height.
        assertEquals(badge.measuredHeight, badge.measuredWidth)

        // After a count change the badge has to be measured again. Four digits must come out wider
        // than tall.
        badge.count = 1234
        badge.measure(unspecified, unspecified)
        assertTrue(badge.measuredWidth > badge.measuredHeight)
    }
}

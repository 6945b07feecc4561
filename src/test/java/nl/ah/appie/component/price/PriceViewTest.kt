/*
 * Measures PriceView with a price and again after clearing it, then draws into a Canvas subclass
 * that counts drawRect calls. Every rectangle drawn counts as a dot.
 */
package nl.ah.appie.component.price

import android.graphics.Canvas
import android.graphics.Paint
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The price view draws the dot before the cents only while it shows a price. */
@RunWith(RobolectricTestRunner::class)
class PriceViewTest {

    @Test
    fun aClearedPriceDrawsNoDot() {
        // Wraps the context in an AppCompat theme so the view is built with theme attributes
        // available.
        val view = PriceView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat))
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.price = BigDecimal("1.99")
        view.measure(unspecified, unspecified)
        // The second measure, after the price is set to null, is the point of the test: a dot laid
        // out for the earlier price must not remain.
        view.price = null
        view.measure(unspecified, unspecified)

        var dots = 0
        view.draw(object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                dots++
            }
        })
        assertEquals(0, dots)
    }
}

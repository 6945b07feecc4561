/*
 * Checks that PriceTagView's binding uses the view itself as root, so its direct children are the
 * first divider, the label and the second divider, in that order.
 */
package app.product.details2

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceTagViewTest {
    @Test
    fun mergesItsRowIntoItselfWithTheLabelBetweenTheDividers() {
        val view = PriceTagView(ApplicationProvider.getApplicationContext())
        val binding = view.binding
        assertSame(view, binding.root)
        // Comparing the whole child list also fails if there are extra children or the order
        // differs.
        assertEquals(
            listOf(binding.firstDividerView, binding.labelView, binding.secondDividerView),
            (0 until view.childCount).map { view.getChildAt(it) }
        )
    }
}

/*
 * Builds PlusMinView and PlusView directly, each with a recording listener, and drives them
 * through method calls and clicks. The tests check which listener calls arrive and in what order,
 * plus the controls' visibility and enabled state.
 */
package nl.ah.appie.component.quantity

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quantity control shows the pill for a quantity, asks its listeners on plus (also with an initial quantity) and honours the enabled flags. */
@RunWith(RobolectricTestRunner::class)
class PlusMinViewTest {

    @Test
    fun plusExpandsAndAsksListenersAndFlagsDisableControls() {
        val view = PlusMinView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build())
        val calls = mutableListOf<String>()
        // The listener returns 3 from resolveQuantity and records the name of every callback, so
        // the calls list shows which callbacks ran and in what order.
        view.addListener(object : PlusMinView.Listener {
            override fun resolveQuantity(): Int? = 3.also { calls += "resolve" }
            override fun getDefaultQuantity(): Int? = null
            override fun onExpanded() { calls += "expanded" }
            override fun onCollapsed(animated: Boolean) { calls += "collapsed" }
            override fun onZeroQuantity() { calls += "zero" }
            override fun onRemove() { calls += "remove" }
        })
        view.quantity = 2
        val pill = view.findViewById<TextView>(R.id.quantity_view)
        assertEquals("2", pill.text.toString())
        assertEquals(View.VISIBLE, pill.visibility)
        // With quantity 2 and nothing expanded, only the pill shows and the plus control stays
        // GONE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.plus_control).visibility)

        view.onAdd()
        // onAdd expands first and only then asks the listener to resolve the quantity; no remove,
        // zero or collapse happens on this path.
        assertEquals(listOf("expanded", "resolve"), calls)
        assertTrue(view.findViewById<View>(R.id.plus_control).isEnabled)

        view.setPlusEnabled(false)
        view.setMinusEnabled(false)
        assertFalse(view.findViewById<View>(R.id.plus_control).isEnabled)
        assertFalse(view.findViewById<View>(R.id.minus_control).isEnabled)
    }

    @Test
    fun plusAddsWhileAnInitialQuantityIsSet() {
        val plus = PlusView(ApplicationProvider.getApplicationContext(), null)
        val calls = mutableListOf<String>()
        plus.listener = object : PlusView.Listener {
            override fun onAdd() { calls += "add" }
            override fun onRemove() { calls += "remove" }
        }
        // With an initial quantity of 2, a click counts as an add, not a remove.
        plus.initialQuantity = 2
        plus.performClick()
        assertEquals(listOf("add"), calls)
    }
}

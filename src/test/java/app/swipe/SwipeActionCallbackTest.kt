/*
 * Checks SwipeActionCallback through a minimal subclass whose only choices are the start flags
 * passed in and whether swipes are enabled; moves and swipes are stubbed out. One test reads the
 * movement flags it packs. The other reads its auto-scroll step, swipe threshold and escape
 * velocity.
 */
package app.swipe

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwipeActionCallbackTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val list = RecyclerView(context)
    private val row = object : RecyclerView.ViewHolder(View(context)) {}

    /**
     * The four nulls go straight to the constructor; only startFlags and the enabled answer vary
     * between cases.
     */
    private fun callback(startFlags: Int?, enabled: Boolean) =
        object : SwipeActionCallback(context, null, null, null, null, startFlags) {
            override fun isSwipeEnabled(viewHolder: RecyclerView.ViewHolder) = enabled
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }

    @Test
    fun swipeFlagsGoIntoTheIdleAndSwipeBytesAndADisabledRowCannotMove() {
        // ItemTouchHelper gives each action state a byte at a shift of 8 times its number, so 4
        // shl 8 lands in the swipe byte and 3 shl 16 in the drag byte. With null start flags only
        // the drag part remains, and a disabled row gets 0.
        assertEquals((4 shl 8) or (3 shl 16), callback(4, enabled = true).getMovementFlags(list, row))
        assertEquals(3 shl 16, callback(null, enabled = true).getMovementFlags(list, row))
        assertEquals(0, callback(4, enabled = false).getMovementFlags(list, row))
    }

    @Test
    fun autoScrollMovesAFixedTenPixelsTowardTheOverflowAndSwipesNeedAFifthOfTheRow() {
        val cb = callback(4, enabled = true)
        // The step is 10 pixels in the overflow's sign, whatever the size or elapsed time: -35
        // gives -10, 500 gives 10, and 0 gives 0.
        assertEquals(-10, cb.interpolateOutOfBoundsScroll(list, 100, -35, 1000, 5000L))
        assertEquals(10, cb.interpolateOutOfBoundsScroll(list, 100, 500, 1000, 1L))
        assertEquals(0, cb.interpolateOutOfBoundsScroll(list, 100, 0, 1000, 1L))
        // A swipe has to pass a fifth of the row to count. An escape velocity of Float.MAX_VALUE
        // means a fling alone can never complete it.
        assertEquals(0.2f, cb.getSwipeThreshold(row))
        assertEquals(Float.MAX_VALUE, cb.getSwipeEscapeVelocity(10_000f))
    }
}

/*
 * Feeds scroll distances to the gesture listener of VerticalScrollBiasedRecyclerView and checks
 * which gestures count as vertical. With 10 vertical the limit is 1.3 × 10 = 13: a sideways
 * distance of 12 stays vertical, while −14, counted as 14, is over the limit.
 */
package nl.ah.appie.util.widget.recyclerview

import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerticalScrollBiasedRecyclerViewTest {
    @Test
    fun aGestureCountsAsVerticalUnlessItsSidewaysPartIsOverATimesThreeTenthsLarger() {
        // GestureListener is an inner class, so it is created from a view instance.
        val listener = VerticalScrollBiasedRecyclerView(ApplicationProvider.getApplicationContext(), null).GestureListener()
        // One event serves as both the start and the current event. Only the distances differ
        // between the two calls.
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, 0f, 0f, 0)
        assertTrue(listener.onScroll(event, event, 12f, 10f))
        assertFalse(listener.onScroll(event, event, -14f, 10f))
    }
}

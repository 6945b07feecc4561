/*
 * Both tests build tooltips with TooltipPresenter.TooltipPresenterFactory for a 100 by 50 anchor
 * in a ComponentActivity. After each step they run the main looper for 500 ms so that scheduled
 * work finishes. Dismissal is triggered by an ACTION_DOWN at (5, 5) sent to the tooltip's
 * overlayView. The first test checks the close listener and removal from the window; the second
 * checks that a TooltipQueue shows its tooltips in list order.
 */
package app.ui.tooltip

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The View tooltip a presenter builds for an anchor: shown over the window, dismissed by a touch outside it, queued one after another. */
@RunWith(RobolectricTestRunner::class)
class TooltipPresenterTest {

    @Test
    fun aTouchOutsideTheShownTooltipReportsDismissAndTakesItOff() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 50) })
        val tooltip = TooltipPresenter.TooltipPresenterFactory.create(anchor).buildTooltip()
        val closed = mutableListOf<TooltipState>()
        tooltip.setTooltipCloseListener { closed.add(it) }

        tooltip.show()
        // idleFor advances the paused main looper's clock by 500 ms and runs everything scheduled
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The tooltip view is added directly to the window's decor view.
        assertSame(activity.window.decorView, tooltip.parent)

        // The test expects a down event at (5, 5) in the overlay to count as a touch outside the
        // tooltip.
        tooltip.overlayView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // The tooltip leaves the window when its fade-out ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Exactly one close report, with state Dismiss.
        assertEquals(listOf<TooltipState>(TooltipState.Dismiss), closed)
        assertNull(tooltip.parent)
    }

    @Test
    fun closingTheShownTooltipOfAQueueShowsTheNext() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 50) })
        val first = TooltipPresenter.TooltipPresenterFactory.create(anchor).buildTooltip()
        val second = TooltipPresenter.TooltipPresenterFactory.create(anchor).buildTooltip()
        val queue = object : TooltipQueue() {
            override val tooltips = listOf<TooltipController>(first, second)
        }

        // After start, only the first tooltip shows; the second waits for the first to close.
        queue.start(0L, activity, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(true, false), listOf(first.showing, second.showing))

        first.overlayView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Closing the first tooltip with the same touch makes the queue show the second.
        assertEquals(listOf(false, true), listOf(first.showing, second.showing))
    }
}

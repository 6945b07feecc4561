/*
 * Reports a tracked item once it has stayed at least half visible for one second, passing the item
 * and its list position to the callback. Scroll and layout events from the attached
 * ViewTreeObserver run a check over all tracked views. Each view that qualifies starts a timer
 * job, and the job confirms visibility after the delay. Three collections hold the shared state:
 * views waiting for an impression, items already reported, and pending timers keyed by item. A
 * ViewTreeObserver must be set before trackView is called, pause cancels pending timers, and
 * destroy tears everything down.
 */
package nl.ah.appie.advertisement.impressions

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dispatchers.AppDispatchers
import impressiontracking.TrackedView
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class ViewableImpressionDetector<T>(
    private val lifecycle: Lifecycle,
    private val impressionCallback: (T, Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * SupervisorJob keeps one failing timer from cancelling the other timers in the scope.
     */
    private val scope = CoroutineScope(AppDispatchers.background + SupervisorJob())

    /**
     * Items bound to a view but not yet reported; tracking the same item again replaces its view
     * and position.
     */
    private val trackedViews: MutableMap<T, TrackedView> = mutableMapOf()
    /**
     * Items already reported; trackView ignores them, so each item reaches the callback at most
     * once until destroy clears this list.
     */
    private val impressedItems: MutableList<T> = mutableListOf()
    /**
     * Holds at most one pending timer per item, which stops checkImpressions from starting a
     * second timer for it.
     */
    private val impressionJobs: MutableMap<T, Job> = mutableMapOf()

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = Unit
        override fun onStart(owner: LifecycleOwner) = Unit

        // Tracked views are kept on pause, but their timers restart from zero at the next scroll
        // or layout check.
        override fun onPause(owner: LifecycleOwner) {
            impressionJobs.values.forEach {
                it.cancel()
            }
            impressionJobs.clear()
        }

        override fun onResume(owner: LifecycleOwner) = Unit
        override fun onStop(owner: LifecycleOwner) = Unit

        // Cancelling the scope here means no timer launched afterwards will run.
        override fun onDestroy(owner: LifecycleOwner) {
            setViewTreeObserver(null)
            scope.cancel()
            trackedViews.clear()
            impressionJobs.clear()
            impressedItems.clear()
            lifecycle.removeObserver(this)
        }
    }

    init {
        lifecycle.addObserver(lifecycleObserver)
    }

    private var viewTreeObserver: ViewTreeObserver? = null

    /**
     * Tracks an item declaring its bound [view] as well as a [position] in the list.
     */
    fun trackView(item: T, view: View, position: Int) {
        // The observer must be attached first, because only its callbacks ever start impression
        // checks.
        if (viewTreeObserver == null) {
            throw UnsupportedOperationException("`viewTreeObserver` needs to be set before any view is reported to be bound.")
        }
        if (impressedItems.contains(item)) {
            return
        }
        trackedViews[item] = TrackedView(view, position)
    }

    /**
     * Sets the [viewTreeObserver] where the [ViewableImpressionDetector] listens on scroll/layout changes.
     */
    fun setViewTreeObserver(viewTreeObserver: ViewTreeObserver?) {
        val oldViewTreeObserver = this.viewTreeObserver
        // A ViewTreeObserver that is no longer alive throws when listeners are removed from it, so
        // it is skipped.
        if (oldViewTreeObserver != null && oldViewTreeObserver.isAlive) {
            oldViewTreeObserver.removeOnGlobalLayoutListener(this)
            oldViewTreeObserver.removeOnScrollChangedListener(this)
        }

        this.viewTreeObserver = viewTreeObserver
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(this)
            viewTreeObserver.addOnScrollChangedListener(this)
        }
    }

    private fun checkImpressions() {
        // No timers start while the lifecycle is below STARTED, for example when the screen is
        // stopped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) {
            return
        }

        trackedViews.filter {
            if (impressedItems.contains(it.key)) {
                Logger.d("Impressed already: ${it.key}")
                return@filter false
            }
            if (impressionJobs.containsKey(it.key)) {
                Logger.d("Impression in progress: ${it.key}")
                return@filter false
            }
            return@filter true
        }.forEach {
            if (it.value.view.isMostlyVisible()) {
                impressionJobs[it.key] = scope.launch(AppDispatchers.main) {
                    it.value.trackImpression(
                        key = it.key,
                    )
                }
            }
        }
    }

    private suspend fun TrackedView.trackImpression(key: T) {
        // Visibility is checked again after one second, so a view scrolled away during the wait
        // gives no impression.
        delay(1_000)
        if (view.isMostlyVisible().not()) {
            // Keeps the tracked view and drops the finished timer, so a later scroll or layout can
            // start a new timer.
            impressionJobs.remove(key)
            return
        }
        // If the lifecycle dropped below STARTED during the wait, the item stops being tracked
        // without being reported.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            impressedItems.add(key)
            impressionCallback(key, position)
        }
        trackedViews.remove(key)
        impressionJobs.remove(key)
    }

    // True when at least half of the view's height is visible on screen.
    private fun View.isMostlyVisible(): Boolean {
        // Example: with height 200 and a visible rect from 300 to 400, the result is 100*100/200 =
        // 50, which counts as mostly visible.
        val percentageVisible = if (height == 0 || width == 0) {
            0
        } else {
            val rect = Rect()
            val top: Int
            val bottom: Int
            val isVisible: Boolean = getGlobalVisibleRect(rect)
            // A visible rect whose top is exactly 0 is counted as 0 percent.
            if (isVisible && rect.top != 0) {
                top = rect.top
                bottom = rect.bottom
                (abs(top - bottom) * 100) / height
            } else {
                0
            }
        }
        return percentageVisible >= 50
    }

    override fun onGlobalLayout() = checkImpressions()
    override fun onScrollChanged() = checkImpressions()
}

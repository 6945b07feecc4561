/*
 * Polls whether a player view is on screen enough and reports crossings to a lifecycle listener. A
 * timer task calls checkInOutView, which measures how much of the view is visible. When that share
 * lands on the other side of threshold from the current inView state and no task is pending, it
 * posts bb_inview or bb_outview.
 */
package app.player.ui

import android.graphics.Rect
import android.view.View
import app.event.EventType
import app.listener.LifecycleListener
import embed.content.InViewController
import embed.content.MasterMuteController
import embed.content.ProgramController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Timer

internal class PollingInViewController(
    lifecycleListener: LifecycleListener?,
    programController: ProgramController,
    masterMuteController: MasterMuteController,
) : InViewController() {

    /**
     * Fills the inherited fields from the constructor, sets the content id and type to empty
     * strings, and hands this controller to the listener's onRemoved.
     */
    init {
        listener = lifecycleListener
        program = programController
        masterMute = masterMuteController
        contentId = ""
        contentType = ""
        lifecycleListener?.onRemoved(this)
    }

    var pollTimer: Timer? = null
    private val scope = MainScope()
    var view: View? = null

    fun checkInOutView() {
        if (view?.isShown == true) {
            var percentShowing = 0
            view?.run {
                // Get how much of the player is visible on our screen.
                val screen = Rect(
                    0,
                    0,
                    rootView?.width ?: 0,
                    rootView?.height ?: 0
                )
                val visiblePlayerPart = Rect()
                val visible = getGlobalVisibleRect(visiblePlayerPart)
                // Integer percent of the view's own area that is on screen. For example, a
                // 1000x500 view with a 1000x250 visible rect gives 100*250000/500000 = 50.
                percentShowing = if (visible) {
                    (100 * (visiblePlayerPart.width() * visiblePlayerPart.height())) / (width * height)
                } else {
                    0
                }
            }

            // Check if percentageShowing is above our threshold
            if (percentShowing > threshold) {
                // This method never changes inView or pendingTask, so repeated ticks keep posting
                // the same event until something else updates them.
                if (pendingTask == null && !inView) { // No current task and we are not inView
                    // Call the listener for inView
                    scope.launch(Dispatchers.Main) {
                        // A Timer runs its tasks on its own thread, so the callback is moved to
                        // the main thread here.
                        listener?.onComplete(EventType.bb_inview)
                    }
                }
            } else {
                // A percentage exactly equal to threshold counts as out of view.
                if (pendingTask == null && inView) { // No current task and we are inView
                    // Call the listener for outView
                    scope.launch(Dispatchers.Main) {
                        listener?.onComplete(EventType.bb_outview)
                    }
                }
            }
        }
    }
}

/*
 * On each timer tick, runs the owner's in-view visibility check.
 */
package app.player.ui

import java.util.TimerTask

internal class InViewCheckTask(val owner: PollingInViewController): TimerTask() {
    override fun run() {
        owner.checkInOutView()
    }
}

/*
 * Horizontal, centred bar on a translucent background with one REPLAY control button. Setting
 * eventBus passes it on to the button. programController is only stored here.
 */
package app.player.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.listener.LifecycleListener
import app.scan.entry.SwitchingClickListener
import embed.content.ProgramController

class ReplayView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attributes, defStyleAttr) {
    /**
     * Assigned at the end of init; the eventBus setter relies on it.
     */
    private val replayButton: ControlButton

    var eventBus: LifecycleListener? = null
        set(value) {
            field = value
            replayButton.eventBus = value
        }

    var programController: ProgramController? = null

    init {
        this.setBackgroundColor(Color.parseColor("#66000000"))
        this.orientation = HORIZONTAL
        this.setPadding(32, 32, 32, 32)
        this.setVerticalGravity(Gravity.CENTER_VERTICAL)
        this.setHorizontalGravity(Gravity.CENTER)

        // This local shadows the property until it is stored at the end of init.
        val replayButton = ControlButton(context)
        replayButton.type = "REPLAY"
        replayButton.minimumWidth = 180
        replayButton.minimumHeight = 180
        // The listener gets this view and the number 2 as given.
        replayButton.setOnClickListener(SwitchingClickListener(this, 2))
        this.addView(replayButton)
        this.replayButton = replayButton
    }
}

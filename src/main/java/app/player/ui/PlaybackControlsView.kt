/*
 * Horizontal bar of three buttons typed BACKWARD, PLAY and FORWARD on a semi-transparent black
 * background. Each button's click listener holds this view and reads its program controller at
 * click time, so a controller set or replaced later takes effect without rewiring the buttons. The
 * event bus, by contrast, is copied into each button when it is set.
 */
package app.player.ui

import android.content.Context
import app.welvenia.handlers.ClickHandler

class PlaybackControlsView @JvmOverloads constructor(context: Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : android.widget.LinearLayout(context, attrs, defStyleAttr) {
    private var eventBus: app.listener.LifecycleListener? = null

    private val rewindButton: app.player.ui.ControlButton = app.player.ui.ControlButton(context)
    private val playButton: app.player.ui.ControlButton = app.player.ui.ControlButton(context)
    private val forwardButton: app.player.ui.ControlButton = app.player.ui.ControlButton(context)
    private var programController: embed.content.ProgramController? = null

    init {
        this.setBackgroundColor(android.graphics.Color.parseColor("#66000000"))
        // 0 is HORIZONTAL; 16 centres children vertically, 17 centres them horizontally, and 2
        // draws dividers only between children.
        this.setOrientation(0)
        // Padding and margins are in pixels, so their on-screen size varies with screen density.
        this.setPadding(32, 32, 32, 32)
        this.setVerticalGravity(16)
        this.setHorizontalGravity(17)
        this.setShowDividers(2)

        // -2 is WRAP_CONTENT. This one params object is shared by all three buttons, so changing
        // its margins later changes every button.
        val params = android.widget.LinearLayout.LayoutParams(-2, -2)
        params.leftMargin = 32
        params.rightMargin = 32

        rewindButton.setType("BACKWARD")
        rewindButton.setMinimumWidth(180)
        rewindButton.setMinimumHeight(180)
        rewindButton.setLayoutParams(params)
        // Unlike the other two buttons, the backward button uses ClickHandler with this view and
        // the argument 1.
        rewindButton.setOnClickListener(ClickHandler(this, 1))

        playButton.setType("PLAY")
        playButton.setMinimumWidth(180)
        playButton.setMinimumHeight(180)
        playButton.setLayoutParams(params)
        playButton.setOnClickListener(app.player.ui.PlayClickListener(this))

        forwardButton.setType("FORWARD")
        forwardButton.setMinimumWidth(180)
        forwardButton.setMinimumHeight(180)
        forwardButton.setLayoutParams(params)
        forwardButton.setOnClickListener(app.player.ui.ForwardClickListener(this))

        this.addView(rewindButton)
        this.addView(playButton)
        this.addView(forwardButton)
    }

    fun getEventBus(): app.listener.LifecycleListener? = eventBus

    fun setEventBus(value: app.listener.LifecycleListener?) {
        eventBus = value
        rewindButton.setEventBus(value)
        playButton.setEventBus(eventBus)
        forwardButton.setEventBus(eventBus)
    }

    fun getProgramController(): embed.content.ProgramController? = programController

    fun setProgramController(value: embed.content.ProgramController?) {
        // Buttons are not told of the change; their listeners fetch the controller on each click.
        programController = value
    }
}

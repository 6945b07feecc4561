/*
 * Lays out a single centered play button in a horizontal row; clicks go to programController, and
 * the event bus is forwarded to the button.
 */
package app.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.listener.LifecycleListener
import embed.content.ProgramController

class PlayControlsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    val playButton =  BundlePriceAdapter(context)
    var programController: ProgramController? = null
    var eventBus: LifecycleListener? = null
        set(value) {
            field = value
            playButton.setEventBus(value)
        }

    init {
        orientation = HORIZONTAL
        // Padding and minimum sizes are raw pixels, unscaled by density.
        setPadding(32, 32, 32, 32)
        setVerticalGravity(Gravity.CENTER_VERTICAL)
        setHorizontalGravity(Gravity.CENTER)

        playButton.setType("PLAY")
        playButton.minimumWidth = 180
        playButton.minimumHeight = 180
        // programController is read at click time, so it may be assigned later; while it is null,
        // clicks do nothing.
        playButton.setOnClickListener { view -> programController?.play(); }
        addView(playButton)
    }
}

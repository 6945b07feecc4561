/*
 * Shows an "up next" overlay for autoplay: its title and countdown texts are updated from events
 * passed to report(), and taps go to programController. Tapping the upNext badge calls
 * onAutoplayNext through ClickRouter kind 0, and the cancel button calls cancelAutoplayNext. Both
 * taps do nothing while programController is null, so it must be set before they take effect.
 * updateShadow picks a text shadow that contrasts with backgroundColor and runs at init and after
 * each item event.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.EventSink
import app.listener.LifecycleListener
import com.selnorix.bbnativeshared.model.MediaClip
import com.selnorix.bbnativeshared.model.MediaClipList
import com.selnorix.bbnativeshared.model.Project
import embed.content.ProgramController
import app.event.EventType

internal class AutoplayNextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): LinearLayout(context, attrs, defStyleAttr), EventSink {


    /**
     * These placeholder TextViews are replaced in init by the inflated children; updateShadow and
     * report write to whatever these fields hold.
     */
    private var upNextText : TextView = TextView(context)
    private var clipTitleText : TextView = TextView(context)
    /**
     * Holds the rounded countdown from the last tick that carried a Double remainingTime. The
     * started, cancelled and finished events reset the text to 8 but leave this field unchanged.
     */
    private var remainingSeconds : Long = 8L
    private val backgroundColor = Color.WHITE
    var eventBus: LifecycleListener? = null
        set(value) {
            field?.onAdded(this)
            field = value
            field?.onRemoved(this)
        }

    var programController: ProgramController? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.autoplay_next, this)
        setBackgroundColor(Color.parseColor("#99000000"))
        upNextText = this.findViewById(R.id.tv_autoplaynext_upnext)
        clipTitleText = this.findViewById(R.id.tv_autoplaynext_clip_title)
        val badge: LinearLayout? = this.findViewById(R.id.upNext)
        // Kind 0 makes ClickRouter cast its target to AutoplayNextView and call onAutoplayNext on
        // its programController.
        badge?.setOnClickListener(ClickRouter(this, 0))

        val button: ImageButton? = this.findViewById(R.id.cancelUpNext)
        button?.setOnClickListener {
            programController?.cancelAutoplayNext()
        }

        updateShadow()
    }

    private fun updateShadow() {
        // With the fixed white backgroundColor the channel sum is 765, not below 384, so the
        // shadow is black and offset by +2. A sum under 384, out of a 0 to 765 range, gives a
        // white shadow offset by -2.
        var color = when ((Color.red(backgroundColor) + Color.green(backgroundColor) + Color.blue(backgroundColor)) < 384) {
            true -> Color.WHITE
            false -> Color.BLACK
        }
        var delta: Float = when ((Color.red(backgroundColor) + Color.green(backgroundColor) + Color.blue(backgroundColor)) < 384) {
            true -> -2.0f
            false -> 2.0f
        }

        upNextText.setShadowLayer(2f, delta, delta, color)
        clipTitleText.setShadowLayer(2f, delta, delta, color)

    }

    override fun report(eventType: EventType, parameters: Map<String, Any?>?) {
        when(eventType){
            EventType.bb_autoplaynexttimer_started -> {
                upNextText.text = "Up next in 8"
            }
            EventType.bb_autoplaynexttimer_cancelled -> {
                upNextText.text = "Up next in 8"
            }
            EventType.bb_autoplaynexttimer_finished -> {
                upNextText.text = "Up next in 8"
            }
            EventType.bb_autoplaynexttimer_tick -> {
                // Only a Double is used; e.g. 3.6 rounds to 4 and shows "Up next in 4", while an
                // Int or a missing value leaves the text as it was.
                if(parameters != null && parameters["remainingTime"] is Double){
                    remainingSeconds = Math.round(parameters["remainingTime"] as Double)
                    upNextText.text = "Up next in $remainingSeconds"
                }
            }
            EventType.bb_autoplaynext_item -> {
                // The item is checked separately against Project, MediaClipList and MediaClip.
                // Whichever type matches sets the title, a null title shows empty text, and any
                // other type leaves the title unchanged.
                var updatedClipTitle: Project? = null
                if(parameters != null && parameters["item"] is Project){
                    updatedClipTitle = parameters["item"] as Project
                }
                if (updatedClipTitle != null) {
                    clipTitleText.text = updatedClipTitle.title ?: ""
                }

                var updatedPlaylist: MediaClipList? = null
                if(parameters != null && parameters["item"] is MediaClipList){
                    updatedPlaylist = parameters["item"] as MediaClipList
                }
                if (updatedPlaylist != null) {
                    clipTitleText.text = updatedPlaylist.title ?: ""
                }

                var updatedClip: MediaClip? = null
                if(parameters != null && parameters["item"] is MediaClip){
                    updatedClip = parameters["item"] as MediaClip
                }
                if (updatedClip != null) {
                    clipTitleText.text = updatedClip.title ?: ""
                }
                updateShadow()
            }
            else -> {}
        }
    }

}

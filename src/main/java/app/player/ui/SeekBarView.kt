/*
 * A bottom-left strip holding one text label that reports cast status. Each event passed to report
 * updates three flags: cast connected, playing on cast and remote playing. The label's visibility
 * is then recomputed from those flags. Because of this, what the label shows depends on the order
 * in which cast-info and play/pause events arrive.
 */
package app.player.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.event.EventType
import app.listener.EventSink
import app.listener.LifecycleListener

class SeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), EventSink {

    var eventBus: LifecycleListener? = null
        set(value) {
            field?.onAdded(this)
            field = value
            field?.onRemoved(this)
        }

    private var castConnected = false
    private var playingOnCast = false
    private var remotePlaying = false

    private val label: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        setPadding(0, 0, 0, 105)
        setVerticalGravity(Gravity.BOTTOM)
        setHorizontalGravity(Gravity.LEFT)
        label.text = ""
        label.textSize = 14f
        label.setTextColor(Color.WHITE)
        label.setBackgroundColor(0x33000000)
        label.visibility = View.GONE
        addView(label)
    }


    override fun report(eventType: EventType, eventData: Map<String, Any>?) {
        when (eventType) {
            EventType.bb_media_cast_info -> {
                // A missing deviceName counts as disconnected. The text then uses the fallback
                // name, but the label stays hidden.
                castConnected = eventData?.get("deviceName") != null
                val deviceName = eventData?.get("deviceName") as? String ?: "Chromecast"
                playingOnCast = eventData?.get("ours") as? Boolean ?: false
                if(playingOnCast) {
                    // The surrounding spaces widen the tinted background around the words.
                    label.text = "  Playing on $deviceName  "
                } else {
                    label.text = "  Connected to $deviceName  "
                }
                // Example: while connected to a device that is not ours and playback is running,
                // the label is hidden. A later paused event shows "Connected to ..." again.
                label.visibility = if (castConnected && (!remotePlaying || playingOnCast)) View.VISIBLE else View.GONE

            }
            EventType.bb_media_playing -> {
                remotePlaying = true
                label.visibility = if (castConnected && playingOnCast) View.VISIBLE else View.GONE
            }
            EventType.bb_media_paused -> {
                remotePlaying = false
                label.visibility = if (castConnected) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
    }
}

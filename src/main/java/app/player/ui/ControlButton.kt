/*
 * An ImageButton used as a player control whose icon follows its type. As an EventSink attached
 * through eventBus, it takes skin colors from the embed's playout data when the embed-loaded event
 * arrives. Those colors go into the two private color fields, which keep their defaults until a
 * value parses.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageButton
import com.selnorix.bbnativeshared.model.EmbedObject
import com.selnorix.bbnativeshared.model.Playout
import app.event.EventType
import app.listener.EventSink
import app.listener.LifecycleListener

class ControlButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageButton(context, attrs, defStyle), EventSink {

    var eventBus: LifecycleListener? = null
        set(value) {
            field?.onAdded(this)
            field = value
            field?.onRemoved(this)
        }

    var url:String? = null

    /**
     * Only FORWARD, BACKWARD and REPLAY are stored as given. Any other value, even lowercase
     * "forward", is stored as PLAY with the play icon, so the field always matches the image.
     */
    var type: String = "PLAY"
        set(value) {
            when (value) {
                "FORWARD" -> {
                    field = value
                    setImageResource(R.drawable.bbplayer_ic_forward)
                }
                "BACKWARD" -> {
                    field = value
                    setImageResource(R.drawable.bbplayer_ic_backward)
                }
                "REPLAY" -> {
                    field = value
                    setImageResource(R.drawable.bbplayer_ic_progress_loop)
                }
                else -> {
                    field = "PLAY"
                    setImageResource(R.drawable.bbplayer_ic_play)
                }
            }
        }

    /**
     * These are the defaults until a skin supplies colors: opaque white here, and black with alpha
     * 0x99 (153 of 255) below.
     */
    private var foregroundColor: Int = 0xFFFFFFFF.toInt()
    private var backgroundColor: Int = 0x99000000.toInt()

    /**
     * The play icon is set up front so the image matches the default PLAY type before the type
     * setter ever runs.
     */
    init {
        setPadding(32, 32, 32, 32)
        setBackgroundColor(Color.TRANSPARENT)
        setImageResource(R.drawable.bbplayer_ic_play)
        elevation = 4F
    }

    override fun report(eventType: EventType, eventData: Map<String, Any?>?) {
        when (eventType) {
            EventType.bb_embed_loaded -> {
                eventData?.get("embedObject")?.let {
                    if (eventData["embedObject"] != null) {
                        // The embedObject entry must be an EmbedObject, because any other type
                        // makes this cast throw.
                        val embedObject: EmbedObject = eventData["embedObject"] as EmbedObject
                        var playoutData: Playout? = embedObject.playoutData
                        if (playoutData != null) {
                            try {

                                // Skin colors come without a leading hash, so one is prepended:
                                // "ff0000" becomes opaque red. If parsing throws, the catch keeps
                                // any field already set, so a parsed foreground survives a bad
                                // background.
                                playoutData.skin_foregroundColor?.let { foregroundColor = Color.parseColor("#${it}") }
                                playoutData.skin_backgroundColor?.let { backgroundColor = Color.parseColor("#${it}") }

                            } catch (exception: Exception) {
                            }
                        }
                        val r: Int = Color.red(foregroundColor)
                        val g: Int = Color.green(foregroundColor)
                        val b: Int = Color.blue(foregroundColor)
                        val foregroundColA = Paint().setARGB(255, r, g, b)

                        val r1: Int = Color.red(backgroundColor)
                        val g1: Int = Color.green(backgroundColor)
                        val b1: Int = Color.blue(backgroundColor)
                        val backgroundColA = Paint().setARGB(153, r1, g1, b1)
                    }

                }
            }
            else -> {}
        }
    }

}

package app.player.ui

import android.view.View
import android.widget.ImageView
import com.selnorix.bbnativeshared.model.MediaClip
import app.event.EventType
import app.listener.EventSink
import app.listener.Tracker

/**
 * Holds the poster view and shows, hides or loads it in response to player events.
 */
class PlayerState : Tracker, EventSink {

    var posterView: ImageView? = null

    /**
     * Whether the loaded media clip is audio; the poster then stays visible.
     */
    var audioOnly: Boolean = false

    override fun report(eventType: EventType, eventData: Map<String, Any?>?) {
        when (eventType) {
            EventType.bb_mediaclip_loaded -> {
                // Recomputed on every clip load. It is false when clipData is missing or is not a
                // MediaClip.
                audioOnly = (eventData?.get("clipData") as? MediaClip)?.mediatype == "audio"
            }
            else -> {}
        }
    }

    /**
     * A null key or the message "video" clears the poster. Any other message loads the key into
     * the poster.
     */
    override fun log(key: String?, message: String?) {
        if(key != null) {
            if(message == "video") {
                posterView?.setImageDrawable(null)
            } else {
                posterView?.let {
                    BitmapLoadTaskFour(it).execute(
                        key
                    )
                }
            }
        } else {
            posterView?.setImageDrawable(null)
        }
    }

    override fun flush() {
        // INVISIBLE keeps the poster's layout space. Audio clips keep the poster shown, and
        // reset() shows it again.
        if (!audioOnly) {
            posterView?.visibility = View.INVISIBLE
        }
    }

    override fun reset() {
        posterView?.visibility = View.VISIBLE
    }
}

/*
 * Tracks a master mute state and tells the listener when it changes. As an event sink, it watches
 * for bb_embed_loaded, reads the loaded EmbedObject's playout autoMute setting, and mutes when
 * that setting equals "true".
 */
package embed.content

import android.util.Log
import app.listener.EventSink
import app.event.EventType
import app.listener.LifecycleListener
import com.selnorix.bbnativeshared.model.EmbedObject

internal class MasterMuteController : EventSink {

    var listener: LifecycleListener? = null
    private var volume: Double = 0.0
    private var muted: Boolean = false
    private var autoMuted: Boolean = false

    /**
     * Only a real change fires an event: bb_master_mute when muting, bb_master_unmute when
     * unmuting. Repeating the current state does nothing.
     */
    fun setMuted(mute: Boolean) {
        if (mute != muted) {
            muted = mute
            if (mute) {
                listener?.onComplete(EventType.bb_master_mute)
            } else {
                listener?.onComplete(EventType.bb_master_unmute)
            }
        }
    }

    override fun PCLog(eventType: EventType, data: Map<String, Any>?) {
        when(eventType) {
            EventType.bb_embed_loaded -> {
                data?.let { thedata ->
                    thedata["embedObject"]?.let {
                        // embed loaded here, get autoMute and act upon state
                        val eo = it as EmbedObject?
                        val playoutData = eo?.playoutData

                        if (eo != null && playoutData  != null) {
                            playoutData.autoMute?.let {
                                // Any other string clears autoMuted, while a null autoMute keeps
                                // the value left by an earlier load.
                                autoMuted = it == "true"
                            }
                            // This path can only mute. A false autoMuted never unmutes here.
                            if (autoMuted) {
                                setMuted(true)
                            }
                        }
                    }
                }
                Log.d("MasterController", "Processed event: $eventType data: $data\n")
            }
            else ->{

            }
        }
    }
}

/*
 * Shows a progress bar over the player while content loads, driven by events passed to report. The
 * bar starts hidden. A loadstart event shows it, and any of five load or ready events hides it
 * again. All other events leave it unchanged.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventType
import app.listener.EventSink
import app.listener.LifecycleListener

class LoadingOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), EventSink {
    var eventBus: LifecycleListener? = null
        set(value) {
            field?.let {
                it.onAdded(this as EventSink)
            }
            field = value
            field?.let {
                it.onRemoved(this as EventSink)
            }
        }

    private val progressBar: ProgressBar?

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.bb_layout_loading, this)
        eventBus?.onAdded(this as EventSink)
        // The inflated layout must contain bb_progress as a ProgressBar, or the cast fails and
        // construction throws.
        progressBar = findViewById<View>(R.id.bb_progress) as ProgressBar
        // The bar stays hidden until the first loadstart event arrives.
        progressBar?.visibility = GONE
    }

    /**
     * Events for the embed, media clip, project, duration change or canplay all hide the bar. If
     * several arrive after one loadstart, only the first has a visible effect.
     */
    override fun report(eventType: EventType, data: Map<String, Any>?) {
        return when (eventType) {
            EventType.loadstart -> {
                progressBar?.visibility = VISIBLE
            }
            EventType.bb_embed_loaded -> {
                progressBar?.visibility = GONE
            }
            EventType.bb_mediaclip_loaded -> {
                progressBar?.visibility = GONE
            }
            EventType.bb_project_loaded -> {
                progressBar?.visibility = GONE
            }
            EventType.bb_media_duration_change -> {
                progressBar?.visibility = GONE
            }
            EventType.bb_media_canplay -> {
                progressBar?.visibility = GONE
            }
            else -> {}
        }
    }
}

/*
 * Shows the player's error message: report records the text for a media, clip or embed failure,
 * and the next setVisibility call writes that text, or a generic one, into the message view and
 * then clears it. Assigning eventBus registers the view as a sink, and a click anywhere hides it.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.collections3.SpannedBundleMapper
import app.listener.EventSink
import app.listener.LifecycleListener
import app.event.EventType

class ErrorScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), EventSink {
    private val messageView: TextView?
    private var errorText: String? = null

    /**
     * Unregisters from the old bus before registering with the new one; on EventBusImpl onAdded
     * removes and onRemoved adds.
     */
    var eventBus: LifecycleListener? = null
        set(value) {
            field?.onAdded(this)
            field = value
            value?.onRemoved(this)
        }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.error_screen_view, this)
        messageView = findViewById(R.id.error_screen_message)
        eventBus?.onRemoved(this)

        setOnClickListener(HideOnClickListener(this))
    }

    override fun report(eventType: EventType, map: Map<String, Any>?) {
        when (eventType) {
            EventType.bb_media_failed, EventType.bb_mediaclip_failed -> {
                errorText = context.getString(R.string.player_error_screen_media_text)
            }
            EventType.bb_embed_failed -> {
                errorText = context.getString(R.string.player_error_screen_creative_text)
            }
            else -> return
        }
        Log.d("ErrorScreenView", SpannedBundleMapper.appendChar("Processed event: $eventType", '\n',
                "ErrorScreenView", "tag", "message"))
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Any visibility change, hiding included, consumes the pending text, so a later show
        // without a new failure falls back to the generic text.
        if (errorText == null) {
            errorText = context.getString(R.string.player_error_screen_generic_text)
        }
        messageView?.text = errorText
        errorText = null
    }
}

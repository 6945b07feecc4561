package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.event.EventType
import app.listener.EventSink
import app.listener.LifecycleListener
import androidx.core.content.res.ResourcesCompat as FontLoader
import com.selnorix.bbnativeshared.model.MediaClip
import com.selnorix.bbnativeshared.model.Project

class MetadataOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), EventSink {
    private var prefix: String = ""
    private var textColor: Int = Color.WHITE
    private var showTitle: Boolean = false
    private var showDate: Boolean = false
    private var showCopyright: Boolean = false
    private var copyright: String = ""
    /**
     * The attached flags make sure each view is added at most once. A view is never removed once
     * added, even if its text later becomes empty.
     */
    private var titleAttached: Boolean = false
    private var dateAttached: Boolean = false
    private var copyrightAttached: Boolean = false
    private var authorAttached: Boolean = false
    private val titleView: TextView = TextView(context)
    private val dateView: TextView = TextView(context)
    private val copyrightView: TextView = TextView(context)
    private val authorView: TextView = TextView(context)
    /**
     * While non-null, this blocks clip data from overwriting the texts.
     */
    private var project: Project? = null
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

    init {
        setOrientation(LinearLayout.VERTICAL)
        // Padding values are in pixels.
        setPadding(16, 32, 16, 32)
        setVerticalGravity(Gravity.TOP)
        setHorizontalGravity(Gravity.LEFT)
        titleView.setTextSize(16.0f)
        titleView.setTypeface(FontLoader.getFont(context, R.font.harabara))
        titleView.setLayerType(LAYER_TYPE_SOFTWARE, null)
        dateView.setLayerType(LAYER_TYPE_SOFTWARE, null)
        copyrightView.setLayerType(LAYER_TYPE_SOFTWARE, null)
        authorView.setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
    override fun report(eventType: EventType, data: Map<String, Any>?) {
        val titleView = titleView
        val copyrightView = copyrightView
        val dateView = dateView
        val authorView = authorView
        when (eventType) {
            EventType.bb_project_loaded -> {
                // If the data has no Project under "projectData", project becomes null and the
                // texts keep their previous values. Later clip events can then fill them in.
                project = if (data != null && (data?.get("projectData") is Project)) (data?.get("projectData") as Project) else null
                if (project != null) {
                    titleView.text = project!!.title ?: ""
                    dateView.text = project!!.publisheddate ?: ""
                    copyright = project!!.copyright ?: ""
                    copyrightView.text = if (copyright == "") "" else if (prefix != "") prefix + " " + copyright else copyright
                    authorView.text = project!!.author ?: ""
                }
                refreshStyle()
            }
            EventType.bb_mediaclip_loaded -> {
                val clipData = if (data != null && (data?.get("clipData") is MediaClip)) (data?.get("clipData") as MediaClip) else null
                // Clip metadata is ignored whenever a project has already been loaded.
                if (clipData != null && project == null) {
                    titleView.text = clipData.title ?: ""
                    dateView.text = clipData.publisheddate ?: ""
                    copyright = clipData.copyright ?: ""
                    copyrightView.text = if (copyright == "") "" else if (prefix != "") prefix + " " + copyright else copyright
                    authorView.text = clipData.author ?: ""
                }
                refreshStyle()
            }
            else -> {

            }
        }
    }

    private fun refreshStyle() {
        // The sum of the RGB channels runs from 0 to 765, and 384 splits dark from light. White
        // text (765) gets a black shadow at offset (2, 2). Black text (0) gets a white shadow at
        // offset (-2, -2).
        var rJoint: Int = ((Color.red(textColor) + Color.green(textColor)) + Color.blue(textColor))
        var shadowColor: Int = if (rJoint  < 384) Color.WHITE else Color.BLACK
        var shadowX: Float = if (rJoint  < 384) -2f else 2f
        var shadowY: Float = if (rJoint  < 384) -2f else 2f
        // The title is always drawn white, but its shadow still follows textColor.
        titleView.setTextColor(Color.parseColor("#ffffff"))
        titleView.setShadowLayer(2f, shadowX, shadowY, shadowColor)
        if (showTitle && titleView.text != "" && !titleAttached) {
            titleAttached = true
            addView(titleView)
        }
        dateView.setTextColor(textColor)
        dateView.setShadowLayer(2f, shadowX, shadowY, shadowColor)
        if (showDate && dateView.text != "" && !dateAttached) {
            dateAttached = true
            addView(dateView)
        }
        copyrightView.setTextColor(textColor)
        copyrightView.setShadowLayer(2f, shadowX, shadowY, shadowColor)
        if (showCopyright && copyrightView.text != "" && !copyrightAttached) {
            copyrightAttached = true
            addView(copyrightView)
        }
        authorView.setTextColor(textColor)
        authorView.setShadowLayer(2f, shadowX, shadowY, shadowColor)
        if (showCopyright && authorView.text != "" && !authorAttached) {
            authorAttached = true
            addView(authorView)
        }
    }
}

/*
 * Shows a horizontal list of related clips under a localised title on a translucent background.
 * The list starts empty. Each bb_related_clips_changed event builds a new FormData2 adapter from
 * the reported items. The view passes its current programController and eventBus to that adapter,
 * and the setters below pass along later changes. applySettings only reaches an adapter that
 * already exists.
 */
package app.player.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.c_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.EventSink
import app.listener.LifecycleListener
import com.selnorix.bbnativeshared.interfaces.ContentItemInterface
import embed.content.ProgramController
import app.event.EventType
import fonts.FontLoader
import java.util.Locale

class RelatedClipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), EventSink {
    private val recyclerView: RecyclerView

    /**
     * Null until the first related-clips event, so applySettings does nothing before then.
     */
    private var adapter: FormData2? = null
    var eventBus: LifecycleListener? = null
        set(value) {
            // The old bus is unlinked from the adapter before the new one is stored and passed on.
            adapter?.eventBus = null
            field?.onAdded(this)
            field = value
            field?.onRemoved(this)
            adapter?.eventBus = field
        }
    var programController: ProgramController? = null
        set(value) {
            // The adapter always holds the controller currently stored here.
            adapter?.programController = null
            field = value
            adapter?.programController = field
        }

    init {
        recyclerView = RecyclerView(context, attrs, defStyleAttr)

        val layoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val titleView = TextView(context)

        this.setBackgroundColor(Color.parseColor("#99000000"))
        this.id = View.generateViewId()
        this.setPadding(0, 16, 0, 16)

        // Computed from constant white: the sum is 765, so the shadow color is black with offset
        // +2.
        val fontColorSum = Color.red(Color.WHITE) + Color.green(Color.WHITE) + Color.blue(Color.WHITE)
        val fontColor = if (fontColorSum < 384) Color.WHITE else Color.BLACK
        val shadowDirection = if (fontColorSum < 384) -2f else 2f

        val constraintSet = c_2()
        constraintSet.e(this)

        recyclerView.id = View.generateViewId()
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        // The adapter is still null here, so the list shows nothing until report supplies items.
        recyclerView.adapter = adapter

        constraintSet.j(recyclerView.id).e.d = 302
        constraintSet.g(recyclerView.id, 4, this.id, 4, 200)
        constraintSet.g(recyclerView.id, 1, this.id, 1, 60)
        constraintSet.g(recyclerView.id, 2, this.id, 2, 50)

        this.addView(recyclerView)

        titleView.id = View.generateViewId()
        titleView.setLayerType(View.LAYER_TYPE_SOFTWARE, null) // disable hardware acceleration

        // The title comes from the device language: Dutch for nl and fy, German for de, English
        // for all others.
        when (Locale.getDefault().language) {
            "nl", "fy" -> titleView.text = "Gerelateerde video's"
            "de" -> titleView.text = "Verwandte Videos"
            else -> {
                titleView.text = "Related clips"
            }
        }

        titleView.textSize = 16f
        titleView.setTextColor(Color.WHITE)
        titleView.typeface = FontLoader.getFont(context, 2131296262)
        titleView.setShadowLayer(2f, shadowDirection, shadowDirection, fontColor)

        constraintSet.j(titleView.id).e.d0 = 64
        constraintSet.g(titleView.id, 4, recyclerView.id, 3, 16)
        constraintSet.g(titleView.id, 1, recyclerView.id, 1, 0)
        constraintSet.g(titleView.id, 2, this.id, 2, 16)

        this.addView(titleView)

        recyclerView.i(RelatedClipsListener())
        constraintSet.b(this)
    }

    override fun report(eventType: EventType, data: Map<String, Any>?) {
        when (eventType) {
            EventType.bb_related_clips_changed -> {
                // The item elements are cast without a check to ContentItemInterface.
                if (data != null && data["items"] is MutableList<*>) {
                    val items: MutableList<ContentItemInterface> =
                        data["items"] as MutableList<ContentItemInterface>
                    // The old adapter is removed from the list and unlinked from the controller
                    // and bus before it is replaced. The new adapter then gets the current values.
                    recyclerView.adapter = null

                    adapter?.programController = null
                    adapter?.eventBus = null
                    adapter = FormData2(items)

                    adapter?.programController = programController
                    adapter?.eventBus = eventBus

                    recyclerView.adapter = adapter
                }
            }
            else -> {}
        }
    }

    fun applySettings(settings: Map<String, Any>) {
        // A useDeeplink value set here is not carried to adapters that report creates later.
        val adapter = adapter ?: return

        if (settings["useDeeplink"] is Boolean) {
            adapter.useDeeplink = settings["useDeeplink"] as Boolean
        }
    }
}

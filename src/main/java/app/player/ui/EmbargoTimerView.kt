/*
 * Shows a countdown and a translated caption, driven by timer events from the event bus through
 * report. applySettings can change the caption, the font color and whether the timer is hidden.
 * Every change to those values goes through updateColors, which picks a contrasting shadow from
 * the font brightness and sets visibility. The remaining time arrives in seconds and is shown as
 * whole days, or as zero-padded clock digits when it is under a day.
 */
package app.player.ui

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.content3.Translations
import app.listener.EventSink
import app.listener.LifecycleListener
import app.event.EventType
import java.util.ArrayList
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

class EmbargoTimerView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributes, defStyleAttr), EventSink {
    private var remainingTimeView: TextView = TextView(context)
    private var embargoTextView: TextView = TextView(context)
    private var fontColor:  Int = Color.WHITE
    private var timerHidden: Boolean  = false

    var eventBus: LifecycleListener? = null
        set(value) {
            field?.onAdded(this)
            field = value
            field?.onRemoved(this)
        }

    init {
        // Inflates the layout resource with this id into the view, then replaces the placeholder
        // TextViews from the field initialisers with the inflated ones.
        LayoutInflater.from(context).inflate(2131558569, this)
        remainingTimeView = findViewById(R.id.embargo_time)
        embargoTextView = findViewById(R.id.embargo_text)

        // update translation for label text
        val translations = Translations.shared
        // The inflated caption text is used as the translation key for the device language.
        embargoTextView.text = translations.translate(Locale.getDefault().language, embargoTextView.text.toString())
        updateColors()
    }

    private fun updateColors() {
        // get font color sum and pick the shadow color and direction
        val fontColorSum = Color.red(fontColor) + Color.green(fontColor) + Color.blue(fontColor)
        val shadowColor  = if (fontColorSum < 384) Color.WHITE else Color.BLACK
        val shadowDirection  = if (fontColorSum < 384) -2f else 2f

        // update view font colors
        remainingTimeView.setTextColor(fontColor)
        // The time text gets twice the offset and radius of the caption.
        remainingTimeView.setShadowLayer(4f, shadowDirection * 2, shadowDirection * 2, shadowColor)
        embargoTextView.setTextColor(fontColor)
        embargoTextView.setShadowLayer(2f, shadowDirection, shadowDirection, shadowColor)

        // Both views share one visibility, and it is set again on every call.
        if (timerHidden) {
            remainingTimeView.visibility = GONE
            embargoTextView.visibility = GONE
        } else {
            remainingTimeView.visibility = VISIBLE
            embargoTextView.visibility = VISIBLE
        }
    }

    /**
     * Only keys whose values have the expected type are applied, and others are ignored.
     * updateColors runs at the end either way.
     */
    fun applySettings(settings: Map<String, Any>) {
        if (settings["text"] is String) {
            val translations = Translations.shared
            embargoTextView.text =
                translations.translate(Locale.getDefault().language, settings["text"] as String)
    }

        if (settings["fontColor"] is Int) {
            fontColor = settings["fontColor"] as Int
        }

        if (settings["timerHidden"] is Boolean) {
            timerHidden = settings["timerHidden"] as Boolean
        }

        this.updateColors()
    }

    override fun report(eventType: EventType, data: Map<String, Any>?) {
        when (eventType) {
            EventType.bb_softembargotimer_started,
            EventType.bb_softembargotimer_tick -> {
                // The value must be a Double in seconds; Math.round turns it into a whole number.
                if (data != null && data["remainingTime"] is Double) {
                    val remainingTime: Number = Math.round(data["remainingTime"] as Double)

                    val result = ArrayList<String>()
                    // Negative remaining times are clamped to zero.
                    val ftn = Math.max(ceil(remainingTime.toDouble()), 0.0)
                    var timerLabel = ""

                    val day = Translations.shared.translate(Locale.getDefault().language, "day")
                    val days = Translations.shared.translate(Locale.getDefault().language, "days")

                    // For example, 90061 s gives 1 day and the label "1 day". 3725 s gives no
                    // days, hour 1, minute 2 and second 5, so the label is "01:02:05"; 59 s gives
                    // "00:59", because zero hours are left out.
                    val numDays = floor(ftn / 86400).toInt()
                    if (numDays > 0) {
                        timerLabel = "$numDays ${if (numDays > 1) days else day}"
                    } else {
                        val numHours = floor(ftn / 3600).toInt() % 24
                        if (numHours > 0) {
                            // Prefixing "00" and keeping the last two characters pads each part to
                            // two digits.
                            result.add("00${numHours}".takeLast(2))
                        }
                        val numMinutes = floor(ftn / 60).toInt() % 60
                        result.add("00${numMinutes}".takeLast(2))
                        val numSeconds = floor(ftn).toInt() % 60
                        result.add("00${numSeconds}".takeLast(2))
                        timerLabel = result.joinToString(":")
                    }

                    remainingTimeView.text = timerLabel
                }
            }
            // Cancel and finish clear only the time text, and the caption stays.
            EventType.bb_softembargotimer_cancelled -> remainingTimeView.text = ""
            EventType.bb_softembargotimer_finished -> remainingTimeView.text = ""
            else -> {}
        }
    }
}

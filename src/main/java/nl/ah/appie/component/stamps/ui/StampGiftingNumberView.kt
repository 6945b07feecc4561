/*
 * A counter with minus and plus controls that steps an integer shown in a text view, clamped
 * between minValue and maxValue. Taps step by one through adjustValue. A long press starts a
 * self-rescheduling task on a main-looper handler that speeds up while changes keep landing, and a
 * touch listener cancels it on release or cancel. The value setter writes into the bound text
 * view, so binding must exist before any value assignment.
 */
package nl.ah.appie.component.stamps.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eldevex.albertheijn.R
import gu.StampGiftingNumberBinding
import hj0.ColorStateLists

/**
 * Similar to [android.widget.NumberPicker], but much simpler and does not force a locale on strings.
 */
class StampGiftingNumberView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Raising the minimum above the current value pulls value up first, so minValue = 5 with value
     * 0 shows 5.
     */
    var minValue = INITIAL_VALUE
        set(value) {
            if (this.value < value) {
                this.value = value
            }
            field = value
        }

    /**
     * Every write goes through here, including those from the range setters and adjustValue, so
     * the text never lags the value.
     */
    var value: Int = INITIAL_VALUE
        set(value) {
            binding.amount.text = value.toString()
            field = value
        }

    /**
     * Lowering the maximum below the current value pulls value down, so maxValue = 3 with value 7
     * shows 3.
     */
    var maxValue = Integer.MAX_VALUE
        set(value) {
            if (this.value > value) {
                this.value = value
            }
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.stamp_gifting_number_view, this)

        val amount = findViewById<TextView>(R.id.amount)
        val minusControl = findViewById<View>(R.id.minus_control)
        val plusControl = findViewById<ImageView>(R.id.plus_control)
        // Reports the first missing view, checked in the order amount, minus, then plus.
        if (amount == null || minusControl == null || plusControl == null) {
            val missingId = when {
                amount == null -> R.id.amount
                minusControl == null -> R.id.minus_control
                else -> R.id.plus_control
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Must come before the value assignment at the end of init, because that setter writes to
        // binding.amount.
        binding = StampGiftingNumberBinding(
            this, amount, minusControl,
            plusControl, 1
        )
        gravity = Gravity.CENTER

        minusControl.setOnClickListener {
            adjustValue(-1)
        }
        minusControl.setOnLongClickListener {
            // Returning true consumes the long press, so no extra click fires on release.
            attachHoldRepeat(it, -1); true
        }
        plusControl.setOnClickListener {
            adjustValue(1)
        }
        plusControl.setOnLongClickListener {
            attachHoldRepeat(it, 1); true
        }
        isHapticFeedbackEnabled = true
        value = INITIAL_VALUE
    }

    @Suppress("MagicNumber")
    fun attachHoldRepeat(view: View, direction: Int) {
        var intervalMillis: Long = 350
        lateinit var task: Runnable
        task = Runnable {
            // Adjust the value; at either min/max this has no effect and the interval resets.
            val adjusted = adjustValue(direction)
            if (adjusted) {
                lastChangeTime = SystemClock.elapsedRealtime()
            }
            when {
                adjusted && lastChangeTime + 5_000 > SystemClock.elapsedRealtime() -> when {
                    intervalMillis > 101 -> intervalMillis -= 100
                    intervalMillis > 51 -> intervalMillis -= 50
                    else -> intervalMillis = 50
                }
                else -> {
                    intervalMillis = 350
                }
            }
            handler.postDelayed(task, intervalMillis)
        }
        // Replaces any earlier touch listener on this control and returns false, so normal click
        // and long-click handling still runs.
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> handler.removeCallbacks(task)
            }
            false
        }
        // The first step runs on the next main-loop pass, not synchronously.
        handler.post(task)
    }

    fun adjustValue(direction: Int): Boolean {
        // coerceIn throws if minValue exceeds maxValue. With value 0, minValue 0 and direction -1,
        // the result stays 0 and false is returned.
        val newValue = (value + direction).coerceIn(minValue, maxValue)
        val adjusted = value != newValue
        if (adjusted) {
            value = newValue
        }
        return adjusted
    }

    /**
     * Created after the init block runs, in declaration order, so it cannot be used inside init.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastChangeTime = 0L

    override fun onDetachedFromWindow() {
        // Drops every pending repeat step so none touches the view after it leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Tints both control backgrounds with the same colour as the number.
     */
    fun setTextColor(color: Int) {
        binding.amount.setTextColor(color)
        (binding.minusControl as View).backgroundTintList = ColorStateLists.fromColor(color)
        (binding.plusControl as ImageView).backgroundTintList = ColorStateLists.fromColor(color)
    }

    private lateinit var binding: StampGiftingNumberBinding

    companion object {

        const val INITIAL_VALUE = 0
    }
}

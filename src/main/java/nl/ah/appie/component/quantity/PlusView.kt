/*
 * Shows a tappable plus button that reports taps to a Listener and can show an initial quantity
 * beside the plus sign, widening itself to make room for it. Callers set initialQuantity to update
 * the text, then call setInitialQuantityVisible to move the width between touchSize and fullWidth
 * and to scale and fade the text in or out. The animate flag is shared state: the first effective
 * call after construction or after detaching applies the change at once, and later calls animate
 * it.
 */
package nl.ah.appie.component.quantity

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eldevex.albertheijn.R
import logging.Logger
import kq.PlusViewBinding
import unnamed.DimensionHelper
import ut.ScaleEndListener
import ut.WidthUpdateListener

class PlusView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val binding: PlusViewBinding
    private val quantityText: TextView
    private val shortAnimTime: Int = resources.getInteger(android.R.integer.config_shortAnimTime)
    private val longAnimTime: Int = resources.getInteger(android.R.integer.config_longAnimTime)
    private val touchSize: Int = resources.getDimensionPixelSize(R.dimen.touch)
    // touch size plus room for the quantity text
    private val fullWidth: Int = touchSize + DimensionHelper.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f).toInt()

    var listener: Listener? = null
    var initialQuantity: Int = 0
        set(value) {
            // Returning early on an equal value skips rewriting the text; because the field starts
            // at 0, setting 0 first leaves quantityText as inflated.
            field = if (value == field) return else value
            quantityText.text = "$value"
        }

    private var initialQuantityVisible = false
    /**
     * False until setInitialQuantityVisible has run once, and again after detaching, so that call
     * snaps instead of animating.
     */
    private var animate = false

    init {
        LayoutInflater.from(context).inflate(R.layout.plus_button, this)
        binding = PlusViewBinding.bind(this)
        gravity = Gravity.CENTER
        quantityText = findViewById(R.id.initial_quantity)

        setOnClickListener {
            // A tap adds, whether or not an initial quantity is shown beside the plus.
            listener?.onAdd()
        }

    }

    override fun onDetachedFromWindow() {
        animate = false
        super.onDetachedFromWindow()
    }

    fun setInitialQuantityVisible(visible: Boolean) {
        // With a zero quantity nothing is shown or resized, but any later call is allowed to
        // animate.
        if (initialQuantity == 0) {
            animate = true
            return
        }
        if (visible == initialQuantityVisible) {
            animate = true
            return
        }
        initialQuantityVisible = visible

        val delay = when {
            // Only an animated hide waits, for the short plus long animation times together,
            // before starting; showing starts at once.
            animate && !visible -> shortAnimTime + longAnimTime
            else -> 0
        }

        //layout width animation
        val (from, to) = if (visible) touchSize to fullWidth else fullWidth to touchSize
        Logger.d("set width, startWidth=%d, endWidth=%d, delay=%d, animate=%b", from, to, delay, animate)
        if (animate) {
            ValueAnimator.ofInt(from, to)
                .setDuration(shortAnimTime.toLong())
                .apply {
                    startDelay = delay.toLong()
                    addUpdateListener(WidthUpdateListener(this@PlusView))
                }
                .start()
        } else {
            // Reassigning layoutParams makes the new width take effect; this relies on the parent
            // having already set them.
            layoutParams = layoutParams.also { it.width = to }
        }

        //initial quantity animation
        val scale = if (visible) 1f else 0f
        if (animate) {
            quantityText.animate()
                .scaleX(scale)
                .alpha(scale)
                .setDuration(shortAnimTime.toLong())
                .setStartDelay(delay.toLong())
                .setListener(ScaleEndListener(scale, this))
                .start()
        } else {
            quantityText.alpha = scale
            quantityText.scaleX = scale
            // GONE rather than INVISIBLE, so the hidden text takes no space in the row.
            quantityText.visibility = if (scale > 0)  View.VISIBLE else View.GONE
        }
        animate = true
    }

    fun setLarge(large: Boolean) {
        with(binding.plusImage) {
            setImageResource(if (large) R.drawable.ic_plus_large else R.drawable.ic_plus)
        }
    }

    interface Listener {
        fun onAdd()
        fun onRemove()
    }

}

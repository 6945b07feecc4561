/*
 * Full-height version of the expandable quantity row. It inflates a layout holding a drop shadow
 * and a PlusMinView inside a container. As the control expands and collapses, it animates the
 * row's background between the primary background color and a transparent copy of it. The callback
 * flow, cancel-then-start animators and click-to-expand handling match ExpandableCardPlusMinView,
 * but without an initial-expanded attribute or device-size check. On every layout pass the
 * control's expanded width is recomputed from the container's width.
 */
package nl.ah.appie.composed.productcard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import card.CollapsibleCard
import colors.ColorTools
import com.eldevex.albertheijn.R
import compat.ContextCompatHelper
import fullcontrolbinding.ExpandableCardPlusMinusViewFullBinding
import nl.ah.appie.component.quantity.PlusMinView
import androidx.viewbinding.ViewBindings

class ExpandableCardPlusMinusViewFull(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0),
        PlusMinView.Listener, CollapsibleCard {

    private val binding: ExpandableCardPlusMinusViewFullBinding
    private var fadeAnimator: ViewPropertyAnimator? = null
    private var colorAnimator: ValueAnimator? = null

    /**
     * These initializers run before the init block, because property initializers and init blocks
     * execute in declaration order.
     */
    private val backgroundColor: Int = ContextCompatHelper.getColor(context, R.color.blueberry_background_primary)
    private val transparentColor: Int = ColorTools.withAlpha(backgroundColor, 0)

    private val shortAnimTime: Int = context.resources.getInteger(android.R.integer.config_shortAnimTime)
    private val longAnimTime: Int = context.resources.getInteger(android.R.integer.config_longAnimTime)

    /**
     * Delegates to the PlusMinView; the row keeps no quantity of its own.
     */
    var initialQuantity: Int
        get() = binding.plusMinControlView.initialQuantity
        set(value) {
            binding.plusMinControlView.initialQuantity = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.product_card_control_view_full_height, this)
        val dropShadow = ViewBindings.findChildViewById<View>(this, R.id.drop_shadow)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.drop_shadow))
        val plusMinControlView = ViewBindings.findChildViewById<View>(this, R.id.plus_min_control_view) as PlusMinView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.plus_min_control_view))
        val plusMinusContainer = ViewBindings.findChildViewById<View>(this, R.id.plus_minus_container) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.plus_minus_container))

        binding = ExpandableCardPlusMinusViewFullBinding(this, dropShadow, plusMinControlView, plusMinusContainer)
        orientation = HORIZONTAL
        gravity = Gravity.END

        plusMinControlView.setExpansionStyle(1)
        // The control's height wraps its content instead of using a fixed size.
        plusMinControlView.setViewHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT)
        plusMinControlView.addListener(this)
    }


    override fun resolveQuantity(): Int? = null

    /**
     * true starts a fade to transparentColor after shortAnimTime and a shadow fade to 0; false
     * sets both at once.
     */
    override fun onExpandedChanged(expanded: Boolean) {
        setExpandClickable(false)
        if (expanded) {
            // Animate to collapsed color
            animateColor(backgroundColor, transparentColor, shortAnimTime)
            animateAlpha(false)
        } else {
            // Instantly set the transparent color
            setBackgroundColor(transparentColor)
            binding.dropShadow.alpha = 0.0f
        }
    }

    /**
     * The background returns to the full primary color with no delay, and the shadow fades in to
     * 0.3 after shortAnimTime. The row's click is re-enabled and calls expand() on the control.
     */
    override fun onExpanded() {
        animateColor(transparentColor, backgroundColor, 0)
        animateAlpha(true)
        setExpandClickable(true)
    }

    override fun onCollapsed() {
    }

    override fun onZeroQuantity() {
    }

    override fun getDefaultQuantity(): Int? = null

    /**
     * A color int of 0, which is fully transparent black, counts as missing. If either end is 0,
     * the previous animation keeps running and nothing new starts.
     */
    private fun animateColor(from: Int, to: Int, delay: Int) {
        // Ensure we always actually have colors for animation before updating
        if (from != 0 && to != 0) {
            colorAnimator?.cancel()
                colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)?.apply {
                duration = longAnimTime.toLong()
                if (delay > 0) {
                    startDelay = delay.toLong()
                }
                addUpdateListener {
                    setBackgroundColor(it.animatedValue as Int)
                }
                start()
            }
        }
    }

    /**
     * The fade length is always shortAnimTime; the start delay applies only when fading in.
     */
    private fun animateAlpha(expanded: Boolean) {
        fadeAnimator?.cancel()
        fadeAnimator = binding.dropShadow.animate()
                .alpha(if (expanded) .3f else 0f)
                .setDuration(shortAnimTime.toLong())
                .setStartDelay(if (expanded) shortAnimTime.toLong() else 0)
                        .setListener(DropShadowListener(expanded, this)).apply {
                    start()
                }
    }

    /**
     * The explicit isClickable reset is needed because setOnClickListener(null) does not make a
     * view unclickable.
     */
    private fun setExpandClickable(clickable: Boolean) {
        if (clickable) setOnClickListener({ binding.plusMinControlView.expand() }) else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    override fun setCollapseListener(collapseListener: CollapsibleCard.CollapseListener?) {
    }

    /**
     * Toggles visibility at the edges of the fade, so a shadow that is fading in is VISIBLE before
     * its alpha rises and a faded-out one ends GONE.
     */
    class DropShadowListener(val expanded: Boolean, private val full: ExpandableCardPlusMinusViewFull) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!expanded) full.binding.dropShadow.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            if (expanded) full.binding.dropShadow.visibility = View.VISIBLE
        }
    }


    /**
     * Runs after super.onLayout so the container's width is already known. Example: a 400px
     * container with a 16px shadow dimension gives an expanded width of 384px, with the dimension
     * truncated to whole pixels first.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val width = binding.plusMinusContainer.width
        // Make the expanded plus-min view narrower than the container by the shadow width
        binding.plusMinControlView.setExpandedViewWidth(width - resources.getDimension(R.dimen.list_card_expanded_shadow_width).toInt())
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.plusMinControlView.isEnabled = enabled
    }

    val plusMinControlView: PlusMinView
        get() {
            return binding.plusMinControlView
        }
}

/*
 * Wraps a PlusMinView quantity control and a drop-shadow view in a horizontal, end-aligned row. It
 * reacts to the control's expansion callbacks by animating the row's background color and the
 * shadow's alpha. onExpandedChanged disables the row's click and starts the fade-out, and
 * onExpanded fades both in and re-enables a click that calls expand() on the control. Both
 * animators live in fields so each new animation cancels the previous one of its kind.
 */
package nl.ah.appie.composed.productcard

import android.animation.ArgbEvaluator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import card.CollapsibleCard
import colors.ColorTools
import com.eldevex.albertheijn.R
import compat.ContextCompatHelper
import controlbinding.ProductCardControlViewBinding
import nl.ah.appie.component.quantity.PlusMinView
import androidx.viewbinding.ViewBindings

/**
 * An expanding PlusMinView with a drop shadow.
 */
class ExpandableCardPlusMinView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0),
        PlusMinView.Listener, CollapsibleCard {

    private val binding: ProductCardControlViewBinding
    private var fadeAnimator: ViewPropertyAnimator? = null
    private var colorAnimator: ValueAnimator? = null

    private val expandedColor: Int
    private val collapsedColor: Int

    /**
     * shortAnimTime sets the shadow fade length, the shadow fade-in delay and the color delay;
     * longAnimTime sets only the color animation's length.
     */
    private val shortAnimTime: Int = context.resources.getInteger(android.R.integer.config_shortAnimTime)
    private val longAnimTime: Int = context.resources.getInteger(android.R.integer.config_longAnimTime)

    var initialQuantity: Int
        get() = (binding.plusMinControlView as PlusMinView).initialQuantity
        set(value) {
            (binding.plusMinControlView as PlusMinView).initialQuantity = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.product_card_control_view, this)
        val dropShadow = ViewBindings.findChildViewById<View>(this, R.id.drop_shadow)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.drop_shadow))
        val plusMinControlView = ViewBindings.findChildViewById<View>(this, R.id.plus_min_control_view) as PlusMinView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.plus_min_control_view))
        binding = ProductCardControlViewBinding(this, dropShadow, plusMinControlView, 2)
        // Expanded and collapsed colors are derived from the secondary background color
        val bgColor = ContextCompatHelper.getColor(this.context, R.color.blueberry_background_secondary)
        // Both colors are built from the same base color with alpha values 130 and 0, and
        // animateColor interpolates between them.
        expandedColor = ColorTools.withAlpha(bgColor, 130)
        collapsedColor = ColorTools.withAlpha(bgColor, 0)
        orientation = HORIZONTAL
        gravity = Gravity.END
        // With no attrs, typedArray is null and initiallyExpanded falls back to false.
        val typedArray = attrs?.let {
            context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.ExpandableCardPlusMinView, 0, 0)
        }
        // Index 0 is the first attribute declared in the ExpandableCardPlusMinView styleable.
        val initiallyExpanded = typedArray?.getBoolean(
                0, false)
                ?: false
        typedArray?.recycle()

        plusMinControlView.addListener(this)

        // On a phone-sized device nothing changes here; elsewhere the shadow and background are
        // cleared unless the view starts expanded.
        if (!context.resources.getBoolean(R.bool.device_is_phone_sized) && !initiallyExpanded) {
            dropShadow.visibility = View.GONE
            setBackgroundResource(android.R.color.transparent)
        }

        // For an expanded start, the control's animating flag is cleared and the control is made
        // collapsible.
        if (initiallyExpanded) {
            plusMinControlView.setExpanded(false, true)
            plusMinControlView.animating.set(false)
            plusMinControlView.collapsible = true
        }
    }

    override fun resolveQuantity(): Int? = null

    /**
     * When the argument is true, the background fades to collapsedColor after shortAnimTime and
     * the shadow fades to 0. When it is false, background and shadow take their collapsed values
     * at once with no animation.
     */
    override fun onExpandedChanged(expanded: Boolean) {
        setExpandClickable(false)
        if (expanded) {
            // Animate to collapsed color
            animateColor(expandedColor, collapsedColor, shortAnimTime)
            animateAlpha(false)
        } else {
            // Instantly set the transparent color
            setBackgroundColor(collapsedColor)
            (binding.dropShadow as View).alpha = 0.0f
        }
    }

    /**
     * The color starts at once, since a delay of 0 skips setting startDelay, while the shadow
     * fades in to 0.3 after shortAnimTime.
     */
    override fun onExpanded() {
        animateColor(collapsedColor, expandedColor, 0)
        animateAlpha(true)
        setExpandClickable(true)
    }

    override fun onCollapsed() {
    }

    override fun onZeroQuantity() {
    }

    override fun getDefaultQuantity(): Int? = null

    /**
     * Example: called with delay shortAnimTime, the color holds for shortAnimTime and then
     * interpolates channel by channel over longAnimTime, setting the background on every frame.
     */
    private fun animateColor(from: Int, to: Int, delay: Int) {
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

    private fun animateAlpha(expanded: Boolean) {
        fadeAnimator?.cancel()
        fadeAnimator = (binding.dropShadow as View).animate()
                .alpha(if (expanded) .3f else 0f)
                .setDuration(shortAnimTime.toLong())
                .setStartDelay(if (expanded) shortAnimTime.toLong() else 0)
                .setListener(DropShadowListener(expanded, this))
            .apply {
                start()
            }
    }

    /**
     * View.setOnClickListener makes a view clickable even when given null, so isClickable has to
     * be reset afterwards.
     */
    private fun setExpandClickable(clickable: Boolean) {
        if (clickable) setOnClickListener({ (binding.plusMinControlView as PlusMinView).expand() }) else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    override fun setCollapseListener(collapseListener: CollapsibleCard.CollapseListener?) {
    }

    /**
     * Shows the shadow before a fade-in starts and sets it GONE once a fade-out ends, so a fully
     * faded shadow takes no layout space.
     */
    class DropShadowListener(val expanded: Boolean, private val view: ExpandableCardPlusMinView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (!expanded) (view.binding.dropShadow as View).visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator) {
            if (expanded) (view.binding.dropShadow as View).visibility = View.VISIBLE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (binding.plusMinControlView as PlusMinView).isEnabled = enabled
    }

    val plusMinControlView: PlusMinView
        get() {
            return binding.plusMinControlView as PlusMinView
        }
}

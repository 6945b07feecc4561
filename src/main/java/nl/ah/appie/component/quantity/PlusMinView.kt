/*
 * A horizontal quantity stepper (minus button, quantity pill, plus control) that expands from a
 * compact form and, when collapsible, collapses again by itself. Taps never change the quantity
 * directly: they drive setExpansionState and notify the registered Listener set, and the quantity
 * changes only when a caller assigns the quantity property, whose setter redoes visibility, text,
 * descriptions and enabled states. Expansion is tracked by two fields: animating flips as soon as
 * expand or collapse starts, while state flips only inside setExpanded, which an animated collapse
 * reaches one transition duration later. In collapsible views a 3 s auto-collapse timer restarts
 * on each add or remove unless an accessibility service is on, and the background fades from the
 * expanded color with zero alpha to that color.
 */
package nl.ah.appie.component.quantity

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.eldevex.albertheijn.R
import androidx.core.graphics.ColorUtils
import app.helpers.isAccessibilityServiceEnabled as isAccessibilityEnabled
import java.util.concurrent.atomic.AtomicBoolean
import ut.ColorUpdateListener
import ut.TransitionCallback
import vt.PlusMinBinding

/**
 * Acts as the plus control's own listener, so plus taps arrive in onAdd while minus taps are wired
 * to onRemove in init.
 */
class PlusMinView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0), PlusView.Listener {

    /**
     * The setter picks visibilities from the collapsible flag and the current expansion, then
     * refreshes text, content description and enabled states; assigning the same value again still
     * runs all of this.
     */
    var quantity = DEFAULT_VALUE
        set(quantity) {
            field = quantity
            // Both flags are cleared on every assignment, so setPlusEnabled or setMinusEnabled
            // must be called after setting the quantity for their effect to last.
            plusDisabled = false
            minusDisabled = false

            /* Update visibility state of the quantity view and plus depending on whether the view is
               expanded, or in the case of a collapsed view whether or not the quantity view / plus
               button are already visible / not visible. */
            if (collapsible) {
                // Four cases for collapsible views: collapsed with items shows only the pill;
                // collapsed at 0 shows only plus; expanded with items shows all three; expanded at
                // 0 starts a collapse. A negative value matches none of them and leaves
                // visibilities unchanged.
                if (quantity > 0 && !animating.get()) {
                    binding.plusControl.visibility = View.GONE
                    binding.quantityView.visibility = View.VISIBLE
                } else if (quantity == 0 && !animating.get()) {
                    binding.plusControl.visibility = View.VISIBLE
                    binding.quantityView.visibility = View.GONE
                } else if (quantity > 0 && animating.get()) {
                    binding.plusControl.visibility = View.VISIBLE
                    binding.quantityView.visibility = View.VISIBLE
                    binding.minusControl.visibility = View.VISIBLE
                } else if (quantity == 0) {
                    // Goes through setExpansionState, so nothing happens if state already reads
                    // collapsed.
                    setExpansionState(STATE_COLLAPSED)
                }
            } else {
                // A non-collapsible view is forced expanded, with a transition, on every
                // assignment.
                setExpanded(true, true)
            }

            // Update the binding values
            binding.plusControl.setInitialQuantityVisible(quantity == DEFAULT_VALUE)
            binding.quantityView.text = quantity.toString()
            // This overwrites any description set by setFootballPassionContentDescriptions, so
            // that call must follow a quantity change to stay in effect.
            binding.quantityView.contentDescription = resources.getString(R.string.product_amount_content_description, quantity)

            // Update the enabled state
            updateEnabledState()
        }

    private var plusDisabled = false
    private var minusDisabled = false

    private val animating: AtomicBoolean =
        AtomicBoolean(false) // Set while the view is expanded

    /**
     * Posted by scheduleAutoCollapse and removed whenever a new schedule, a collapse or detaching
     * happens, so at most one is pending.
     */
    private val autoCollapseTask = Runnable {
        collapse(true)
    }

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val listeners = mutableSetOf<Listener>()

    /**
     * Lags behind animating during an animated collapse: it stays expanded until collapseTask runs
     * setExpanded.
     */
    private var state = STATE_COLLAPSED // The current expansion state of the view

    /**
     * -1 until setExpandedViewWidth is called; layout params read -1 as MATCH_PARENT, so an
     * EXPAND_SIZE view fills its parent by default.
     */
    private var expandedWidth = -1

    /**
     * Kept so a new background fade or a collapse can cancel the running one.
     */
    private var animator: ValueAnimator? = null

    // Inflates the layout into this view
    private val binding = PlusMinBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Its duration also times the background fade and the delay of an animated collapse, keeping
     * all three in step.
     */
    private val transition = TransitionInflater
        .from(context)
        .inflateTransition(R.transition.plus_min_transition)!!.apply {
            duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            addListener(TransitionCallback(this@PlusMinView))
        }
    private val color: Int
    private val dimmedColor: Int
    private val collapsible: Boolean
    private val size: Size

    private var expansionStyle: Int

    /**
     * Second half of an animated collapse, posted by collapse one transition duration after
     * listeners were told.
     */
    private val collapseTask = Runnable {
        setExpanded(false, false)

        // Skipped when the dimmed color is 0, for example when no expanded color was given.
        if (dimmedColor != 0) {
            setBackgroundColor(dimmedColor)
        }
    }

    init {
        orientation = LinearLayoutCompat.HORIZONTAL

        // Read styled attributes
        val typedArray: TypedArray? = if (attrs == null) {
            null
        } else {
            context.theme.obtainStyledAttributes(attrs, R.styleable.PlusMinView, 0, 0)
        }
        // Without attributes, or without the expandedColor attribute, both colors are transparent
        // and the background is never changed.
        color = typedArray?.getColor(R.styleable.PlusMinView_expandedColor, Color.TRANSPARENT) ?: Color.TRANSPARENT
        // Same RGB as the expanded color with alpha 0; for example an opaque red gives a fully
        // transparent red, which is non-zero and so still set as background.
        dimmedColor = if (color == Color.TRANSPARENT) Color.TRANSPARENT else ColorUtils.setAlphaComponent(color, 0)

        // Read collapsible
        val collapsibleDefault = !(typedArray?.getBoolean(3, false) ?: false)
        // The default is the negation of the boolean at index 3 of the styled array, so with no
        // attributes at all the view is collapsible.
        collapsible = typedArray?.getBoolean(R.styleable.PlusMinView_collapsible, collapsibleDefault) ?: collapsibleDefault

        // Read size (a view made in code, without attributes, has the defaults)
        size = when (typedArray?.getInt(R.styleable.PlusMinView_plusMinSize, SIZE_NORMAL) ?: SIZE_NORMAL) {
            // Any other attribute value throws, so the layout must use one of the two size values.
            SIZE_NORMAL -> Size.Normal
            SIZE_LARGE -> Size.Large
            else -> throw IllegalStateException("Unknown size for PlusMinView")
        }

        // Read expansion style
        expansionStyle = when (typedArray?.getInt(R.styleable.PlusMinView_expansionStyle, EXPANSION_STYLE) ?: EXPANSION_STYLE) {
            // Attribute values 0 and 1 are mapped onto the internal constants 1 and 2; the two
            // numberings must not be mixed.
            EXPANSION_STYLE -> EXPAND_STYLE
            EXPANSION_SIZE -> EXPAND_SIZE
            else -> throw IllegalStateException("Unknown expansion style for PlusMinView")
        }

        // Recycle
        typedArray?.recycle()

        // Bind views
        binding.quantityView.setOnClickListener { setExpansionState(STATE_EXPANDED) }
        // Minus taps go through onRemove directly, so they notify listeners exactly as a PlusView
        // callback would.
        binding.plusControl.listener = this
        binding.minusControl.setOnClickListener { onRemove() }
    }

    /**
     * Expands first, then lets listeners react; the largest non-null quantity any listener
     * resolves is only announced and used to restart the auto-collapse timer, never stored.
     */
    override fun onAdd() {
        setExpansionState(STATE_EXPANDED)

        listeners.forEach {
            // Checked per listener, so a listener that raises the quantity in onZeroQuantity stops
            // later listeners from receiving it.
            if (quantity == 0) {
                it.onZeroQuantity()
            }
        }

        // With no listeners or only null results, maxOrNull gives null and nothing is announced.
        val quantity = listeners.mapNotNull { it.resolveQuantity() }
        onQuantityResolved(quantity.maxOrNull())
    }

    /**
     * Does not collapse at 0 by itself; collapsing happens when a caller sets the quantity to 0
     * while expanded.
     */
    override fun onRemove() {
        listeners.forEach { it.onRemove() }

        scheduleAutoCollapse()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Stored on the plus control; setExpanded and the quantity setter compare it with
     * DEFAULT_VALUE to decide whether minus and pill appear.
     */
    var initialQuantity: Int
        get() = binding.plusControl.initialQuantity
        set(initialQuantity) {
            binding.plusControl.initialQuantity = initialQuantity
        }

    /** Animates the background color of the view.
     *
     * @param from The start color.
     * @param to The end color.
     */
    fun animateBackground(@ColorInt from: Int, @ColorInt to: Int) {
        // Both colors must be set (not transparent)
        if (from != Color.TRANSPARENT && to != Color.TRANSPARENT) {
            // Cancelling first stops two fades from writing the background at once.
            animator?.cancel()
            animator = ValueAnimator.ofObject(ArgbEvaluator(), from, to)
                .apply {
                    duration = transition.duration
                    addUpdateListener(ColorUpdateListener(this@PlusMinView))
                }.also {
                    it.start()
                }
        }
    }

    /**
     * Collapses without animation so a re-attached view starts compact, and removes both runnables
     * so none fires on a detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(collapseTask)
        collapse(false)
        removeCallbacks(autoCollapseTask)
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Both margin casts require the children to have MarginLayoutParams from the inflated layout;
     * reassigning layoutParams makes the changed margins take effect.
     */
    fun applyTheme(theme: Theme) {
        // Apply new theme to all buttons
        with(binding.plusControl) {
            setBackgroundResource(size.getPlusBackground(theme))
            // Only ever switched on, which is enough because size is fixed in init.
            if (size is Size.Large) {
                setLarge(true)
            }
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = resources.getDimensionPixelSize(size.margins.horizontal)
            }.let {
                layoutParams = it
            }
        }

        // DEFAULT and COOKING share the same text color.
        with(binding.quantityView) {
            val textColor = when (theme) {
                Theme.ETOS -> R.color.text_quantity_pill_etos
                Theme.BONUS -> R.color.text_quantity_pill_bonus
                Theme.DEFAULT, Theme.COOKING -> R.color.text_quantity_pill
            }
            setTextColor(ContextCompat.getColor(context, textColor))
            setBackgroundResource(size.getPillBackground(theme))
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = resources.getDimensionPixelSize(size.margins.pill)
                leftMargin = resources.getDimensionPixelSize(size.margins.pill)
            }.let {
                layoutParams = it
            }
        }

        with(binding.minusControl) {
            setBackgroundResource(size.getMinusBackground(theme))
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = resources.getDimensionPixelSize(size.margins.horizontal)
            }.let {
                layoutParams = it
            }
        }
    }

    /**
     * getAndSet(false) lets only the first call after an expansion do the work; later calls, and
     * every call on a non-collapsible view, return at once.
     */
    fun collapse(withAnimation: Boolean) {
        if (!collapsible) {
            return
        }

        // Collapse:
        // 1.     notify listeners and cancel pending tasks and the background animation
        // 2.     collapse plus min buttons, delayed when animated
        if (animating.getAndSet(false)) {
            listeners.forEach { it.onCollapsed(withAnimation) }

            removeCallbacks(autoCollapseTask)
            removeCallbacks(collapseTask)

            animator?.cancel()

            // With animation the listeners are told now but the layout changes one transition
            // duration later through collapseTask.
            if (withAnimation) {
                postDelayed(collapseTask, transition.duration)
            } else {
                setExpanded(false, false)

                if (dimmedColor != 0) {
                    setBackgroundColor(dimmedColor)
                }
            }
        }
    }

    /**
     * Has no collapsible check, so a pill tap expands any view; getAndSet(true) keeps repeat calls
     * from restarting the fade.
     */
    private fun expand() {
        // Expand:
        // 1.     animate background to the expanded color
        // 2.     expand plus min buttons and computed expanded view width
        if (!animating.getAndSet(true)) {
            listeners.forEach { it.onExpanded() }

            // Skipped inside animateBackground if either color is transparent, for example when
            // the expanded color is opaque black, whose dimmed form is 0.
            animateBackground(dimmedColor, color)
            setExpanded(true, true)

            scheduleAutoCollapse()
        }
    }

    /**
     * Announces only a value that differs from the current quantity; e.g. current 2 and resolved 3
     * announces "3", resolved 2 says nothing.
     */
    private fun onQuantityResolved(quantity: Int?) {
        if (quantity != null && quantity != this.quantity) {
            announceForAccessibility("$quantity")
        }

        this.scheduleAutoCollapse()
    }

    private fun scheduleAutoCollapse() {
        if (!collapsible) {
            return
        }

        // Schedule auto collapse in 3s
        if (!context.isAccessibilityEnabled()) {
            // Removing first restarts the 3 s delay on each call instead of stacking timers. With
            // an accessibility service on, no timer is posted and the view stays expanded until
            // collapsed another way.
            removeCallbacks(autoCollapseTask)
            postDelayed(autoCollapseTask, AUTO_COLLAPSE_DELAY)
        }
    }

    /**
     * Moves the view to the given expansion state.
     * The state machine consists of a collapsed and expanded state.
     *
     * @param state The expansion state of the view.
     * While in collapsed state only the control buttons are shown.
     * While in expanded state the expanded color is applied and the view expands.
     */
    private fun setExpansionState(state: Int) {
        // Compares with state, not animating, so during the delay of an animated collapse a
        // request for STATE_EXPANDED is ignored here.
        if (this.state != state) {
            when (state) {
                STATE_EXPANDED -> expand()
                STATE_COLLAPSED -> collapse(true)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateEnabledState()

        // While expanded the pill stays disabled so taps on it do nothing, and activated mirrors
        // the enabled flag instead.
        if (animating.get()) {
            binding.quantityView.isEnabled = false
            binding.quantityView.isActivated = enabled
        } else {
            binding.quantityView.isEnabled = enabled
            binding.quantityView.isActivated = false
        }
    }

    fun setExpandedViewWidth(@Px width: Int) {
        expandedWidth = width
    }

    /**
     * Cleared again by the next quantity assignment.
     */
    fun setMinusEnabled(enabled: Boolean) {
        minusDisabled = !enabled
        updateEnabledState()
    }

    fun setPlusEnabled(enabled: Boolean) {
        plusDisabled = !enabled
        updateEnabledState()
    }

    /**
     * Needs layout params to exist already, as when the view was inflated into a parent.
     */
    fun setViewHeight(@Px height: Int) {
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    /**
     * Takes attribute values 0 or 1; passing EXPAND_SIZE (2) throws.
     */
    fun setExpansionStyle(expansionType: Int) {
        this.expansionStyle = when (expansionType) {
            EXPANSION_STYLE -> EXPAND_STYLE
            EXPANSION_SIZE -> EXPAND_SIZE
            else -> throw IllegalStateException("Unknown expansion style for PlusMinView")
        }
    }

    private fun updateEnabledState() {
        // Minus needs a quantity above 0 and plus one below MAX_VALUE, so at 99 plus is disabled
        // and at 0 minus is.
        binding.minusControl.isEnabled = isEnabled && !minusDisabled && quantity > 0
        binding.plusControl.isEnabled = isEnabled && !plusDisabled && quantity < MAX_VALUE
    }

    fun setFootballPassionContentDescriptions(quantity: Int) {
        // Update content descriptions
        binding.minusControl.contentDescription = resources.getString(R.string.football_passion_minus_button_content_description)
        binding.plusControl.contentDescription = resources.getString(R.string.football_passion_plus_button_content_description)
        // The plural form is chosen by quantity, which is also the format argument.
        binding.quantityView.contentDescription = resources.getQuantityString(
            R.plurals.football_passion_number_of_booklets_content_description,
            quantity,
            quantity
        )
    }

    /**
     * Updates content descriptions of the minus and plus controls based on the product name
     * @param productName is optional. When null, a default unknown product string is used
     * @param quantity defaults to 1. Used for the plus control's content description
     */
    fun updateContentDescriptions(productName: String?, quantity: Int = 1) {
        // A null product name falls back to this string in both descriptions.
        val unknownProduct = resources.getString(R.string.my_list_unknown_product)
        binding.minusControl.contentDescription =
            resources.getString(R.string.product_orderamount_contentdescription_minus, productName ?: unknownProduct)
        binding.plusControl.contentDescription =
            resources.getQuantityString(R.plurals.product_orderamount_content_description_plus, quantity, quantity, productName ?: unknownProduct)
    }

    /**
     * Applies the expanded or collapsed layout and updates state; only expand and the quantity
     * setter pass animated as true.
     */
    private fun setExpanded(expanded: Boolean, animated: Boolean) {
        // Finish running transitions
        TransitionManager.endTransitions(this)

        // Ending earlier transitions first keeps a half-finished one from mixing with this change;
        // beginDelayedTransition then captures the current layout so the changes below animate.
        if (animated) {
            // Begin animation
            TransitionManager.beginDelayedTransition(this, transition)
        }

        if (expanded) {
            // Update visibility
            binding.minusControl.visibility = if (initialQuantity != DEFAULT_VALUE && quantity <= 0) View.GONE else View.VISIBLE
            // Minus and pill are hidden only when initialQuantity is non-zero and quantity is at
            // most 0; e.g. initialQuantity 2 at quantity 0 shows just plus, while initialQuantity
            // 0 at quantity 0 shows all three.
            binding.quantityView.visibility = if (initialQuantity != DEFAULT_VALUE && quantity <= 0) View.GONE else View.VISIBLE
            binding.quantityView.isActivated = isEnabled
            // Disabled so the pill cannot be tapped while expanded.
            binding.quantityView.isEnabled = false
            binding.plusControl.visibility = View.VISIBLE
            binding.spaceLeft.visibility = View.VISIBLE
            binding.spaceRight.visibility = View.VISIBLE

            // Update size
            if (expansionStyle == EXPAND_SIZE) {
                val params = layoutParams
                // Width changes only in the size style; the other style keeps its width.
                params.width = expandedWidth
                layoutParams = params
            }

            // Set state
            state = STATE_EXPANDED
        } else {
            // Update visibility
            binding.minusControl.visibility = View.GONE
            // At 0 only plus remains and its visibility is left as it was; otherwise plus is
            // hidden and the pill keeps its current visibility.
            if (quantity == DEFAULT_VALUE) {
                binding.quantityView.visibility = View.GONE
                binding.plusControl.sendAccessibilityEvent(SEND_ACCESSIBILITY_EVENT)
            } else {
                binding.plusControl.visibility = View.GONE
            }
            // The pill becomes tappable again, if the view is enabled, so a tap can expand it.
            binding.quantityView.isActivated = false
            binding.quantityView.isEnabled = isEnabled
            binding.spaceLeft.visibility = View.GONE
            binding.spaceRight.visibility = View.GONE

            // Update size
            if (expansionStyle == EXPAND_SIZE) {
                val params = layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }

            // Set state
            state = STATE_COLLAPSED
        }
    }

    /**
     * All callbacks run on the thread that calls into this view.
     */
    interface Listener {

        /** Gives the listener the opportunity to resolve and present the latest quantity
         *
         * @return The quantity to be presented, or `null` when the listener can't resolve a new quantity at this point.
         */
        fun resolveQuantity(): Int?

        fun getDefaultQuantity(): Int?

        /**
         * Triggered right before the expand animation starts.
         */
        fun onExpanded()

        /**
         * Triggered right before the view collapses.
         */
        fun onCollapsed(animated: Boolean)

        /**
         * Triggered when adding while the quantity is 0.
         */
        fun onZeroQuantity()

        /**
         * Called on each minus tap, before the auto-collapse timer restarts.
         */
        fun onRemove()
    }

    enum class Theme {
        DEFAULT,
        BONUS,
        ETOS,
        COOKING
    }

    /**
     * Chosen once in init and used only by applyTheme for backgrounds and margins.
     */
    private sealed class Size {

        /**
         * Dimension resource ids, resolved to pixels in applyTheme: horizontal for the outer
         * margin of plus and minus, pill for both sides of the pill.
         */
        data class Margins(@DimenRes val horizontal: Int, @DimenRes val pill: Int)

        abstract val margins: Margins

        @DrawableRes
        abstract fun getMinusBackground(theme: Theme): Int

        @DrawableRes
        abstract fun getPillBackground(theme: Theme): Int

        @DrawableRes
        abstract fun getPlusBackground(theme: Theme): Int

        object Normal : Size() {
            override val margins: Margins
                get() = Margins(
                    horizontal = R.dimen.plus_min_horizontal_margin_normal,
                    pill = R.dimen.plus_min_pill_margin_normal
                )

            @DrawableRes
            override fun getMinusBackground(theme: Theme) = when (theme) {
                Theme.DEFAULT, Theme.COOKING -> R.drawable.bg_minus_button
                Theme.BONUS -> R.drawable.bg_minus_button_bonus
                Theme.ETOS -> R.drawable.bg_minus_button_etos
            }

            @DrawableRes
            override fun getPillBackground(theme: Theme) = when (theme) {
                Theme.DEFAULT, Theme.COOKING -> R.drawable.bg_quantity_pill
                Theme.BONUS -> R.drawable.bg_quantity_pill_bonus
                Theme.ETOS -> R.drawable.bg_quantity_pill_etos
            }

            @DrawableRes
            override fun getPlusBackground(theme: Theme) = when (theme) {
                Theme.DEFAULT, Theme.COOKING -> R.drawable.bg_plus_button
                Theme.BONUS -> R.drawable.bg_plus_button_bonus
                Theme.ETOS -> R.drawable.bg_plus_button_etos
            }
        }

        object Large : Size() {
            override val margins: Margins
                get() = Margins(
                    horizontal = R.dimen.plus_min_horizontal_margin_large,
                    pill = R.dimen.plus_min_pill_margin_large
                )

            /**
             * Large buttons ignore the theme.
             */
            @DrawableRes
            override fun getMinusBackground(theme: Theme) = R.drawable.bg_minus_button_large

            /**
             * Only COOKING has its own large pill; every other theme shares one.
             */
            @DrawableRes
            override fun getPillBackground(theme: Theme) = if (theme == Theme.COOKING) {
                R.drawable.bg_quantity_pill_cooking_large
            } else {
                R.drawable.bg_quantity_pill_large
            }

            @DrawableRes
            override fun getPlusBackground(theme: Theme) = R.drawable.bg_plus_button_large
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        /**
         * Upper bound checked by updateEnabledState to disable plus.
         */
        private const val MAX_VALUE = 99

        // Expansion style attribute values
        private const val EXPANSION_STYLE = 0
        /**
         * Attribute values, accepted by init and setExpansionStyle.
         */
        private const val EXPANSION_SIZE = 1

        // Expansion styles; the size style changes the width when expanding
        private const val EXPAND_STYLE = 1
        /**
         * Internal values stored in expansionStyle and compared in setExpanded.
         */
        private const val EXPAND_SIZE = 2

        // PlusMinView sizes
        private const val SIZE_NORMAL = 0
        private const val SIZE_LARGE = 1

        // PlusMinView expansion states
        private const val STATE_COLLAPSED = 1
        /**
         * Kept distinct from each other; both values are only compared against state.
         */
        private const val STATE_EXPANDED = 2

        // Delay before the view collapses automatically
        private const val AUTO_COLLAPSE_DELAY = 3000L
        /**
         * Passed as the event type to sendAccessibilityEvent on plus when the view collapses at
         * quantity 0.
         */
        private const val SEND_ACCESSIBILITY_EVENT = 8
    }
}

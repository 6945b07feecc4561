/*
 * Shows a bottom bar with an action button, subtotal and bonus prices, a loader and a minimum
 * order value message. Callers drive it through setters: configureButton sets the button's look
 * and swaps its draw listener, setMinimumOrderValueState enables the bar and sets the message, and
 * setRefreshing, setPriceVisible and setPrices toggle and fill the price views. Button clicks
 * reach the caller through buttonPressedListener. The subtotal view's visibility is shared state
 * that setPrices reads back through isSubtotalVisible, so setPriceVisible must have shown the
 * prices before setPrices can display them.
 */
package nl.ah.appie.component.totalprice

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import clicks.setClickAction
import com.eldevex.albertheijn.R
import databinding.PriceButtonBarBinding
import java.math.BigDecimal
import java.util.Locale
import pricebar.ButtonDrawListener
import pricebar.MinimumValueState
import pricebar.PriceModel
import timber.log.Timber
import transitions.ButtonStateTransition

class PriceButtonBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Set by the first configureButton call and never reset, so every later configuration is
     * animated.
     */
    private var bound: Boolean = false

    /**
     * The draw listener currently attached to the button's tree observer, kept so the next
     * configureButton can remove it before adding its replacement.
     */
    private var drawListener: ViewTreeObserver.OnDrawListener? = null
    private val binding = PriceButtonBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Invoked on each button click; while it is null, clicks do nothing.
     */
    var buttonPressedListener: (() -> Unit)? = null

    init {
        binding.priceBarButton.setClickAction { buttonPressedListener?.invoke() }
    }

    /**
     * Forwards the state to the button too, so the button's enabled state follows the bar's.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.priceBarButton.isEnabled = enabled
    }

    /**
     * Reads the visibility that setPriceVisible and setPrices write; setPrices uses it to decide
     * whether prices may be shown.
     */
    fun isSubtotalVisible(): Boolean = binding.subtotalPrice.visibility == View.VISIBLE

    fun configureButton(
        buttonText: CharSequence,
        bindName: String?,
        @DrawableRes iconRes: Int?,
        whiteBorder: Boolean
    ) {
        // The first configuration is applied without a transition
        if (bound) {
            // Slide, fade and the button state transition run together on the changes made below,
            // animating from the old button look to the new one.
            val autoTransition = TransitionSet().apply {
                addTransition(Slide())
                addTransition(Fade())
                addTransition(ButtonStateTransition())
                setOrdering(TransitionSet.ORDERING_TOGETHER)
            }
            // Called before the property changes below so the transition captures the old state.
            TransitionManager.beginDelayedTransition(this, autoTransition)
        } else {
            bound = true
        }

        with(binding.priceBarButton) {
            text = buttonText
            setIcon(iconRes)
            if (whiteBorder) {
                setBackground(R.drawable.appie_button_white_border)
                setTitleColor(R.color.blueberry_accent_ah)
            } else {
                setBackground(R.drawable.appie_button_blue)
                setTitleColor(R.color.blueberry_foreground_tertiary)
            }
            // Removing the previous listener first keeps at most one ButtonDrawListener attached,
            // and it carries the latest bindName.
            viewTreeObserver.apply {
                drawListener?.let { removeOnDrawListener(it) }
                drawListener = ButtonDrawListener(this@PriceButtonBarView, bindName).also { addOnDrawListener(it) }
            }
        }
    }

    /**
     * Only FullyPassed enables the bar and clears and hides the message; every other state
     * disables the bar and shows a message with the remaining value in bold.
     */
    fun setMinimumOrderValueState(minimumOrderValueState: MinimumValueState) {
        val fullyPassed = minimumOrderValueState is MinimumValueState.FullyPassed
        val farFromCompletedFP = minimumOrderValueState is MinimumValueState.FarFromCompletedFP
        val farFromCompletedAb = minimumOrderValueState is MinimumValueState.FarFromCompletedAb
        val closeToCompleted = minimumOrderValueState is MinimumValueState.CloseToCompleted
        isEnabled = fullyPassed
        binding.minimumOrderAmount.text = when (minimumOrderValueState) {
            is MinimumValueState.FullyPassed -> null
            is MinimumValueState.CloseToCompleted -> buildMovMessage(
                R.string.bottom_bar_mov_close_to_completed,
                minimumOrderValueState.minimumValueLeft
            )
            is MinimumValueState.FarFromCompletedFP -> buildMovMessage(
                R.string.bottom_bar_mov_far_from_completed,
                minimumOrderValueState.minimumValueLeft
            )
            is MinimumValueState.FarFromCompletedAb -> buildMovMessage(
                R.string.bottom_bar_mov_far_from_completed_ab,
                minimumOrderValueState.minimumValueLeft
            )
        }
        binding.minimumOrderAmount.visibility = if (farFromCompletedFP || farFromCompletedAb || closeToCompleted) View.VISIBLE else View.GONE
    }

    /**
     * Formats the amount, wraps it in the currency string, inserts that into the given message and
     * bolds the first occurrence of the currency text.
     */
    fun buildMovMessage(@StringRes stringRes: Int, minimumOrderValue: BigDecimal): SpannableStringBuilder {
        // Locale.US forces a dot separator and two decimals, e.g. 12.5 becomes "12.50".
        val displayValue = String.format(Locale.US, "%.2f", minimumOrderValue)
        val priceWithCurrencyText = context.getString(R.string.bottom_bar_mov_with_currency, displayValue)
        val message = context.getString(stringRes, priceWithCurrencyText)

        val builder = SpannableStringBuilder(message)
        val start = message.indexOf(priceWithCurrencyText, ignoreCase = false)
        val end = start + priceWithCurrencyText.length

        // If the message lacks the currency text, start is -1; an empty currency text makes end
        // equal start. In both cases the message is returned unstyled and the failure is logged.
        if (start > -1 && end > start) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            Timber.e(Exception("M.O.V. text failed, value: $message"))
        }
        return builder
    }

    /**
     * While refreshing, the loader shows and both prices fade to 20% opacity; their visibility is
     * left unchanged.
     */
    fun setRefreshing(refreshing: Boolean) {
        binding.buttonBarLoader.root.visibility = if (refreshing) View.VISIBLE else View.GONE
        binding.subtotalPrice.alpha = if (refreshing) 0.2f else 1.0f
        binding.bonusPrice.alpha = if (refreshing) 0.2f else 1.0f
    }

    /**
     * The loader is shown exactly when the prices are hidden, so it takes their place.
     */
    fun setPriceVisible(priceVisible: Boolean) {
        binding.bonusPrice.visibility = if (priceVisible) View.VISIBLE else View.GONE
        binding.subtotalPrice.visibility = if (priceVisible) View.VISIBLE else View.GONE
        binding.buttonBarLoader.root.visibility = if (priceVisible) View.GONE else View.VISIBLE
    }

    fun setPrices(priceModel: PriceModel?) {
        // A null model hides both prices; otherwise the subtotal keeps its current visibility, so
        // this method never makes it visible on its own.
        binding.subtotalPrice.visibility = if (priceModel == null || !isSubtotalVisible()) View.GONE else View.VISIBLE
        binding.bonusPrice.visibility = if (priceModel == null || !isSubtotalVisible()) View.GONE else View.VISIBLE
        if (priceModel != null) {
            binding.subtotalPrice.price = priceModel.totalPrice
            // A negative saving is clamped to zero, so -1.50 shows as 0; a null saving hides the
            // bonus price.
            val savingPrice =
                priceModel.savingPrice?.let { if (it < BigDecimal.ZERO) BigDecimal.ZERO else it }
            binding.bonusPrice.price = savingPrice
            binding.bonusPrice.visibility =
                if (savingPrice != null && isSubtotalVisible()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

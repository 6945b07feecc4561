/*
 * A two-button bottom bar: it inflates a primary and a secondary button into this
 * ConstraintLayout. At construction it sets their text, inline and Lottie drawables, and the
 * secondary button's visibility from styled attributes. Those attributes fall back to the
 * appieButtonBottomBarStyle theme attribute and then to the Widget_Appie_ButtonBottomBar style.
 * After that, each public method forwards one property or listener to one of the two buttons
 * through the shared binding, so callers can change either button at any time.
 */
package nl.ah.appie.util.views.composite

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.view.isVisible
import app.binding.LottieButtonsBinding
import com.eldevex.albertheijn.R

@SuppressLint("Recycle")
public class ButtonBottomBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, R.attr.appieButtonBottomBarStyle) {

    /**
     * This is declared above the init block because Kotlin runs initializers in order, and the
     * setters called there need the binding already set. The two-argument inflate attaches the
     * inflated views to this layout.
     */
    private val binding: LottieButtonsBinding = LottieButtonsBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        // Indices refer to the entries of the ButtonBottomBar styleable
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HorizontalButtonsBottomBar,
            R.attr.appieButtonBottomBarStyle,
            R.style.Widget_Appie_ButtonBottomBar
        )
        // getText returns a CharSequence, so the CharSequence overload is chosen, and an unset
        // attribute gives null text.
        setPrimaryButtonText(a.getText(2))
        setSecondaryButtonText(a.getText(5))
        // Resource ids default to 0 when the attribute is unset, and 0 is passed on to the buttons
        // as it is.
        setPrimaryButtonInlineDrawable(a.getResourceId(0, 0))
        setSecondaryButtonInlineDrawable(a.getResourceId(3, 0))
        setPrimaryButtonLottieDrawableRes(a.getResourceId(1, 0))
        setSecondaryButtonLottieDrawableRes(a.getResourceId(4, 0))
        // Unlike the other reads, this one has no default: getBooleanOrThrow throws if no value is
        // found in the attributes, the theme style or the default style.
        setSecondaryButtonVisible(a.getBooleanOrThrow(6))
        // The TypedArray is recycled only after all seven reads.
        a.recycle()
    }

    public val primaryButtonText: CharSequence?
        get() = binding.primaryButton.text

    public val secondaryButtonText: CharSequence?
        get() = binding.secondaryButton.text

    public fun setPrimaryButtonEnabled(isEnabled: Boolean) {
        binding.primaryButton.isEnabled = isEnabled
    }

    public fun setPrimaryButtonInlineDrawable(@DrawableRes resId: Int) {
        binding.primaryButton.setInlineDrawable(resId)
    }

    public fun setPrimaryButtonLottieDrawableRes(@DrawableRes resId: Int) {
        binding.primaryButton.setLottieDrawableRes(resId)
    }

    public fun setPrimaryButtonMaxWidth(maxWidth: Int) {
        // The cast throws ClassCastException unless the button's params are
        // ConstraintLayout.LayoutParams.
        val params = binding.primaryButton.layoutParams as ConstraintLayout.LayoutParams
        // This maximum limits the width only when the button's width is match-constraint (0dp).
        params.matchConstraintMaxWidth = maxWidth
        // Reassigning the params, not only mutating them, makes the button request a new layout.
        binding.primaryButton.layoutParams = params
    }

    public fun setPrimaryButtonOnClickListener(listener: View.OnClickListener?) {
        binding.primaryButton.setOnClickListener(listener)
    }

    public fun setPrimaryButtonOnClickListener(listener: ((View) -> Unit)?) {
        // A null lambda clears the listener; otherwise the lambda is wrapped in a
        // View.OnClickListener.
        binding.primaryButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    public fun setPrimaryButtonText(@StringRes resId: Int) {
        binding.primaryButton.setText(resId)
    }

    public fun setPrimaryButtonText(text: CharSequence?) {
        binding.primaryButton.setText(text)
    }

    public fun setSecondaryButtonEnabled(isEnabled: Boolean) {
        binding.secondaryButton.isEnabled = isEnabled
    }

    public fun setSecondaryButtonInlineDrawable(@DrawableRes resId: Int) {
        binding.secondaryButton.setInlineDrawable(resId)
    }

    public fun setSecondaryButtonLottieDrawableRes(@DrawableRes resId: Int) {
        binding.secondaryButton.setLottieDrawableRes(resId)
    }

    public fun setSecondaryButtonOnClickListener(listener: View.OnClickListener?) {
        binding.secondaryButton.setOnClickListener(listener)
    }

    public fun setSecondaryButtonOnClickListener(listener: ((View) -> Unit)?) {
        binding.secondaryButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    public fun setSecondaryButtonText(@StringRes resId: Int) {
        binding.secondaryButton.setText(resId)
    }

    public fun setSecondaryButtonText(text: CharSequence?) {
        binding.secondaryButton.setText(text)
    }

    public fun setSecondaryButtonVisible(isVisible: Boolean) {
        // False sets the button to GONE, so it takes no space in the constraint layout.
        binding.secondaryButton.isVisible = isVisible
    }

    // the order detail's bottom bar hides its edit button
    public fun setPrimaryButtonVisible(isVisible: Boolean) {
        binding.primaryButton.isVisible = isVisible
    }
}

/*
 * Builds a bottom bar holding a primary and a secondary button from an inflated
 * LottieButtonsBinding, and forwards text, enabled state, visibility, inline drawables, Lottie
 * resources and click listeners to the matching button. The constructor inflates the layout first.
 * It then reads the HorizontalButtonsBottomBar styleable and passes each value through the same
 * setters callers use later, so XML attributes and runtime calls reach the same button views. No
 * state is kept besides the binding.
 */
package nl.ah.appie.util.views.composite

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getBooleanOrThrow
import androidx.core.view.isVisible
import app.binding.LottieButtonsBinding

/**
 * The default style attribute lets the theme supply defaults;
 * R.style.AhappUi2_View_BottomButtonBar is used only when the theme does not resolve that
 * attribute.
 */
class HorizontalButtonsBottomBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = R.attr.ahappUi2BottomButtonBar,
) : ConstraintLayout(context, attrs, defStyle) {

  private val binding: LottieButtonsBinding

  /**
   * Private and used only from init; the getter reads back from the button, so the bar holds no
   * separate copy of the text.
   */
  private var primaryButtonText: CharSequence?
    get() = binding.primaryButton.text
    set(value) {
      binding.primaryButton.setText(value)
    }

  private var secondaryButtonText: CharSequence?
    get() = binding.secondaryButton.text
    set(value) {
      binding.secondaryButton.setText(value)
    }

  init {
    // Inflating with this as parent attaches the layout to the bar, and must come before the
    // attribute reads below because every setter goes through binding.
    binding = LottieButtonsBinding.inflate(LayoutInflater.from(context), this)

    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.HorizontalButtonsBottomBar,
      defStyle,
      R.style.AhappUi2_View_BottomButtonBar,
    )
    with(a) {
      primaryButtonText = getText(R.styleable.HorizontalButtonsBottomBar_primaryButtonText)
      secondaryButtonText = getText(R.styleable.HorizontalButtonsBottomBar_secondaryButtonText)
      // An absent drawable attribute yields resource id 0, which is passed on to the button
      // unchanged.
      setPrimaryButtonInlineDrawable(
        getResourceId(R.styleable.HorizontalButtonsBottomBar_primaryButtonInlineDrawable, 0),
      )
      setSecondaryButtonInlineDrawable(
        getResourceId(R.styleable.HorizontalButtonsBottomBar_secondaryButtonInlineDrawable, 0),
      )
      setPrimaryButtonLottieDrawableRes(
        getResourceId(R.styleable.HorizontalButtonsBottomBar_primaryButtonLottieDrawable, 0),
      )
      setSecondaryButtonLottieDrawableRes(
        getResourceId(R.styleable.HorizontalButtonsBottomBar_secondaryButtonLottieDrawable, 0),
      )
      // getBooleanOrThrow throws when neither the layout, the theme nor the default style defines
      // secondaryButtonVisible, so it must be set somewhere.
      setSecondaryButtonVisible(getBooleanOrThrow(R.styleable.HorizontalButtonsBottomBar_secondaryButtonVisible))
    }
    // The TypedArray must not be read after it is recycled here.
    a.recycle()
  }

  fun setPrimaryButtonText(@StringRes resId: Int) {
    binding.primaryButton.setText(resId)
  }

  fun setPrimaryButtonText(text: String) {
    binding.primaryButton.text = text
  }

  fun setPrimaryButtonEnabled(enabled: Boolean) {
    binding.primaryButton.isEnabled = enabled
  }

  fun setPrimaryButtonVisible(visible: Boolean) {
    binding.primaryButton.isVisible = visible
  }

  fun setPrimaryButtonInlineDrawable(@DrawableRes resId: Int) {
    binding.primaryButton.setInlineDrawable(resId)
  }

  fun setPrimaryButtonLottieDrawableRes(@RawRes resId: Int) {
    binding.primaryButton.setLottieDrawableRes(resId)
  }

  fun setPrimaryButtonOnClickListener(listener: OnClickListener?) {
    binding.primaryButton.setOnClickListener(listener)
  }

  fun setPrimaryButtonOnClickListener(listener: ((View) -> Unit)?) {
    // A non-null lambda is wrapped in a View.OnClickListener; null clears the listener.
    binding.primaryButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
  }

  fun setSecondaryButtonText(@StringRes resId: Int) {
    binding.secondaryButton.setText(resId)
  }

  fun setSecondaryButtonEnabled(enabled: Boolean) {
    binding.secondaryButton.isEnabled = enabled
  }

  fun setSecondaryButtonVisible(visible: Boolean) {
    binding.secondaryButton.isVisible = visible
  }

  fun setSecondaryButtonInlineDrawable(@DrawableRes resId: Int) {
    binding.secondaryButton.setInlineDrawable(resId)
  }

  fun setSecondaryButtonLottieDrawableRes(@RawRes resId: Int) {
    binding.secondaryButton.setLottieDrawableRes(resId)
  }

  fun setSecondaryButtonOnClickListener(listener: OnClickListener?) {
    binding.secondaryButton.setOnClickListener(listener)
  }

  fun setSecondaryButtonOnClickListener(listener: ((View) -> Unit)?) {
    binding.secondaryButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
  }
}

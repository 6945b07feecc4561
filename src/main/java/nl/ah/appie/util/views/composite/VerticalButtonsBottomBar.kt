/*
 * Builds a bottom bar with a primary and a secondary button from a LottieButtonPairBinding, set up
 * the same way as the horizontal bar: inflate first, then read attributes and apply each through
 * the public setters. Unlike that bar, the text properties are public, the secondary button also
 * takes a plain String, and the primary button can be given a maximum width. All visible state
 * lives on the button views, and the bar keeps only the binding.
 */
package nl.ah.appie.util.views.composite

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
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
import app.binding.LottieButtonPairBinding

@SuppressLint("Recycle")
class VerticalButtonsBottomBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = R.attr.ahappUi2BottomButtonBar,
) : ConstraintLayout(context, attrs, defStyle) {

  private val binding: LottieButtonPairBinding

  /**
   * Getter and setter go straight to the button, so reading returns whatever the button currently
   * shows, including text set through the resource-id overloads.
   */
  var primaryButtonText: CharSequence?
    get() = binding.primaryButton.text
    set(value) {
      binding.primaryButton.setText(value)
    }

  var secondaryButtonText: CharSequence?
    get() = binding.secondaryButton.text
    set(value) {
      binding.secondaryButton.setText(value)
    }

  init {
    // Inflation must happen before the attribute block, since every setter used there goes through
    // binding.
    binding = LottieButtonPairBinding.inflate(LayoutInflater.from(context), this)

    // Reads the HorizontalButtonsBottomBar styleable, so both bars accept the same XML attributes
    // and share one default style.
    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.HorizontalButtonsBottomBar,
      defStyle,
      R.style.AhappUi2_View_BottomButtonBar,
    )
    with(a) {
      primaryButtonText = getText(R.styleable.HorizontalButtonsBottomBar_primaryButtonText)
      secondaryButtonText = getText(R.styleable.HorizontalButtonsBottomBar_secondaryButtonText)
      // A missing drawable attribute yields resource id 0, which is passed on unchanged.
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
      // Throws unless the layout, theme or default style defines secondaryButtonVisible.
      setSecondaryButtonVisible(getBooleanOrThrow(R.styleable.HorizontalButtonsBottomBar_secondaryButtonVisible))
    }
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

  /**
   * maxWidth is in pixels and only caps the button while its width is set to match constraints
   * (0dp). Reassigning layoutParams requests a new layout so the cap takes effect, and the cast
   * fails unless the button's parent is a ConstraintLayout.
   */
  fun setPrimaryButtonMaxWidth(maxWidth: Int) {
    binding.primaryButton.layoutParams =
      (binding.primaryButton.layoutParams as ConstraintLayout.LayoutParams).apply { matchConstraintMaxWidth = maxWidth }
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

  fun setSecondaryButtonText(text: String) {
    binding.secondaryButton.text = text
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

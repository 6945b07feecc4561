package nl.ah.appie.util.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import app.helpers.StyleableAttributes
import widgets.TintedImageSpan

/**
 * A custom [MaterialButton] that integrates Lottie animations for its drawable icon
 * and applies tinting animations to its compound drawables.
 *
 * This class manages the loading of a Lottie animation and TintedImageSpans (as inline drawables).
 * Both can be provided via XML attributes.
 */
class LottieAnimationButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialButton(context, attrs, defStyle) {

  /**
   * Image span shown in front of the text through a placeholder character.
   */
  private var inlineDrawable: TintedImageSpan? = null
  /**
   * Text as passed to setText, without the placeholder.
   */
  private var originalButtonText: CharSequence? = null

  private var savedPaddingLeft: Int = 0
  private var savedPaddingRight: Int = 0
  private var clickListener: View.OnClickListener? = null
  private var lottieAnimationDrawable: LottieDrawable? = null

  /**
   * Holds up to four drawables.
   */
  private var drawableReferences: Array<Drawable?> = arrayOfNulls(4)

  /**
   * Initialization block for XML attribute parsing.
   * Reads custom attributes (`lottieAnimation` and `inlineDrawable`) from the layout XML.
   */
  init {
    // Load custom XML attributes
    attrs?.also {
      val styledAttributes = context.obtainStyledAttributes(it, StyleableAttributes.attrIdsPair)
      // A resource id of 0 means the attribute is absent and clears the drawable.
      setLottieDrawableRes(styledAttributes.getResourceId(1, 0))
      setInlineDrawable(styledAttributes.getResourceId(0, 0))
      styledAttributes.recycle()
    }
  }

  /**
   * Shows the given Lottie drawable as the only content of the button, centred horizontally.
   */
  private fun applyLottieDrawable(lottieDrawable: LottieDrawable?) {
    // A null drawable leaves the button unchanged.
    if (lottieDrawable != null) {
      // Remove the text before applying the icon
      super.setText(null, TextView.BufferType.NORMAL)
      // The left padding of (width - icon width) / 2 centres the icon; e.g. width 200 and icon 48
      // give 76. This needs width to be measured already.
      setCompoundDrawablesWithIntrinsicBounds(lottieDrawable, null, null, null)

      // Adjust padding to center the icon
      setPadding(
          (width - lottieDrawable.intrinsicWidth) / 2,
          paddingTop,
          paddingRight,
          paddingBottom
      )

      // Keep the button at its current width
      layoutParams.width = width
      // The width is pinned so removing the text does not shrink the button.
      requestLayout()
    }
  }

  override fun drawableStateChanged() {
    // Call super to update drawable states
    super.drawableStateChanged()

    inlineDrawable?.apply {
      // Keeps the span's state in step with the button so its tint follows states such as pressed
      // or disabled.
      stateSet = this@LottieAnimationButton.drawableState
    }
  }

  /**
   * Returns the text without the placeholder that carries the inline drawable span.
   */
  override fun getText(): CharSequence {
    var text = super.getText()
    // Strips the three-character placeholder when the shown text differs from the original; e.g.
    // "X  Buy" returns "Buy".
    if (text != originalButtonText && text.startsWith("X  ")) {
      return SpannableStringBuilder(text, 3, text.length)
    }
    val original = originalButtonText
    // When the shown text was cleared, e.g. by applyLottieDrawable, the stored original is
    // returned instead.
    if (text.isEmpty() && original != null && original.isNotEmpty()) {
      text = original
    }
    return text
  }

  override fun setOnClickListener(listener: View.OnClickListener?) = run {
    this.clickListener = listener
    // The wrapper calls whichever listener is current. A null listener still installs the wrapper,
    // so the view stays clickable.
    super.setOnClickListener { clickListener?.onClick(it) }
  }

  /**
   * Sets the resource ID for the Lottie animation to be used as the button's icon.
   * Loads the composition asynchronously into a new [LottieDrawable].
   *
   * @param resId The raw resource ID of the Lottie animation.
   */
  fun setLottieDrawableRes(resId: Int) = resId.let {
    // A resource id of 0 clears the drawable.
    if (it == 0) {
      lottieAnimationDrawable = null
    } else {
      val newLottieDrawable = LottieDrawable()
      // Loading is asynchronous; until the composition arrives the new drawable has none.
      LottieCompositionFactory.fromRawRes(context, it).addListener { composition ->
        newLottieDrawable.setComposition(composition)
      }

      lottieAnimationDrawable = newLottieDrawable
    }
  }

  /**
   * Sets the drawable resource ID for an inline image span used with text.
   * This allows images to be displayed within the button's text.
   *
   * @param resId The resource ID of the drawable for the inline span.
   */
  fun setInlineDrawable(resId: Int) = resId.let {
    if (it == 0) {
      inlineDrawable = null
    } else {
      // Alpha carries over from the previous span, or 255 (opaque) when there is none.
      val oldAlpha = inlineDrawable?.alpha ?: 255
      TintedImageSpan(it, 3, context).also { span ->
        span.alpha = oldAlpha
        inlineDrawable = span
        // Tint and state come from the button now, so the new span matches the current text color.
        span.tint = textColors
        inlineDrawable?.let { current ->
          current.stateSet = drawableState
        }
      }
    }
    // Recalculate text to incorporate the new span
    setText(originalButtonText)
  }

  /**
   * Sets the text color for the button and updates the color of the inline drawable (if present)
   * so the image matches the new text color.
   *
   * @param color The color value to set.
   */
  override fun setTextColor(color: Int) {
    super.setTextColor(color)
    inlineDrawable?.apply {
      // Update the span's tint to match the new text color
      tint = this@LottieAnimationButton.textColors
    }
  }

  /**
   * Sets the text color for the button using a [ColorStateList] and updates the color of the
   * inline drawable (if present) so the image matches the new text color.
   *
   * @param colorList The ColorStateList to set.
   */
  override fun setTextColor(colorList: ColorStateList?) {
    super.setTextColor(colorList)
    inlineDrawable?.apply {
      // Update the span's tint to match the new text color
      tint = this@LottieAnimationButton.textColors
    }
  }

  /**
   * Sets the text displayed on the button. If an inline drawable is set, it inserts a
   * placeholder string ("X  ") and a TintedImageSpan at the beginning of the text.
   *
   * @param charSequence The text to display.
   * @param bufferType The type of BufferType to use for the text.
   */
  override fun setText(charSequence: CharSequence?, bufferType: TextView.BufferType?) {
    // Stored before the placeholder is added, so getText and setInlineDrawable can rebuild from
    // it.
    val previousText = originalButtonText
    originalButtonText = charSequence
    val inlineDrawable = inlineDrawable

    // Logic to insert the inline image span if it's configured and text exists
    val textWithSpan: CharSequence? =
      if (charSequence != null && !charSequence.isEmpty() && inlineDrawable != null) {
        // Works on a copy, so the caller's text is left untouched.
        SpannableStringBuilder(charSequence).also { builder ->
          if (builder.getSpanStart(this.inlineDrawable) == -1) {
            // Remove any existing spans to prevent duplication
            builder
                .getSpans(0, 1, TintedImageSpan::class.java)
                .onEach {
                  // Image spans on the first character are removed so repeated calls do not stack
                  // images.
                  builder.removeSpan(it)
                }
            // The span covers only the "X" (0 until 1); the two spaces separate the image from the
            // text.
            val spacer = "X  "
            builder.insert(
                0,
                spacer
            )  // Insert placeholder spacer
            // Insert the span at the start index
            builder.setSpan(
                inlineDrawable,
                0,
                spacer.length - 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
          }
        }
      } else {
        // Null or empty text, or no inline drawable, is shown unchanged.
        charSequence
      }
    // Call super to display the final text
    super.setText(textWithSpan, bufferType)

    // Set contentDescription for accessibility if the text was modified (e.g., by adding a spacer)
    if (textWithSpan != charSequence) {
      // The description holds the text without the placeholder, so accessibility services use that
      // text.
      contentDescription = charSequence
    } else if (contentDescription == previousText) {
      contentDescription = null
    }
  }

  /**
   * Creates an animator that runs the alpha from [startAlpha] to [endAlpha] over the compound
   * drawables, tinted with the RGB components of [tintColor].
   */
  fun createTintAnimator(
    tintColor: Int,
    startAlpha: Int,
    endAlpha: Int
  ): ValueAnimator {
    val red = Color.red(tintColor)
    val green = Color.green(tintColor)
    val blue = Color.blue(tintColor)

    // Get the list of compound drawables
    val targetDrawables = compoundDrawables.asList()
    return ValueAnimator.ofInt(startAlpha, endAlpha).apply {
      // Runs 450 ms; alpha values are expected in 0–255 as used by Color.argb.
      duration = 450L
      addUpdateListener { animation ->
        val alpha = animation.animatedValue as Int
        // Alpha comes from the animation, RGB from tintColor; e.g. 0xFF112233 at alpha 128 gives
        // 0x80112233.
        targetDrawables.forEach { it?.setTint(Color.argb(alpha, red, green, blue)) }
        invalidate()
      }
    }
  }
}

/*
 * A message row with two text lines, an icon and a chevron, inflated from R.layout.fresh_message
 * into this ConstraintLayout. init sets padding, finds the child views, then applies any XML
 * attributes through the same public setters callers use, and finally installs a ripple background
 * whose colors fall back to R.color.surfaceContainerLowest. Every text setter re-runs
 * updateTextVisibility, so an empty line is hidden. The resource variants of the color setters
 * resolve against the current theme and delegate to the @ColorInt versions.
 */
package nl.ah.appie.feature.component.ralmenex

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible

class RealRalmeNexView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Assigned in init right after the layout is inflated and before any attribute is applied,
   * because the setters below write to these views.
   */
  private val text1View: TextView
  private val text2View: TextView
  private val iconView: ImageView
  private val chevronView: ImageView

  // Hides each text line while it has no content
  private fun updateTextVisibility() {
    // Checks both lines on every call, so setting one line never leaves the other's visibility
    // stale.
    text2View.isVisible = !TextUtils.isEmpty(text2View.text)
    text1View.isVisible = !TextUtils.isEmpty(text1View.text)
  }

  init {
    background = resources.getDrawable(R.drawable.fresh_message_background, context.theme)
    val horizontalPadding = resources.getDimension(R.dimen.fresh_message_padding).toInt()
    // Both paddings read the same dimension, so the padding is equal on all four sides.
    val verticalPadding = resources.getDimension(R.dimen.fresh_message_padding).toInt()
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    LayoutInflater.from(context).inflate(R.layout.fresh_message, this, true)

    text1View = findViewById(R.id.fresh_message_text_1)
    text2View = findViewById(R.id.fresh_message_text_2)
    iconView = findViewById(R.id.fresh_message_icon)
    chevronView = findViewById(R.id.fresh_message_chevron)

    var normalBackgroundColor: Int? = null
    var pressedBackgroundColor: Int? = null
    // Without attrs, as when the view is created in code, only the default background colors are
    // applied. The icon, texts, tints and chevron keep what the inflated layout gives them.
    if (attrs != null) {
      val typedArray = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.RealRalmeNexView,
        defStyleAttr,
        0,
      )
      // Each optional attribute is applied only when present, so the 0 fallbacks passed to
      // getColor are never used.
      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageIcon)) {
        setIcon(typedArray.getDrawable(R.styleable.RealRalmeNexView_fresh_messageIcon))
      }
      setText1(typedArray.getString(R.styleable.RealRalmeNexView_fresh_messageText1))
      setText2(typedArray.getString(R.styleable.RealRalmeNexView_fresh_messageText2))
      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageTextColor1)) {
        setText1Color(
          typedArray.getColor(
            R.styleable.RealRalmeNexView_fresh_messageTextColor1,
            0,
          ),
        )
      }
      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageTextColor2)) {
        setText2Color(
          typedArray.getColor(
            R.styleable.RealRalmeNexView_fresh_messageTextColor2,
            0,
          ),
        )
      }
      // The chevron defaults to visible when attrs exist but this attribute is absent.
      setChevronVisible(typedArray.getBoolean(R.styleable.RealRalmeNexView_fresh_messageShowChevron, true))

      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageBackgroundColor)) {
        // Stored as resource ids rather than resolved colors, because they go to
        // setBackgroundResourceColors below, which resolves them against the theme.
        normalBackgroundColor = typedArray.getResourceId(R.styleable.RealRalmeNexView_fresh_messageBackgroundColor, 0)
      }
      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageBackgroundPressedColor)) {
        pressedBackgroundColor = typedArray.getResourceId(R.styleable.RealRalmeNexView_fresh_messageBackgroundPressedColor, 0)
      }
      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageIconTint)) {
        setIconTint(typedArray.getColor(R.styleable.RealRalmeNexView_fresh_messageIconTint, 0))
      }
      if (typedArray.hasValue(R.styleable.RealRalmeNexView_fresh_messageChevronTint)) {
        setChevronTint(typedArray.getColor(R.styleable.RealRalmeNexView_fresh_messageChevronTint, 0))
      }

      typedArray.recycle()
    }
    // Runs whether or not attrs exist, and replaces the background set at the top of init whenever
    // the drawable loads. A missing attribute falls back to the same surface color, so normal and
    // pressed states can end up identical.
    setBackgroundResourceColors(
      normalColorRes = normalBackgroundColor ?: R.color.surfaceContainerLowest,
      pressedColorRes = pressedBackgroundColor ?: R.color.surfaceContainerLowest,
    )
  }

  fun setBackgroundColors(
    @ColorInt normalColor: Int,
    @ColorInt pressedColor: Int,
  ) {
    // Each call loads a fresh mutated copy, so tinting it does not change other views using this
    // drawable resource. If the drawable cannot be loaded, the current background is kept.
    val background = ResourcesCompat.getDrawable(resources, R.drawable.fresh_message_background, context.theme)
      ?.mutate()

    if (background != null) {
      val wrapped = DrawableCompat.wrap(background)
      wrapped.setTint(normalColor)
      // The tinted drawable is the ripple's content, showing normalColor at rest. The untinted
      // drawable is the mask, which limits the pressedColor ripple to the background's shape.
      this.background = RippleDrawable(ColorStateList.valueOf(pressedColor), wrapped, background)
    }
  }

  fun setBackgroundResourceColors(
    @ColorRes normalColorRes: Int,
    @ColorRes pressedColorRes: Int,
  ) {
    val normalColor = ResourcesCompat.getColor(resources, normalColorRes, context.theme)
    val pressedColor = ResourcesCompat.getColor(resources, pressedColorRes, context.theme)
    setBackgroundColors(normalColor, pressedColor)
  }

  fun setText1(text: CharSequence?) {
    text1View.text = text
    updateTextVisibility()
  }

  fun setText1(@StringRes textRes: Int) {
    text1View.setText(textRes)
    updateTextVisibility()
  }

  fun setText1Color(@ColorInt textColor: Int) {
    text1View.setTextColor(textColor)
  }

  fun setText2(text: CharSequence?) {
    text2View.text = text
    updateTextVisibility()
  }

  fun setText2(@StringRes textRes: Int) {
    text2View.setText(textRes)
    updateTextVisibility()
  }

  fun setText2Color(@ColorInt textColor: Int) {
    text2View.setTextColor(textColor)
  }

  fun setIcon(drawable: Drawable?) {
    iconView.setImageDrawable(drawable)
  }

  fun setIconResource(iconResource: Int) {
    iconView.setImageResource(iconResource)
  }

  fun setIconTint(@ColorInt color: Int) {
    iconView.imageTintList = ColorStateList.valueOf(color)
  }

  fun setIconTintResource(@ColorRes color: Int) {
    setIconTint(ResourcesCompat.getColor(resources, color, context.theme))
  }

  fun setChevronVisible(isVisible: Boolean) {
    chevronView.isVisible = isVisible
  }

  fun setChevronTint(@ColorInt color: Int) {
    chevronView.imageTintList = ColorStateList.valueOf(color)
  }

  fun setChevronTintResource(@ColorRes color: Int) {
    setChevronTint(ResourcesCompat.getColor(resources, color, context.theme))
  }
}

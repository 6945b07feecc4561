/*
 * A card view for a premium promotion banner, set up either from XML attributes in init or from
 * PremiumBannerViewData through bind. The title and chevron are properties whose setters write
 * straight into the inflated binding, while close-button visibility and its listener are set
 * through functions. Corner rounding is applied to both a mutated background drawable and the
 * card's shape appearance, so the two keep the same outline.
 */
package nl.ah.appie.feature.component.premium.promotion.presentation.banner

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.banner2.PremiumBannerViewData
import bannerbinding.PremiumBannerBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import app.helpers.ChildStateHelper

class PremiumBannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

  /**
   * Inflated with this card as parent, so the layout's views become children of the card. Declared
   * above init, so it already exists when init calls the setters that write into it.
   */
  private val binding: PremiumBannerBinding =
    PremiumBannerBinding.inflate(LayoutInflater.from(context), this)

  var title: String = ""
      set(value) {
          binding.title.text = value
          field = value
      }

  fun setCancellable(value: Boolean) {
      binding.closeButton.isVisible = value
  }

  fun setOnCloseIconClickListener(listener: () -> Unit) {
      binding.closeButton.setOnClickListener { listener.invoke() }
  }

  var showChevron: Boolean = false
      set(value) {
          binding.chevron.isVisible = value
          field = value
      }

  fun setCornerRadii(topCornerRadius: Float, bottomCornerRadius: Float) {
      // mutate() keeps the corner change from reaching other users of the same drawable resource.
      // If the drawable is missing or is not a GradientDrawable, the method returns without
      // changing the background or the shape.
      val drawable = ContextCompat.getDrawable(context, R.drawable.shape_subscription_card)?.mutate() as? GradientDrawable ?: return
      // Eight values, an x and a y radius for each corner, in the order top-left, top-right,
      // bottom-right, bottom-left.
      drawable.cornerRadii = floatArrayOf(
          topCornerRadius,
          topCornerRadius,
          topCornerRadius,
          topCornerRadius,
          bottomCornerRadius,
          bottomCornerRadius,
          bottomCornerRadius,
          bottomCornerRadius,
      )
      background = drawable
      shapeAppearanceModel = shapeAppearanceModel
          .toBuilder()
          .apply {
              setTopLeftCorner(CornerFamily.ROUNDED, topCornerRadius)
              setTopRightCorner(CornerFamily.ROUNDED, topCornerRadius)
              setBottomRightCorner(CornerFamily.ROUNDED, bottomCornerRadius)
              setBottomLeftCorner(CornerFamily.ROUNDED, bottomCornerRadius)
          }
          .build()
  }

  private companion object {
      private const val defaultValue = 0
  }

  fun bind(viewData: PremiumBannerViewData) {
      // viewData.title is a string resource id, resolved here. isClickable and isFocusable are set
      // after setOnClickListener, which would otherwise make the card clickable, so a null banner
      // listener leaves the card neither clickable nor focusable.
      title = resources.getString(viewData.title)
      setCancellable(viewData.isCancellable)
      setOnClickListener { viewData.bannerClickListener?.invoke() }
      isClickable = viewData.bannerClickListener != null
      isFocusable = viewData.bannerClickListener != null
      setOnCloseIconClickListener { viewData.closeBannerClickListener?.invoke() }
  }

  init {
    val array = this.context.obtainStyledAttributes(attrs, R.styleable.PremiumBannerView, defStyleAttr, 0)

    title = array.getString(R.styleable.PremiumBannerView_title) ?: ""
    setCancellable(array.getBoolean(R.styleable.PremiumBannerView_cancellable, false))
    showChevron = array.getBoolean(R.styleable.PremiumBannerView_showChevron, false)
    val topCornerRadius = array.getDimensionPixelSize(R.styleable.PremiumBannerView_topCornerRadius, 0).toFloat()
    val bottomCornerRadius = array.getDimensionPixelSize(R.styleable.PremiumBannerView_bottomCornerRadius, 0).toFloat()
    array.getDimensionPixelSize(R.styleable.PremiumBannerView_bottomCornerRadius, -1)
        .takeIf { it != -1 }
        ?.let { binding.title.setPadding(it, it, it, it) }
    setCornerRadii(topCornerRadius, bottomCornerRadius)

    array.recycle()

    binding.closeButton.background = null
  }
}

/*
 * Shows one advertisement as a card view driven by a single observed state field, which is set
 * through bindViewData. Each assignment fills the title, subtitle and image when the state is
 * Available, then requests layout. onMeasure collapses the card to zero size with no margins for
 * any other state. After the image loads, a light or dark text color is picked from it unless the
 * model supplies one.
 */
package Uv

import com.eldevex.albertheijn.R

import shopping.intent.state.GarleTroState as AdvertisementViewData
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import databinding.WidgetAdvertisementCardViewBinding
import app.helpers.ContextUtils
import extensions.ViewUtils
import imageloading.LambdaRequestListener
import logging.Logger
import kotlin.math.pow
import kotlin.properties.Delegates

class AdvertisementView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : CardView(context, attrs, defStyle) {

  /**
   * Inflated with this card as parent, so the layout's views become its children.
   */
  val binding: WidgetAdvertisementCardViewBinding =
    WidgetAdvertisementCardViewBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Runs on every assignment, even a repeat of the same value. Content is set only for Available,
   * and only while ContextUtils.isActivityAlive accepts the context.
   */
  private var advertisementViewData: AdvertisementViewData? by Delegates.observable<AdvertisementViewData?>(null) { _, _, ad ->
      if (ad != null && ContextUtils.isActivityAlive(this.context)) {
        if (ad is AdvertisementViewData.Available) {
          binding.title.apply {
            // A model color is applied at once. Without one, applyTextColors picks the color after
            // the image loads.
            ad.model.textColor?.let { textColor ->
              setTextColor(textColor.toInt())
            }
            text = ad.model.title
          }
          binding.subtitle.apply {
            ad.model.textColor?.let { textColor ->
              setTextColor(textColor.toInt())
            }
            text = ad.model.subtitle
          }
          Glide.with(this.context)
            .load(ad.model.imageUrl)
            .listener(
              LambdaRequestListener(
                onError = { e -> logLoadFailure(e) },
                onSuccess = { drawable -> applyTextColors(drawable) }
              )
            )
            .into(binding.imageview)
        }
      }
      // Runs for every state, so onMeasure re-runs and either shows or collapses the card.
      requestLayout()
    }

  init {
    // The card gets no elevation. Its foreground is built from the resource id of the theme's
    // selectableItemBackground attribute.
    radius = resources.getDimensionPixelSize(R.dimen.liftitbtn_padding_left).toFloat()
    elevation = 0f
    val typedValue = TypedValue()
    context.theme.resolveAttribute(
      android.R.attr.selectableItemBackground,
      typedValue,
      true,
    )
    foreground = d2.a_2.a_3.b(context, typedValue.resourceId)!!
  }

  val view: AdvertisementView
    get() = this

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    when (val ad = advertisementViewData) {
      // setMeasuredDimension alone satisfies the measure contract here. The children are not
      // measured, and zeroed margins keep the hidden card from leaving a gap.
      AdvertisementViewData.Loading, AdvertisementViewData.Idle, null -> {
        setMeasuredDimension(0, 0)
        ViewUtils.setMarginRes(this, R.dimen.dimen_0dp, R.dimen.dimen_0dp, R.dimen.dimen_0dp, R.dimen.dimen_0dp)
      }
      is AdvertisementViewData.Available -> {
        // Margins are restored before measuring because an earlier non-available state set them to
        // zero.
        ViewUtils.setMarginRes(
          this,
          R.dimen.margin_ad_side,
          R.dimen.margin_ad_top,
          R.dimen.margin_ad_side,
          R.dimen.margin_ad_bottom,
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      }
    }
  }

  fun bindViewData(viewData: AdvertisementViewData) {
    advertisementViewData = viewData
  }

  private fun logLoadFailure(e: GlideException?) {
    Logger.i(e, "Failed to load image for advertisement! Ad: $advertisementViewData")
  }

  /**
   * Called by the image listener once the load succeeds.
   */
  private fun applyTextColors(drawable: Drawable?) {
    // A text color given by the model is kept as it is.
    if ((advertisementViewData as? AdvertisementViewData.Available)?.model?.textColor != null) {
      return
    }
    val bitmap = h2.b_2.a(drawable!!)
    val palette = g4.b_2.b_3(bitmap)
      .a()
    // calculate if the background color is light or dark and set the text color accordingly.
    val backgroundColor = palette.e?.d ?: -16777216
    val red = backgroundColor.red / 255.0
    val green = backgroundColor.green / 255.0
    val blue = backgroundColor.blue / 255.0
    // calculate luminance
    val luminance =
      (0.2126 * linear(red) + 0.7152 * linear(green) + 0.0722 * linear(blue)).toFloat()

    // Mid grey, 128 in each channel, gives c ≈ 0.502, linearized ≈ 0.216, luminance 0.216 < 0.7,
    // so the text is white with a dark grey shadow. Pure white gives 1.0, so the text is black
    // with a light grey shadow.
    val (primary, shadow) =
      if (luminance < 0.7f) {
        Color.WHITE to Color.DKGRAY
      } else {
        Color.BLACK to Color.LTGRAY
      }

    // Both texts get the same color and a shadow of radius 2, offset 2 by 2, in the contrasting
    // grey.
    binding.title.run {
      setTextColor(primary)
      setShadowLayer(2f, 2f, 2f, shadow)
    }
    binding.subtitle.run {
      setTextColor(primary)
      setShadowLayer(2f, 2f, 2f, shadow)
    }
  }

  /**
   * Maps a 0..1 channel to linear light: values below the cutoff scale straight down, the rest
   * follow the power curve. For example, 1.0 stays 1.0 and 0.02 becomes about 0.0015.
   */
  private fun linear(c: Double): Double =
    if (c < 0.03928) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
}

/*
 * Builds the list view holder for SelroRaItem entries. It inflates the carousel card, sets the
 * card's width from resources and passes in the callback, which receives the item and its
 * ItemRelativePosition.
 */
package nl.ah.appie.feature.component.marketingcarousel.view.adapter

import com.eldevex.albertheijn.R

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import carouselbinding.CarouselBinding
import ixnobex.SelroRaItem
import app.ui.listitems.AdapterDelegate
import app.marketing.MarketingCarouselViewHolder
import app.compose.recycler.BaseViewHolder
import app.ui.style.BackgroundHelper
import app.swipe.ItemRelativePosition

class MarketingCarouselAdapterDelegate(
  private val onMarketingCarouselItemClicked: (SelroRaItem, ItemRelativePosition) -> Unit,
) : AdapterDelegate<BaseViewHolder, SelroRaItem>(SelroRaItem::class) {

  override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
    val context = parent.context
    val binding = CarouselBinding.inflate(LayoutInflater.from(context), parent, false)

    with(binding.root) {
      BackgroundHelper.applySelectableBackground(this)
      with(context.resources) {
        // When R.bool.is32Dot2 is true the card takes three quarters of the screen width, so a
        // 1080 px wide display gives 810 px. Otherwise it uses a fixed dimension, and height
        // always wraps content.
        val width = if (getBoolean(R.bool.is32Dot2)) {
          (this.displayMetrics.widthPixels * 0.75).toInt()
        } else {
          getDimensionPixelSize(R.dimen.carousel_marketing_card_width)
        }
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
      }
    }
    return MarketingCarouselViewHolder(binding, onMarketingCarouselItemClicked)
  }

  override fun getSpanSize(resources: Resources, maxSpanSize: Int) = 1
}

/*
 * A card that shows one overview item: the shield lines, an image, the prices, a title and an
 * optional subtitle. The constructor inflates the layout and sets the card shape. setViewData can
 * then be called for each item, and it overwrites what an earlier call set.
 */
package app.landaro

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.helpers.ImageDimensionMeasureHelper
import app.pricing.PriceBinder
import app.ui.product.LandaRoItemBinding
import bralevik.viewdata.BraleVikOverviewPageViewData

class LandaRoCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: LandaRoItemBinding
    private val imageLoader: ImageDimensionMeasureHelper = ImageDimensionMeasureHelper()

    init {
        // Because a parent is given, the layout is attached to this card. That must happen before
        // bind(this) on the next line, which looks up the inflated child views.
        LayoutInflater.from(context).inflate(R.layout.bonus_shield_item, this)
        binding = LandaRoItemBinding.bind(this)
        // Dimension pixel sizes are ints, so they are converted to floats for radius and
        // elevation.
        setRadius(resources.getDimensionPixelSize(com.eldevex.albertheijn.R.dimen.snacks_cardview_radius).toFloat())
        elevation =
            resources.getDimensionPixelSize(com.eldevex.albertheijn.R.dimen.snacks_cardview_elevation)
                .toFloat()
    }

    fun setViewData(viewData: BraleVikOverviewPageViewData) {
        val isLandaRoVisible = viewData.isLandaRoVisible
        // A non-null landaRoData below forces the shield visible again even when
        // isLandaRoVisible is false, so the later step wins.
        binding.landaRo.visibility = if (isLandaRoVisible) VISIBLE else GONE

        viewData.landaRoData?.let { alvoVanViewData ->
            with(binding.landaRo) {
                lines = listOf(alvoVanViewData)
                visibility = VISIBLE
            }
        }

        // The image view is measured against the item's images.
        imageLoader.measure(
            binding.imageAlvoVan,
            ArticleContent(viewData.images, this)
        )
        // A new binder is made on each call. It writes the price and discount type into the
        // original and current price views.
        PriceBinder(
            context,
            binding.priceOriginal,
            binding.priceCurrent
        ).bind(viewData.price, viewData.discountType, null)

        binding.captionView.text = viewData.title
        // The text is always set, but the subtitle is hidden when the description is null or
        // empty.
        binding.subtitleView.run {
            text = viewData.description
            isVisible = !viewData.description.isNullOrEmpty()
        }
    }
}

package app.marketing

import com.eldevex.albertheijn.R

import android.graphics.drawable.GradientDrawable
import android.os.Build
import app.compose.recycler.BaseViewHolder
import app.swipe.ItemRelativePosition
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import carouselbinding.CarouselBinding
import ixnobex.SelroRaItem
import androidx.core.content.res.ResourcesCompat
import widgets.RoundedOutlineProvider

internal class MarketingCarouselViewHolder(
    val binding: CarouselBinding,
    private val onItemClick: (item: SelroRaItem, position: ItemRelativePosition) -> Unit,
) : BaseViewHolder.TypedViewHolder<SelroRaItem>(binding.root) {

    private val context = binding.root.context
    /**
     * Used for the title text when the item has no background text color.
     */
    private val placeholderColor = ResourcesCompat.getColor(context.resources, R.color.black_60, context.theme)

    init {
        val cornerRadius = context.resources.getDimension(R.dimen.cornerRadiusSmall)

        with(binding.marketingCarouselContainer) {
            // Clipping to the rounded outline keeps images and backgrounds inside the corners.
            outlineProvider = RoundedOutlineProvider(roundedValue = cornerRadius)
            clipToOutline = true
            // Outline shadow colors exist only from API 28, so older devices keep the default
            // shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val color = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(this@MarketingCarouselViewHolder.context, R.color.background_primary),
                    40
                )
                outlineAmbientShadowColor = color
                outlineSpotShadowColor = color
            }
        }
        // The item comes from the view tag, so clicks before the first bind, or on an untagged
        // view, are ignored.
        binding.root.setOnClickListener { view ->
            (view.tag as? SelroRaItem)?.let { item ->
                onItemClick(item, ItemRelativePosition(bindingAdapterPosition, absoluteAdapterPosition))
            }
        }
    }

    override fun bind(item: SelroRaItem) {
        with(binding) {
            marketingCarouselTitle.text = item.title

            // The built item carries no background of its own (colour, gradient or image), so the
            // title keeps the placeholder colour and the card the fallback mask; its image is loaded
            // over that mask into the background (DrawableTarget), and its renditions into the large
            // and small image views.
            marketingCarouselTitle.setTextColor(placeholderColor)
            marketingCarouselBackground.background =
                ContextCompat.getDrawable(context, R.drawable.background_flyer_end_mask)
            item.image.takeIf { it.images.isNotEmpty() }?.let { image ->
                Glide.with(context)
                    .load(image.pickUrl(width = marketingCarouselBackground.width, height = marketingCarouselBackground.height).url)
                    .into(DrawableTarget(this@MarketingCarouselViewHolder))

                // Pairs are built as height to width and destructured in that order.
                val (height, width) = context.resources.run {
                    getDimensionPixelSize(R.dimen.carouselHeightLarge) to getDimensionPixelSize(R.dimen.carouselLeftLargeWidth)
                }
                Glide.with(context)
                    .load(image.pickUrl(width = width, height = height).url)
                    .into(binding.marketingCarouselLargeImage)

                val (smallHeight, smallWidth) = context.resources.run {
                    getDimensionPixelSize(R.dimen.carouselHeightSmall) to getDimensionPixelSize(R.dimen.carouselRightSmallWidth)
                }
                Glide.with(context)
                    .load(image.pickUrl(width = smallWidth, height = smallHeight).url)
                    .into(binding.marketingCarouselSmallImage)
            }
        }
        // Set last so the click listener reads the item that was bound most recently.
        itemView.tag = item
    }
}

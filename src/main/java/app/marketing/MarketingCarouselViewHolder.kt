/*
 * Binds one SelroRaItem to a rounded carousel card. The constructor clips the container to rounded
 * corners and installs a single click listener, and bind fills the title, background and two
 * images. bind stores the item in itemView.tag as its last step, and the listener reads it back
 * from there, so a click before any bind does nothing. Background images go through
 * DrawableTarget, which writes into this holder's binding.
 */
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
    @JvmField val onItemClick: (item: SelroRaItem, position: ItemRelativePosition) -> Unit,
) : BaseViewHolder.TypedViewHolder<SelroRaItem>(binding.root) {

    private val context = binding.root.context
    /**
     * Resolved once per holder from the theme; used as the title color when the item's background
     * gives no text color.
     */
    private val placeholderColor = ResourcesCompat.getColor(context.resources, R.color.black_60, context.theme)

    init {
        val cornerRadius = context.resources.getDimension(R.dimen.cornerRadiusSmall)

        with(binding.marketingCarouselContainer) {
            // Clipping to the rounded outline makes the background and both images follow the
            // rounded corners.
            outlineProvider = RoundedOutlineProvider(roundedValue = cornerRadius)
            clipToOutline = true
            // The outline shadow color setters exist only from API 28, so older devices keep the
            // default shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Alpha 40 of 255 gives a faint shadow tinted with the primary background color.
                val color = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(this@MarketingCarouselViewHolder.context, R.color.background_primary),
                    40
                )
                outlineAmbientShadowColor = color
                outlineSpotShadowColor = color
            }
        }
        // The item comes from the view tag, so a recycled holder reports whatever it last bound.
        // Positions are read at click time, and the item counts as badged only when ctaSmall is
        // non-null and non-empty.
        binding.root.setOnClickListener { view ->
            (view.tag as? SelroRaItem)?.let { item ->
                onItemClick(
                    item, ItemRelativePosition(
                        absolutePosition = absoluteAdapterPosition,
                        relativePosition = bindingAdapterPosition,
                        isBadged = item.ctaSmall?.isNotEmpty() == true
                    )
                )
            }
        }
    }

    override fun bind(item: SelroRaItem) {
        with(binding) {
            marketingCarouselTitle.text = item.title

            // Falls back to the placeholder when either background or its text color is null.
            val backgroundColor = item.background?.textColor ?: placeholderColor
            marketingCarouselTitle.setTextColor(backgroundColor)
            marketingCarouselTitle.text = item.title

            // Makes the Context the receiver, so Glide and getDrawable inside the callbacks use
            // it; the image callback picks a URL for the background view's current size, which is
            // 0 by 0 before layout.
            with(context) {
                item.background?.useGradient(
                    useColor = { color ->
                        marketingCarouselBackground.setBackgroundColor(color)
                    },
                    useGradient = { colorA, colorB ->
                        marketingCarouselBackground.background = GradientDrawable(
                            GradientDrawable.Orientation.TR_BL,
                            intArrayOf(colorA, colorB)
                        )
                    },
                    useImageModel = { imageModel ->
                        Glide.with(this)
                            .load(
                                imageModel.pickUrl(
                                    width = marketingCarouselBackground.width,
                                    height = marketingCarouselBackground.height
                                ).url
                            )
                            .into(DrawableTarget(this@MarketingCarouselViewHolder))
                    },
                    useFallback = {
                        marketingCarouselBackground.background =
                            ContextCompat.getDrawable(this, R.drawable.background_flyer_end_mask)
                    }
                ) ?: run {
                    // Reached when background is null, giving the same drawable as useFallback.
                    marketingCarouselBackground.background =
                        ContextCompat.getDrawable(this, R.drawable.background_flyer_end_mask)
                }
            }

            // Loaded only when present, with its URL picked for the fixed large-carousel
            // dimensions rather than the view's measured size.
            item.largeImage?.let {
                // The pair is built as height to width, so destructuring in that order keeps them
                // straight.
                val (height, width) = context.resources.run {
                    getDimensionPixelSize(R.dimen.carouselHeightLarge) to getDimensionPixelSize(R.dimen.carouselLeftLargeWidth)
                }
                val model = it.pickUrl(width = width, height = height).url

                Glide.with(context)
                    .load(model)
                    .into(binding.marketingCarouselLargeImage)
            }

            // Sized from the small-carousel height and right-side width dimensions.
            val (height, width) = context.resources.run {
                getDimensionPixelSize(R.dimen.carouselHeightSmall) to getDimensionPixelSize(R.dimen.carouselRightSmallWidth)
            }
            val model = item.smallImage.pickUrl(width = width, height = height)
            Glide.with(context)
                .load(model.url)
                .into(binding.marketingCarouselSmallImage)
        }
        // Stored for the click listener set up in init.
        itemView.tag = item
    }
}

/*
 * Displays one shopping-list line as a row with an image, a bold quantity-prefixed title and a
 * subtitle, and lets a tap on the image request crossing it off or back on. setListLine must run
 * before the image is tapped, since the tap handler reads the stored line. The stricken flag it
 * records drives the strikethrough, dimming, hidden subtitle and scan icon, accessibility text and
 * the choice of image. A tap plays haptic feedback and a scale animation and reports to
 * zalvoLorByImageListener, but does not itself change the stricken state.
 */
package app.productcard

import com.eldevex.albertheijn.R

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.checkout7.IngredientModel
import app.checkout7.SelectDeliverySlotUseCase
import app.checkout7.ObvaBexModel
import app.image.ImageModel
import app.listing.ListItem as Shoppable
import app.ui.style.BackgroundHelper
import com.bumptech.glide.Glide
import content.Drawables
import databinding.ShoppableListLineBinding
import formatting.TextFormatUtils
import image.source.toUrls
import imaging.ImageRequestOptions
import nl.ah.appie.model.list.ListLine
import androidx.core.content.res.ResourcesCompat
import app.helpers.ContextUtils
import util.performHapticFeedback

/**
 * Alpha for the title of a crossed-off line; unstricken lines use full opacity 1.
 */
private const val STRICKEN_ALPHA = 0.4f

class ShoppableListLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding = ShoppableListLineBinding.inflate(LayoutInflater.from(context), this)

    @JvmField
    var stricken: Boolean = false

    /**
     * Square size in pixels used as both width and height when picking a remote image URL.
     */
    @JvmField
    val imageSize =
        resources.getDimensionPixelSize(com.eldevex.albertheijn.R.dimen.product_card_image_size)

    @JvmField
    var listLine: ListLine<*>? = null

    var zalvoLorByImageListener: ((Shoppable, Boolean) -> Unit)? = null

    init {
        BackgroundHelper.applySelectableBackground(this, 2131099712, 4)
        binding.productCardImage.setOnClickListener {
            playTapAnimation()
        }
    }

    private fun setAccessibilityInfo(stricken: Boolean) {
        binding.productCardImage.isClickable = true
        binding.productCardImage.contentDescription =
            context.getString(if (stricken) R.string.list_add_voice else R.string.list_cross_off_voice)
    }

    private fun setImage(item: Shoppable) {
        // Cancels any pending request on the view first, so a load for a previously bound item
        // cannot overwrite the icon chosen here.
        Glide.with(context).clear(binding.productCardImage)
        // Order matters: a stricken line shows the checked icon whatever its type, so a stricken
        // IngredientModel shows the check, and only unstricken delivery-slot items load remote
        // images.
        when {
            stricken -> {
                Glide.with(context).clear(binding.productCardImage)
                binding.productCardImage.setImageResource(R.drawable.ic_checked_state_v2)
            }
            item is SelectDeliverySlotUseCase -> {
                setImage(item.images)
            }
            item is IngredientModel -> {
                binding.productCardImage.setImageResource(R.drawable.ic_ingredient)
            }
            item is ObvaBexModel -> {
                binding.productCardImage.setImageResource(R.drawable.ic_notes_v2)
            }
            else -> {
                binding.productCardImage.setImageResource(com.eldevex.albertheijn.R.drawable.ic_appie_shopping_list)
            }
        }
    }

    fun setListLine(listLine: ListLine<*>) {
        this.listLine = listLine
        this.stricken = listLine.isStricken()
        val shopping = listLine.shoppable
        // For example, quantity 3 and title Milk give "3x Milk", with only "3x" set in bold.
        val quantity = "${listLine.getQuantity()}x"
        val quantityText = "$quantity ${shopping.title}"
        binding.productCardText.text =
            TextFormatUtils.applyTypeface(quantityText, quantity, Typeface.DEFAULT_BOLD)

        val subTitle = shopping.subtitle
        // Only subtitles exactly equal to TXT or RCT become a label with an inline logo; any other
        // subtitle, null included, is shown as is in another color.
        if (subTitle.equals("TXT") || subTitle.equals("RCT")) {
            binding.productCardSubtitle.text =
                SpannableString("${binding.productCardSubtitle.resources.getString(R.string.list_source_voice)} ").apply {
                    val drawable =
                        Drawables.Loader.getDrawable(binding.productCardSubtitle.context, R.drawable.ic_ah_logo_gray_16dp)
                            ?: throw Resources.NotFoundException()
                    // Drawables start with empty bounds, so without this the span would draw
                    // nothing.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    setSpan(
                        ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                        length - 1,
                        length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            binding.productCardSubtitle.setTextColor(
                ResourcesCompat.getColor(
                    binding.productCardSubtitle.resources,
                    com.eldevex.albertheijn.R.color.almostBlack,
                    null,
                ),
            )
        } else {
            binding.productCardSubtitle.text = subTitle
            binding.productCardSubtitle.setTextColor(
                ResourcesCompat.getColor(
                    binding.productCardSubtitle.resources,
                    com.eldevex.albertheijn.R.color.neptune,
                    null,
                ),
            )
        }

        with(binding.productCardText) {
            // Adding or removing only the strikethrough bit keeps other paint flags and clears a
            // strikethrough left from a previous line.
            paintFlags = if (stricken) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            alpha = if (stricken) STRICKEN_ALPHA else 1f
        }

        binding.run {
            if (stricken) {
                productCardSubtitle.visibility = View.GONE
                scanIcon.visibility = View.GONE
            } else {
                productCardSubtitle.visibility = View.VISIBLE
                scanIcon.visibility = View.VISIBLE
            }
        }
        setAccessibilityInfo(stricken)

        setImage(shopping)
    }

    private fun setImage(imageModels: List<ImageModel>?) {
        // Any null along this chain leaves no URL, which leads to the fallback icon.
        val imageUrl = imageModels?.toUrls()?.pickUrl(imageSize, imageSize)
        val imageView = binding.productCardImage
        val url = imageUrl?.url
        // Skip loading when the view's context can no longer be used for image requests
        if (ContextUtils.isValidContext(imageView.context)) {
            // Without a URL the default icon is shown directly; the same icon serves as
            // placeholder and error image for remote loads.
            if (!url.isNullOrEmpty()) {
                Glide.with(imageView.context)
                    .load(url)
                    .apply(
                        ImageRequestOptions()
                            .centerCrop()
                            .placeholder(com.eldevex.albertheijn.R.drawable.ic_appie_shopping_list)
                            .error(com.eldevex.albertheijn.R.drawable.ic_appie_shopping_list),
                    )
                    .into(imageView)
            } else {
                imageView.setImageResource(com.eldevex.albertheijn.R.drawable.ic_appie_shopping_list)
            }
        }
    }

    private fun playTapAnimation() {
        context.performHapticFeedback(25L)
        (AnimatorInflater.loadAnimator(context, R.anim.simple_scale_0_9_to_1_0) as AnimatorSet).apply {
            setTarget(binding.productCardImage)
            start()
        }
        // Reports the opposite of the current state, so an unstricken line sends true.
        zalvoLorByImageListener?.invoke(listLine!!.shoppable, !listLine!!.isStricken())
    }
}

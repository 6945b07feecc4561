/*
 * A FrameLayout that inflates its bonus header layout into itself and fills it from a
 * BonusHeaderViewData each time setViewData is called. The image is loaded with Glide using one
 * shared set of request options, and the text, label visibility and activated state are copied
 * straight from the view data.
 */
package nl.ah.appie.belbetor.popups.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.binding2.PopupBonusHeaderBinding
import app.popup.inject.BonusHeaderViewData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class PopupBonusHeaderView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout as this frame's child.
     */
    private val binding: PopupBonusHeaderBinding =
        PopupBonusHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Built once and reused for every load: the same placeholder drawable shows while loading and
     * on error, and the image is center-cropped.
     */
    private val glideOptions = RequestOptions()
        .error(com.eldevex.albertheijn.R.drawable.app_popup_ic_bonus_placeholder)
        .centerCrop()
        .placeholder(com.eldevex.albertheijn.R.drawable.app_popup_ic_bonus_placeholder)

    fun setViewData(viewData: BonusHeaderViewData) {
        // image
        val imageUrl = viewData.imageUrl
        if (imageUrl != null) {
            Glide.with(binding.image.context)
                .load(imageUrl)
                .apply(glideOptions)
                .into(binding.image)
        }
        // A null imageUrl starts no load and hides the image view.
        binding.image.isVisible = imageUrl != null

        // title
        binding.title.text = viewData.title

        // subtitle
        val subtitle = viewData.subtitle
        // A null subtitle hides the view, and the text is cleared.
        binding.subtitle.isVisible = subtitle != null
        binding.subtitle.text = subtitle

        // bonus box label
        binding.labelQuateVel.isVisible = viewData.isQuateVelLabelVisible

        // bonusLabel
        binding.bonusLabel.text = viewData.bonusLabelText.resolve(binding.bonusLabel.resources)
        // The activated state lets state-aware colors or backgrounds of the label react.
        binding.bonusLabel.isActivated = viewData.isBonusLabelActivated
    }
}

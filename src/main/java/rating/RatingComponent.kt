/*
 * Renders a row of tappable stars for a form rating question and reports the chosen value to the
 * form's view model. setAttributes must run with rebuild set before taps do anything, because it
 * creates one star per scale step and labels each with its 1-based rating. A tap reads that label
 * back, stores it in selectedRating and recolours the row. emitModel turns selectedRating into a
 * ViewComponentModel and, for a required and visible component, toggles the error text and
 * requiredErrorShown. Visibility is cached in componentVisible, refreshed by checkVisibility and
 * read back by isComponentVisible.
 */
package rating

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding2.CardBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import app.input.BaseViewComponent
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.invisible
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class RatingComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val hideWhenInvisible: Boolean,
    override val type: String,
    private val position: Int
) : BaseViewComponent(context) {

    /**
     * Inflated with attachToRoot false, so binding.root is not added to viewGroup here.
     */
    val binding = CardBinding.inflate(LayoutInflater.from(context), viewGroup, false)
    /**
     * Null until a star is tapped and reset to null on every rebuild; otherwise holds a value from
     * 1 to scale.
     */
    private var selectedRating: Int? = null
    /**
     * When true, a tap also bounces the filled stars and leaves only the tapped star's number
     * label visible.
     */
    private var showCaptions = false
    private var required: Boolean = false
    // Whether the required rating is still missing.
    private var requiredErrorShown = false
    /**
     * emitModel shows the required-error text only while this is true; it starts false.
     */
    override var canComponentShowErrors: Boolean = false
    private var errors: Errors? = null
    /**
     * Equals starItems.size after a rebuild and bounds the unfill loops in onStarClicked.
     */
    private var scale = 0
    override var componentVisible: Boolean = false
    /**
     * Kept in rating order, so position i holds the star labelled i + 1; onStarClicked indexes it
     * that way.
     */
    private val starItems = ArrayList<IndexAndStarItem>()
    private val filledColor = getColorResource(context, R.color.filled)
    private data class IndexAndStarItem(val index: Int, val starItem: StarItem)

    /**
     * Caches visibility once at construction, before any stars exist.
     */
    init {
        componentVisible = checkVisibility()
    }

    /**
     * Builds the stars of the RatingComponent from the layout properties.
     */
    fun setAttributes(
        properties: LayoutProperties?,
        errors: Errors?,
        rebuild: Boolean
    ) {
        // Without rebuild the call changes nothing, so existing stars and the current selection
        // survive.
        if (rebuild) {
            starItems.clear()
            selectedRating = null
            binding.linearLayoutStars.removeAllViews()
            // The reset above has already run, so a null properties or scale leaves an empty row
            // and returns, keeping the earlier errors, captions flag and required value.
            scale = properties?.scale ?: return
            // A null errors keeps whatever was stored before rather than clearing it.
            errors?.let { this@RatingComponent.errors = errors }
            this@RatingComponent.showCaptions = properties!!.showCaptions ?: false
            binding.linearLayoutStars.weightSum = scale.toFloat()
            for (index in 1..scale) {
                val starItem = StarItem(
                    context = binding.root.context,
                    parent = binding.linearLayoutStars
                )
                starItem.starViewBinding.icon.id = index
                starItem.starViewBinding.icon.tag = "star_" + index
                // The label text is the star's rating; onStarClicked parses it back with toInt, so
                // it must stay a plain number.
                starItem.starViewBinding.tvLabel.text = index.toString()
                starItem.starViewBinding.root.setOnClickListener(StarClickListener(this, starItem))
                starItems.add(IndexAndStarItem(index, starItem))
            }
            setLegend(properties.legend)
            this@RatingComponent.required = properties.required ?: false
        }
    }

    /**
     * Sets the legend labels for the rating component.
     */
    private fun setLegend(legend: Legend?) {
        // The legend block is shown only when at least one end has text; nothing here hides it
        // when both are empty.
        if (legend != null && (legend.legendHigh?.isNotEmpty() == true || legend.legendLow?.isNotEmpty() == true)) {
            binding.clLegendComponent.visible()
            // The high label goes to subtitle and the low label to value.
            binding.subtitle.text = legend.legendHigh
            binding.value.text = legend.legendLow
        }
    }

    /**
     * Sets the title of the rating component.
     * Adds "*" if required.
     */
    fun setTitle(title: String, required: Boolean?) {
        // An empty title is hidden in both branches; a required one gets a trailing asterisk, so
        // Rate us becomes Rate us *.
        if (required == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker("$title *")
            } else {
                binding.tvTitle.gone()
            }
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else {
                binding.tvTitle.gone()
            }
        }
    }

    /**
     * Sets the theme for the rating component.
     */
    fun setTheme(theme: Theme?) {
        theme?.let {
            // A null theme leaves the error text colour unchanged.
            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * Checks if the rating component is visible.
     */
    override fun checkVisibility(): Boolean {
        // The callback updates componentVisible; the return value is whatever that field holds
        // once this call returns.
        checkViewComponentVisibility(viewModel, layoutID, binding.root, hideWhenInvisible) { isVisible ->
            componentVisible = isVisible
        }
        return componentVisible
    }

    override fun setComponentAttachedToPage(correctPage: Boolean) {
        // No additional handling required.
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Error state is re-evaluated only for a required, visible component; otherwise
        // requiredErrorShown keeps its last value.
        if (required && checkVisibility()) {
            if (selectedRating == null) {
                if (errors != null) {
                    // The message appears only when a required-error text exists and
                    // canComponentShowErrors is true, but the flag below is set either way.
                    if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                        binding.tvError.text = errors?.required
                        binding.tvError.visible()
                        binding.tvError.slideInLeft()
                    }
                }
                requiredErrorShown = true
            } else {
                if (binding.tvError.isVisible) {
                    binding.tvError.gone()
                }
                requiredErrorShown = false
            }
        }
        // With no selection, selectedRating.toString() yields the text null for both string
        // fields; componentValid is always true here.
        data(
            ViewComponentModel(
                layoutID = layoutID,
                formattedValue = selectedRating.toString(),
                isRequiredFieldNotFilled = requiredErrorShown,
                emailMeConsent = selectedRating.toString(),
                componentValid = true
            )
        )
    }

    companion object {
        private fun onStarClicked(ratingComponent: RatingComponent, item: StarItem) {
            // Labels run from 1 to scale, so the parsed rating is at least 1.
            val rating = item.starViewBinding.tvLabel.text.toString().toInt()
            ratingComponent.selectedRating = rating

            val selected = ratingComponent.showCaptions
            val starsList = ratingComponent.starItems
            val unfilledColor = getColorFromHexString("#BDBDBD")
            if (selected) {
                // Loop indices 0 and 1 both map to position 0, so positions 0 through rating - 1
                // are filled; for rating 3 of 5 the touched positions are 0, 0, 1, 2, and position
                // 0 is coloured and bounced twice.
                for (index in 0..rating) {
                    starsList[if (index == 0) 0 else index - 1].starItem.starViewBinding.icon.setColorFilter(ratingComponent.filledColor)
                    starsList[if (index == 0) 0 else index - 1].starItem.starViewBinding.root.bounce()
                    starsList[if (index == 0) 0 else index - 1].starItem.starViewBinding.tvLabel.invisible()
                }
                // Positions rating through scale - 1 are greyed, which for rating 3 of 5 is
                // positions 3 and 4. After both loops every label is hidden.
                for (index in rating until ratingComponent.scale) {
                    starsList[index].starItem.starViewBinding.icon.setColorFilter(unfilledColor)
                    starsList[index].starItem.starViewBinding.tvLabel.invisible()
                }
                // Position rating - 1 is the tapped star, so only its number is shown again.
                starsList[if (rating == 0) 0 else rating - 1].starItem.starViewBinding.tvLabel.visible()
            } else {
                for (index in 0..rating) {
                    starsList[if (index == 0) 0 else index - 1].starItem.starViewBinding.icon.setColorFilter(ratingComponent.filledColor)
                }
                for (index in rating until ratingComponent.scale) {
                    starsList[index].starItem.starViewBinding.icon.setColorFilter(unfilledColor)
                }
            }

            // After recolouring, the view model is notified, the error text goes through
            // rolloutError with the root view, and shouldAutoPost receives this component's
            // position.
            ratingComponent.viewModel.observeComponents()
            ratingComponent.binding.tvError.rolloutError(ratingComponent.binding.root)
            ratingComponent.viewModel.shouldAutoPost(ratingComponent.position)
        }
    }

    /**
     * Returns the cached flag without calling checkVisibility again.
     */
    override fun isComponentVisible(): Boolean = componentVisible

    /**
     * Binds one star to its component so that a tap is routed through the companion's
     * onStarClicked.
     */
    private class StarClickListener(
        private val ratingComponent: RatingComponent,
        private val starItem: StarItem
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            onStarClicked(ratingComponent, starItem)
        }
    }
}

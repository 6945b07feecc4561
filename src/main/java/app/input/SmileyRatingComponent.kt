/*
 * Shows a row of rating emojis in a form, tracks which one the user picked and reports the pick to
 * the form as a ViewComponentModel. setAttributes must run first: it collects the image and text
 * children of the header, fills their captions and gives each emoji a click listener. A click goes
 * through handleEmojiClick, which toggles selectedValue, updates emojis and captions in
 * animateSelection, and notifies the shared MainFormDialogViewModel. emitModel later reads
 * selectedValue, applies the required rule to a visible component, and sends the value together
 * with a caption-derived text.
 */
package app.input

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding2.RatingItemBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import builder.ViewInflater
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class SmileyRatingComponent(context: Context,
                            parent: ViewGroup,
                            private val layoutId: String,
                            private val viewModel: MainFormDialogViewModel,
                            private val checkVisibility: Boolean,
                            private val componentType: String,
                            private val position: Int) : BaseViewComponent(context) {

    /**
     * Inflated without attaching to parent; binding and defaultColorFilter below both read from
     * this view, so it must be declared before them.
     */
    private val inflatedView = ViewInflater.inflate(context, R.layout.rating_item, parent, false)
    val binding = inflatedView.inflateBinding()
    /**
     * The filter rating_one carries right after inflation counts as the unselected look;
     * animateSelection treats an emoji still holding it as not highlighted, and restores it to
     * clear a highlight.
     */
    private val defaultColorFilter: ColorFilter? = inflatedView.findViewById<AppCompatImageView>(R.id.rating_one)?.colorFilter
    private val emojiViews = ArrayList<AppCompatImageView>()
    private val labelViews = ArrayList<AppCompatTextView>()
    /**
     * Number parsed from the chosen emoji's tag, or null when nothing is chosen; a second click on
     * the same emoji sets it back to null.
     */
    private var selectedValue: Int? = null
    private var required: Boolean = false
    /**
     * Set by emitModel when a required, visible rating has no selection, even when no message
     * could be displayed.
     */
    private var errorShown: Boolean = false
    private var showErrors: Boolean = false
    private var showCaptions: Boolean = false
    private var errors: Errors? = null
    private var values: List<Values> = listOf()
    private var componentVisible: Boolean = false

    /**
     * Placed after the property initializers because Kotlin runs them in textual order, and
     * checkVisibility needs binding to be set already.
     */
    init {
        componentVisible = checkVisibility()
    }

    private fun View.inflateBinding(): RatingItemBinding {
        val binding = RatingItemBinding.bind(this)
        return binding
    }


    private fun setLegend(legend: Legend?) {
        if (legend != null) {
            // The legend row is shown only when at least one end has text; otherwise the container
            // is left as it was.
            if (!legend.legendHigh.isNullOrEmpty() || !legend.legendLow.isNullOrEmpty()) {
                binding.container.visible()
                binding.labelTwo.text = legend.legendHigh
                binding.labelThree.text = legend.legendLow
            }
        }

    }

    /**
     * Backed by showErrors; when false, emitModel still flags errorShown but puts no message on
     * screen.
     */
    override var canComponentShowErrors: Boolean
        get() = showErrors
        set(value) {
            showErrors = value
        }

    override val layoutID: String
        get() = layoutId

    override val type: String
        get() = componentType

    /**
     * The SDK check reports its result through setComponentVisible; the method returns whatever
     * componentVisible holds once that call returns.
     */
    override fun checkVisibility(): Boolean {
        checkViewComponentVisibility(viewModel, layoutId, binding.root, checkVisibility) {
            setComponentVisible(it)
        }
        return componentVisible
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // The required rule applies only to a visible component, so a hidden one neither raises
        // nor clears the error.
        if (required && checkVisibility()) {
            if (selectedValue == null) {
                // errorShown is set even when no required message exists, so the form still sees
                // the component as invalid.
                if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                    binding.labelFour.text = errors?.required
                    binding.labelFour.visible()
                    binding.labelFour.slideInLeft()
                }
                errorShown = true
            } else {
                if (binding.labelFour.visibility == View.VISIBLE) {
                    binding.labelFour.gone()
                }
                errorShown = false
            }
        }


        // With no selection this is the text "null"; the caption lookup below then finds no
        // matching tag, throws, and leaves viewerValue null.
        val value = selectedValue.toString()
        val viewerValue: String? = try {
            val label = labelViews.first {
                it.tag.toString() == selectedValue.toString()
            }
            label.text.toString()

        } catch (e: Exception) {
            null
        }

        var additionalValue = viewerValue ?: ""

        // When value mappings exist, the caption text is swapped for the defaultValue of the entry
        // whose viewerValue matches it, or empty if none does. For example, caption "Good" with an
        // entry ("Good", "4") sends "4". Without mappings the caption itself is sent.
        if (values.isNotEmpty()) {
            val firstMatch = values.firstOrNull { it.viewerValue == additionalValue }
            additionalValue = firstMatch?.defaultValue ?: ""
        }

        data(
            ViewComponentModel(
                layoutId,
                null,
                null,
                value,
                textRating = additionalValue,
                errorShown,
                false,
                null,
                true,
                false,
                null,
                null
            ))


    }

    override fun isComponentVisible(): Boolean =
        componentVisible

    /**
     * Toggles the highlight of the emoji whose tag equals key and resets every other emoji. For
     * example, key "3" on an unhighlighted emoji gives it scoreThreeCustomColor and a bounce, and
     * a repeat with "3" restores the default filter.
     */
    fun animateSelection(key: String) {
        emojiViews.forEach { view ->
            if (view.tag == key) {
                if (view.colorFilter == defaultColorFilter) {
                    // Keys outside "1" to "5" fall back to rating_fill_custom_color.
                    val resourceInt = when (Rating.ratingsByKey[key]) {
                        Rating.RatingOne -> R.color.scoreOneCustomColor
                        Rating.RatingTwo -> R.color.scoreTwoCustomColor
                        Rating.RatingThree -> R.color.scoreThreeCustomColor
                        Rating.RatingFour -> R.color.scoreFourCustomColor
                        Rating.RatingFive -> R.color.scoreFiveCustomColor
                        else -> R.color.rating_fill_custom_color
                    }

                    view.setColorFilter(getColorResource(this@SmileyRatingComponent.context, resourceInt))
                    view.bounce()
                } else {
                    view.setColorFilter(defaultColorFilter)
                }
            } else {
                view.setColorFilter(defaultColorFilter)
            }
        }
        // Captions follow the same toggle; the others become INVISIBLE rather than gone, which
        // keeps their space in the layout.
        if (showCaptions) {
            labelViews.forEach { view ->
                if (view.tag == key) {
                    if (view.visibility == View.VISIBLE) {
                        view.visibility = View.INVISIBLE
                    } else {
                        view.visible()
                    }
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }

        // A selection clears a shown error: animate it out, then hide it
        if (binding.labelFour.visibility == View.VISIBLE) {
            // Without a lifecycle owner in the view tree nothing runs and the error label stays
            // visible; the 500 ms delay lets the roll-out show before the label leaves the layout.
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.labelFour.rolloutLeft()
                delay(500)
                binding.labelFour.gone()
            }
        }
    }

    /**
     * Acts only when reset is true and properties are present. The lists are cleared first so
     * repeated calls do not register emojis twice. Non-null errors replace the stored ones, while
     * null keeps the previous errors.
     */
    fun setAttributes(properties: LayoutProperties?, errors: Errors?, reset: Boolean) {
        if (reset) {
            emojiViews.clear()
            labelViews.clear()
            if (properties != null) {
                values = properties.values
                if (errors != null) {
                    this.errors = errors
                }
                showCaptions = properties.showCaptions ?: false
                // Sorts header children by type: image views become selectable emojis and text
                // views become captions, and the safe casts skip any other child.
                for (i in 0..binding.header.childCount) {
                    val child = binding.header.getChildAt(i) as? AppCompatImageView
                    val text = binding.header.getChildAt(i) as? AppCompatTextView
                    child?.let {
                        this.emojiViews.add(it)
                    }
                    text?.let {
                        this.labelViews.add(it)
                    }
                }
                // Each caption takes the label of the emoji entry whose index equals the caption's
                // tag, or empty text if there is none.
                labelViews.forEach { labelView ->
                    labelView.text = properties.emoji?.firstOrNull { it.index == labelView.tag }?.label ?: ""
                }

                // Each emoji gets its own listener holding that emoji, so a click reaches
                // handleEmojiClick with the right tag.
                emojiViews.forEach { emojiView ->
                    emojiView.setOnClickListener(
                        ListViewModel(
                            this, parentView = emojiView
                        )
                    )
                }
                required = properties.required ?: false
                setLegend(properties.legend)
            }
        }
    }


    override fun setComponentAttachedToPage(value: Boolean) {
    }

    override fun setComponentVisible(visible: Boolean) {
        componentVisible = visible
    }

    fun setTheme(theme: Theme?) {
        // A null theme leaves the error label's color unchanged.
        theme?.let {
            binding.labelFour.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * A required title gets a " *" prefix; an empty title hides the label whether or not it is
     * required.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        if (isRequired == true) {
            if (title.isNotEmpty()) {
                binding.label.setTextWithLineBreaker(" *$title")
            } else binding.label.gone()
        } else if (title.isNotEmpty()) {
            binding.label.setTextWithLineBreaker(title)
        } else binding.label.gone()
    }

    companion object {
        /**
         * Emoji tags must parse as integers, or toInt throws. A click on the emoji already chosen
         * clears the selection, any other click selects it, and animateSelection toggles the
         * visuals to match. Either way the click then calls observeComponents and shouldAutoPost
         * with this component's position.
         */
        private fun handleEmojiClick(component: SmileyRatingComponent, emoji: AppCompatImageView) {
            if (component.selectedValue != null && component.selectedValue == emoji.tag.toString().toInt()) {
                component.selectedValue = null
                component.animateSelection(emoji.tag.toString())
            } else {
                component.selectedValue = emoji.tag.toString().toInt()
                component.animateSelection(emoji.tag.toString())
            }

            component.viewModel.apply {
                observeComponents()
                shouldAutoPost(component.position)
            }
        }
    }

    /**
     * Closed set of five score levels, looked up by emoji tag through ratingsByKey to choose
     * highlight colors.
     */
    sealed class Rating {

        object RatingOne : Rating()
        object RatingTwo : Rating()
        object RatingThree : Rating()
        object RatingFour : Rating()
        object RatingFive : Rating()

        companion object {
            val ratingsByKey = hashMapOf(
                "1" to RatingOne,
                "2" to RatingTwo,
                "3" to RatingThree,
                "4" to RatingFour,
                "5" to RatingFive
            )
        }
    }

    /**
     * Click listener bound to one emoji; it ignores the clicked view v and forwards its stored
     * parentView.
     */
    class ListViewModel(private val component: SmileyRatingComponent, private val parentView: AppCompatImageView) : View.OnClickListener {
        override fun onClick(v: View) {
            handleEmojiClick(component, emoji = parentView)
        }
    }
}

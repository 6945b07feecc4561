/*
 * Shows a two-chip choice filled from the first two layout elements and reports the picked
 * element's value to the form. Construction inflates the chip layout into the given parent and
 * runs the visibility check at once. setTheme must run before setAttributes, which reads textColor
 * and installs the listener that keeps selectedValue current. Each emitModel call shows or hides
 * the required message for a required, visible component, then passes the value and error flag to
 * the callback.
 */
package app.input

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ChipSelectionBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import random.IconTextFormatter

@SuppressLint("ViewConstructor")
class ChoiceViewComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel : MainFormDialogViewModel,
    val hasVisibilityCheck: Boolean,
    override val type: String,
    val position: Int
) : BaseViewComponent(context) {

    /**
     * positiveValue and positiveLabel come from the first element and are shown on chipTwo; the
     * negative pair comes from the second element and is shown on chipOne.
     */
    lateinit var positiveValue: String
    private lateinit var negativeValue: String
    private lateinit var positiveLabel: String
    lateinit var negativeLabel: String
    /**
     * This is set in setAttributes; while it is false, emitModel never touches the error view or
     * errorShown.
     */
    var required = false
    var errorShown = false
    private lateinit var errors: Errors
    private lateinit var customChipBackgroundColor : ColorStateList
    private lateinit var textColor : ColorStateList
    private lateinit var rippleColor : ColorStateList

    override fun setComponentAttachedToPage(isAttached: Boolean) {

    }

    override fun checkVisibility(): Boolean {
        // The callback stores the result through setComponentVisible, and the method then returns
        // componentVisible as it stands after this call.
        checkViewComponentVisibility(
            viewComponent = this,  viewModel = viewModel, layoutId = layoutID, mainView = binding.root, conditionalVisibility = hasVisibilityCheck,
            callback = {
                setComponentVisible(it)
            }
        )
        return componentVisible
    }

    var selectedValue : String? = null
    var errorText: String? = null
    /**
     * This is inflated and attached to viewGroup at construction. It must stay declared before the
     * init block, because checkVisibility reads binding.root there.
     */
    val binding: ChipSelectionBinding = ChipSelectionBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    private var componentVisible = false

    init {
        componentVisible = checkVisibility()
    }

    override var canComponentShowErrors: Boolean = false
    private fun setErrorsAttributes(errors: Errors?) {
        // A null argument keeps any earlier errors, so errors may stay uninitialized; emitModel
        // checks for that before using it.
        errors?.let { this.errors = it }
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Validation runs only for a required component that the visibility check reports as
        // visible; otherwise errorShown keeps its last value.
        if (required && checkVisibility()) {
            // Reached only when required is true, so the !required test never decides; a non-empty
            // selectedValue hides the error, otherwise the required message may show.
            if (!selectedValue.isNullOrEmpty() || !required) {
                if (binding.tvError.visibility == View.VISIBLE) {
                    binding.tvError.gone()
                }
                errorShown = false
            } else {
                if (::errors.isInitialized) {
                    errors.run {
                        if (!required.isNullOrEmpty() && canComponentShowErrors) {
                            binding.apply {
                                tvError.text = this@run.required
                                // The slide-in runs only when the error is first revealed, so
                                // repeated emits do not replay the animation.
                                if (tvError.visibility != View.VISIBLE) {
                                    tvError.visible()
                                    tvError.slideInLeft()
                                }
                            }
                        }
                    }
                }
                // This is set even when no message could be shown, for example while
                // canComponentShowErrors keeps its default false, so the model still flags the
                // missing choice.
                errorShown = true
            }
        }
        // This is always called. For example, a required, visible component with selectedValue
        // "yes" hides the error and emits errorShown false.
        data(
            ViewComponentModel(
                layoutID,
                null,
                null,
                selectedValue,
                errorText,
                errorShown,
                false,
                null,
                true,
                false
            )
        )
    }

    override fun isComponentVisible(): Boolean = componentVisible

    override fun setComponentVisible(isVisible: Boolean) {
        componentVisible = isVisible
    }

    fun setAttributes(
        choiceSelection: LayoutProperties?,
        errors: Errors?
    ) {
        setErrorsAttributes(errors)
        choiceSelection?.run {
            if (elements == null) {
                // This returns from setAttributes itself, so required and the chip texts stay
                // untouched when no elements are given.
                return
            }
            this@ChoiceViewComponent.required = this.required ?: false
            try {
                val voteEditText = binding
                // This reads indexes 0 and 1; fewer than two elements, or an entry that is not an
                // Elements, throws and is caught below.
                positiveValue = (elements[0] as Elements).value ?: ""
                negativeValue = (elements[1] as Elements).value ?: ""
                positiveLabel = (elements[0] as Elements).label ?: ""
                negativeLabel = (elements[1] as Elements).label ?: ""
                // With captions, each chip shows its formatted icon with its label through
                // predefined_icon_text; without captions, it shows only the icon.
                if (showCaptions == true) {
                    val posLabelIcon = (elements[0] as Elements).icon ?: ""
                    val negLabelIcon = (elements[1] as Elements).icon ?: ""
                    voteEditText.chipTwo.text = resources.getString(R.string.predefined_icon_text,
                        IconTextFormatter.format(posLabelIcon), positiveLabel)
                    voteEditText.chipOne.text = resources.getString(R.string.predefined_icon_text,
                        IconTextFormatter.format(negLabelIcon), negativeLabel)
                } else {
                    val text1 = IconTextFormatter.format((elements[0] as Elements).icon ?: "")
                    val text2 = IconTextFormatter.format((elements[1] as Elements).icon ?: "")
                    voteEditText.chipTwo.text = text1
                    voteEditText.chipOne.text = text2
                }
                // textColor is assigned only by setTheme with a non-null theme; without it, this
                // access throws, is caught below, and the listener is never attached.
                voteEditText.chipTwo.setTextColor(textColor)
                voteEditText.chipOne.setTextColor(textColor)
                voteEditText.chipGroup.setOnCheckedStateChangeListener { _, checkedIds -> // Handle selection change
                    val chip1 = voteEditText.chipOne.id in checkedIds
                    val chip2 = voteEditText.chipTwo.id in checkedIds

                    // If both chips were checked, chipOne wins and the negative value is chosen.
                    // With none checked, the value becomes null, which fails a required check.
                    selectedValue = when {
                        chip1 -> negativeValue
                        chip2 -> positiveValue
                        else -> null // Nothing selected
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.run {
            // Checked chips use selectedControlColor with white text, and unchecked chips are
            // white with dark text; the ripple uses selectedControlColor in both states.
            customChipBackgroundColor = colorStateListOf(Pair(intArrayOf(android.R.attr.state_checked), selectedControlColor), Pair(intArrayOf(-android.R.attr.state_checked), "#FFFFFF".getColorFromHexString()))
            textColor = colorStateListOf(Pair(intArrayOf(android.R.attr.state_checked), "#FFFFFF".getColorFromHexString()), Pair(intArrayOf(-android.R.attr.state_checked), "#212121".getColorFromHexString()))
            rippleColor = colorStateListOf(Pair(intArrayOf(android.R.attr.state_checked), selectedControlColor), Pair(intArrayOf(-android.R.attr.state_checked), selectedControlColor))

            binding.apply {
                chipOne.rippleColor = rippleColor
                chipTwo.rippleColor = rippleColor
                chipOne.chipBackgroundColor = customChipBackgroundColor
                chipTwo.chipBackgroundColor = customChipBackgroundColor
                tvError.setTextColor(requiredMarkColor)
            }
        }
    }

    fun setTitle(title: String, required: Boolean?) {
        // A required title gets a " *" prefix, so "Rating" becomes " *Rating"; an empty title
        // hides the title view either way.
        if (required == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(" *$title")
            }
            else binding.tvTitle.gone()
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            }
            else binding.tvTitle.gone()
        }
    }

}

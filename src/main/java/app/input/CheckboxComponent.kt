/*
 * Renders a multi-select question either as a group of Material chips or as a vertical list of
 * CheckBoxes, picked per layout by showAsButton, and reports the selection as a
 * ViewComponentModel. setTheme must run before setAttributes, because createChip and
 * createCheckBox read the lateinit color lists it fills. setAttributes rebuilds the views and
 * wires each one to a click handler that recollects selectedTags and selectedIds from the checked
 * views and shows or hides a free-text field for an optional extra option. Text typed there
 * reaches otherText through a TextWatcher, and emitModel later packs the ids, tags, error state
 * and that text for the caller.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.res.ResourcesCompat
import app.databinding2.EditChipBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import random.IconTextFormatter

/**
 * layoutID and dataOnlyOnce are passed on to checkViewComponentVisibility, and viewModel is
 * notified through observeComponents after selection changes.
 */
@SuppressLint("ViewConstructor")
class CheckboxComponent(context: Context, viewGroup: ViewGroup, override val layoutID: String,
                        private val viewModel: MainFormDialogViewModel, private val dataOnlyOnce: Boolean, override val type: String
): BaseViewComponent(context) {
    /**
     * attachToParent is true, so the inflated layout joins viewGroup at construction; it is
     * declared before componentVisible because checkVisibility reads binding.root.
     */
    val binding: EditChipBinding = EditChipBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    /**
     * Set by calling checkVisibility during construction; the callback given there may already
     * write this field, and whatever checkVisibility returns then overwrites it.
     */
    private var componentVisible: Boolean = checkVisibility()
    /**
     * Filled from layoutProperties.required in setAttributes; only when true does emitModel
     * validate the selection.
     */
    var isRequired: Boolean = false
    /**
     * Last validation result from emitModel; it keeps its value while isRequired is false or the
     * component is hidden.
     */
    private var errorVisible: Boolean = false
    var otherOptionSelected: Boolean = false
    /**
     * Label of the extra option in the CheckBox layout, against which onCheckBoxesChanged compares
     * CheckBox text; the chip layout never sets it.
     */
    var otherLabel: String? = null

    /**
     * View.NO_ID while no "other" option exists; setAttributes sets it to elements.size + 1, e.g. 3
     * elements give 4.
     */
    private var otherOptionId: Int = View.NO_ID
    /**
     * Text of the extra option's field, written by the two TextWatchers, sent by emitModel and
     * cleared by reset.
     */
    var otherText: String? = null
    /**
     * These five lists are lateinit and filled only by setTheme with a non-null Theme; creating a
     * chip or CheckBox before that throws UninitializedPropertyAccessException.
     */
    private lateinit var customChipBackgroundColor: ColorStateList
    private lateinit var customChipStrokeColor: ColorStateList
    private lateinit var chipTextColor: ColorStateList
    private lateinit var customRippleColor: ColorStateList
    private lateinit var radioButtonBackgroundColor: ColorStateList
    /**
     * Nullable result of ResourcesCompat.getFont, applied only to CheckBoxes, never to chips.
     */
    private val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.other)
    /**
     * Set by the host; emitModel shows the error text only when true, yet records errorVisible
     * either way.
     */
    private var canShowErrors: Boolean = false
    /**
     * Parallel lists: position i in selectedTags (the label) and in selectedIds (the view id as
     * text) describe the same checked view, in view order.
     */
    val selectedTags: ArrayList<String> = ArrayList()
    val selectedIds: ArrayList<String> = ArrayList()
    /**
     * Assigned only when setAttributes receives non-null errors, which is why emitModel checks
     * isInitialized before reading it.
     */
    lateinit var errors: Errors
    override fun setCanComponentShowErrors(shouldShow: Boolean) {
        canShowErrors = shouldShow
    }
    override fun getCanComponentShowErrors(): Boolean = canShowErrors

    /**
     * No-op: being attached to a page changes nothing in this component.
     */
    override fun setComponentAttachedToPage(isAttached: Boolean) {}

    /**
     * Collects the checked chips whenever a chip is clicked
     * and shows or hides the input of the "other" option.
     **/

    private fun onChipsChanged(binding: EditChipBinding) {
        // Rebuilt from scratch on each click by scanning every chip, so the lists mirror the
        // current checked states instead of accumulating clicks.
        selectedTags.clear()
        selectedIds.clear()
        otherOptionSelected = false
        for (i in 0 until binding.chipGroup.childCount) {
            // The cast holds because setAttributes adds only FontAwesomeChip views to chipGroup.
            val chip = binding.chipGroup.getChildAt(i) as FontAwesomeChip
            if (chip.isChecked) {
                selectedTags.add(chip.tag.toString())
                selectedIds.add(chip.id.toString())
                binding.tvError.rolloutError(binding.root)
                otherOptionSelected = chip.id == otherOptionId
                if (chip.id == otherOptionId) {
                    binding.etOtherOptionChip.visible()
                }
            } else {
                // The extra field is hidden when its own chip is unchecked; unchecking any other
                // chip leaves it as it is.
                if (chip.id == otherOptionId && binding.etOtherOptionChip.visibility == View.VISIBLE) {
                    binding.etOtherOptionChip.gone()
                }
            }
            // This call sits inside the loop, so the view model is notified once per child, e.g.
            // three times for three chips.
            viewModel.observeComponents()
        }
    }

    /**
     * Similar to the above
     * but for CheckBoxes
     **/

    private fun onCheckBoxesChanged(binding: EditChipBinding) {
        selectedTags.clear()
        selectedIds.clear()
        otherOptionSelected = false

        // The cast holds because setAttributes adds only CheckBox views to llCheckBoxes.
        for (i in 0 until binding.llCheckBoxes.childCount) {
            val checkBox = binding.llCheckBoxes.getChildAt(i) as CheckBox
            if (checkBox.isChecked) {
                selectedTags.add(checkBox.tag.toString())
                selectedIds.add(checkBox.id.toString())
                binding.tvError.rolloutError(binding.root)
                otherOptionSelected = (checkBox.id == otherOptionId)
                // Here the extra option is matched by its text against otherLabel, not by id as in
                // the chip path; since the extra CheckBox is appended last, its own branch runs
                // last and settles the field's visibility.
                if (checkBox.text.toString() == otherLabel) {
                    binding.etOtherOptionCheckBoxes.visible()
                } else {
                    binding.etOtherOptionCheckBoxes.gone()
                }
            } else if (checkBox.text.toString() == otherLabel) {
                binding.etOtherOptionCheckBoxes.gone()
            }
            viewModel.observeComponents()
        }
    }

    /**
     * Null errors leave both the errors field and tvError's text untouched, so values from an
     * earlier call remain.
     */
    private fun setErrorAttributes(errors: Errors?) {
        if (errors != null) {
            this.errors = errors
            binding.tvError.text = errors.required
        }
    }

    /**
     * Creates and returns a FontAwesomeChip
     * with specific attributes based on the
     * provided parameters.
     **/
    fun createChip(chipId: Int, item: Elements): FontAwesomeChip {
        // Each chip gets its own drawable built from the Choice chip style, which makes it
        // checkable on click.
        val delegate = ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_MaterialComponents_Chip_Choice)
        val chip = FontAwesomeChip(context).apply {
            setChipDrawable(delegate)
            // The id is the element's index, or 0 when missing; onChipsChanged reports it in
            // selectedIds and compares it with otherOptionId.
            id = chipId
            tag = item.label
            text = context.getString(
                R.string.compound_chip_format,
                IconTextFormatter.resolveIcon(item.icon ?: ""),
                item.label
            )

            chipBackgroundColor = customChipBackgroundColor
            chipStrokeWidth = 1f
            chipStrokeColor = customChipStrokeColor
            setTextColor(chipTextColor)
            rippleColor = customRippleColor
            // withCornerSize takes pixels, so corners are 8 px whatever the screen density.
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(8f)
        }
        return chip
    }

    /**
     * Clears the selected chip IDs and tags,
     * removes all chips and checkBoxes
     * and resets the state of the "other" option.
     **/

    fun reset() {
        selectedIds.clear()
        selectedTags.clear()
        // Removing the views also drops their click listeners, so setAttributes can rebuild from
        // an empty container.
        binding.chipGroup.removeAllViews()
        binding.llCheckBoxes.removeAllViews()
        otherLabel = null
        // Back to View.NO_ID so that no chip or checkbox counts as the "other" option until
        // setAttributes adds one.
        otherOptionId = View.NO_ID
        otherText = null

    }

    /**
     * Sets the error attributes and, based on the layout properties,
     * fills either the chip group or the checkBoxes container
     * with the elements and the optional "other" option.
     **/

    fun setAttributes(
        layoutProperties: LayoutProperties?, errors: Errors?, isTrusted: Boolean
    ) {
        // Errors are applied even when layoutProperties is null or isTrusted is false.
        setErrorAttributes(errors)
        if (layoutProperties != null) {
            isRequired = layoutProperties.required ?: false
            // showAsButton true picks chips; false or null picks CheckBoxes.
            if (layoutProperties.showAsButton ?: false) {
                val elements = layoutProperties.elements
                // Nothing is rebuilt unless isTrusted is true and elements is non-null; otherwise
                // the current views remain.
                if (elements != null && isTrusted) {
                    // reset runs first so that repeated calls do not stack duplicate chips.
                    reset()
                    binding.llCheckBoxes.gone()
                    binding.chipGroup.visible()
                    val chipGroup = binding.chipGroup
                    elements.forEach { item ->
                        chipGroup.addView(createChip(item.index?.toInt() ?: 0, item))
                    }
                    if (layoutProperties.optionExtra == true && !layoutProperties.extraElements.isNullOrEmpty()) {
                        // The extra chip uses the extra element with the lowest index; under
                        // compareValues a null index sorts before any number.
                        val firstElement = layoutProperties.extraElements?.sortedWith(ElementIndexComparator())?.firstOrNull() ?: return
                        otherOptionId = elements.size + 1
                        chipGroup.addView(createChip(otherOptionId, firstElement))
                        // The chosen extra element supplies its own placeholder.
                        val placeholder = firstElement.placeholder
                        binding.etOtherOptionChip.hint = placeholder
                        // The watcher copies every edit into otherText.
                        binding.etOtherOptionChip.addTextChangedListener(OtherOptionTextWatcher(this))
                    }
                    // Listeners are attached only after every chip, the extra one included, has
                    // been added, so each chip triggers the rescan.
                    for (i in 0 until chipGroup.childCount) {
                        val chip = chipGroup.getChildAt(i) as FontAwesomeChip
                        chip.setOnClickListener { onChipsChanged(binding) }
                    }
                }
            } else {
                val elements = layoutProperties.elements
                if (elements != null && isTrusted) {
                    reset()
                    binding.chipGroup.gone()
                    binding.llCheckBoxes.visible()
                    elements.forEach { item ->
                        binding.llCheckBoxes.addView(createCheckBox(item.index?.toInt() ?: 0, item))
                    }

                    if (layoutProperties.optionExtra == true && !layoutProperties.extraElements.isNullOrEmpty()) {
                        // Unlike the chip branch, this takes the first extra element in list
                        // order, without sorting by index.
                        val firstExtraElement = layoutProperties.extraElements?.firstOrNull() ?: return
                        // Stored so onCheckBoxesChanged can recognise the extra CheckBox by its
                        // text.
                        otherLabel = firstExtraElement.label
                        otherOptionId = elements.size + 1
                        binding.llCheckBoxes.addView(
                            createCheckBox(
                                otherOptionId, firstExtraElement
                            )
                        )
                        val placeholder = firstExtraElement.placeholder
                        binding.etOtherOptionCheckBoxes.hint = placeholder
                        binding.etOtherOptionCheckBoxes.addTextChangedListener(OtherCheckBoxTextWatcher(this))
                    }
                    // As in the chip branch, listeners go on only after all CheckBoxes, the extra
                    // one included, exist.
                    for (i in 0 until binding.llCheckBoxes.childCount) {
                        val checkBox = binding.llCheckBoxes.getChildAt(i) as CheckBox
                        checkBox.setOnClickListener { onCheckBoxesChanged(binding) }
                    }
                }
            }
        }
    }

    /**
     * Set the theme for various colorStateLists
     * and colors used in UI components
     **/
    fun setTheme(data: Theme?) {
        if (data != null) {
            // Each list pairs state_checked with its negation (-state_checked), and the view uses
            // the first entry that matches; e.g. a chip's background is selectedControlColor when
            // checked and white otherwise.
            customChipBackgroundColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to data.selectedControlColor, intArrayOf(
                    -android.R.attr.state_checked
                ) to "#FFFFFF".getColorFromHexString()
            )
            radioButtonBackgroundColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to data.selectedControlColor, intArrayOf(
                    -android.R.attr.state_checked
                ) to "#727272".getColorFromHexString()
            )
            customChipStrokeColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to data.selectedControlColor, intArrayOf(
                    -android.R.attr.state_checked
                ) to "#727272".getColorFromHexString()
            )
            chipTextColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to  "#FFFFFF".getColorFromHexString(), intArrayOf(
                    -android.R.attr.state_checked
                ) to  "#727272".getColorFromHexString()
            )
            // The ripple uses selectedControlColor in both states.
            customRippleColor = colorStateListOf(
                intArrayOf(
                    android.R.attr.state_checked
                ) to data.selectedControlColor, intArrayOf(
                    -android.R.attr.state_checked
                ) to data.selectedControlColor
            )
            binding.tvError.setTextColor(data.requiredMarkColor)
        }
    }


    /**
     * Sets the title text, prefixed with an asterisk
     * when requested, or hides the title when it is empty.
     **/

    fun setTitle(title: String, showAsterisk: Boolean?) {
        // A null showAsterisk counts as false.
        val isAsteriskRequired = showAsterisk == true
        if (isAsteriskRequired) {
            if (title.isNotEmpty()) {
                // The asterisk goes before the title, after a leading space, so "Size" becomes "
                // *Size".
                binding.tvTitle.setTextWithLineBreaker(" *$title")
            } else {
                // An empty title hides the view whether or not an asterisk was requested.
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
     * Creates and returns a CheckBox,
     * setting various its attributes
     * similar to createChip
     **/

    fun createCheckBox(checkBoxId: Int, item: Elements): CheckBox {
        val checkBox = CheckBox(context).apply {
            id = checkBoxId
            tag = item.label
            // The text is a fixed white from a color resource; only the box tint follows setTheme,
            // through radioButtonBackgroundColor.
            setTextColor(context.getColorResource(R.color.white))
            buttonTintList = radioButtonBackgroundColor
            text = item.label
            // The qualified this picks the component's typeface property; inside apply a plain
            // typeface would refer to the CheckBox's own.
            setTypeface(this@CheckboxComponent.typeface)
        }
        return checkBox
    }
    override fun checkVisibility(): Boolean {
        // Passes checkViewComponentVisibility a callback that stores the result through
        // setComponentVisible, then returns componentVisible as it stands after that call.
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            dataOnlyOnce
        ) { setComponentVisible(it) }
        return componentVisible
    }

    override fun setComponentVisible(isVisible: Boolean) {
        componentVisible = isVisible
    }

    override fun isComponentVisible(): Boolean = componentVisible
    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Validation runs only for required, visible components, and calling checkVisibility here
        // runs checkViewComponentVisibility again.
        if (isRequired && checkVisibility()) {
            if (selectedTags.isEmpty()) {
                // The message appears only if errors is set, has required text and the host allows
                // errors; errorVisible becomes true either way, e.g. before the host has enabled
                // errors.
                if (this::errors.isInitialized && !errors.required.isNullOrEmpty() && getCanComponentShowErrors()) {
                    binding.tvError.text = errors.required
                    binding.tvError.visible()
                    binding.tvError.slideInLeft()
                }
                errorVisible =  true
            } else {
                if (binding.tvError.visibility == View.VISIBLE) {
                    // INVISIBLE rather than GONE keeps the error line's space in the layout.
                    binding.tvError.visibility = View.INVISIBLE
                }
                errorVisible =  false
            }
        }
        return data(
            ViewComponentModel(
                layoutID,
                selectedIds,
                selectedTags,
                null,
                null,
                errorVisible,
                otherOptionSelected,
                otherText,
                false,
                false
            )
        )
    }

}

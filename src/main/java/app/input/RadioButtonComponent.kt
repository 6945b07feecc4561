/*
 * Shows one single-choice form question either as a chip group or as a radio group, chosen per
 * layout by showAsButton, and reports the choice as a ViewComponentModel. setTheme has to run
 * before setAttributes, because building each chip or radio button reads the lateinit colour lists
 * that setTheme fills. setAttributes rebuilds the options and resets the selection fields only
 * when isNewFormRendered is true, then hands this component and its binding to
 * ChipSelectionListener or RadioSelectionListener. emitModel later reads selectedViewerValue,
 * selectedValue and otherText, applies the required rule while visible, and maps the viewer value
 * through values to build the event value.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.databinding2.FormBinding2
import app.dialog.viewmodel.MainFormDialogViewModel
import com.google.android.material.chip.ChipDrawable
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import random.IconTextFormatter
import shape.ShapeAppearanceBuilder

@SuppressLint("ViewConstructor")
class RadioButtonComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isInteractive: Boolean,
    override val type: String,
    private val position: Int
) : BaseViewComponent(context) {
    /**
     * Cached visibility, written by init and by the checkViewComponentVisibility callback through
     * setComponentVisible.
     */
    private var visible: Boolean = false
    /**
     * Starts false, so emitModel never displays the error text until something outside sets this
     * to true.
     */
    override var canComponentShowErrors: Boolean = false

    /**
     * Lookup from viewerValue to defaultValue used by emitModel; when empty, the raw
     * selectedViewerValue is sent instead.
     */
    var values: List<Values> = listOf()
    /**
     * Drives both the required check and eventValue in emitModel; cleared whenever a new form is
     * rendered.
     */
    var selectedViewerValue: String? = null
    var selectedValue: String? = null
    var otherLabel: String? = null
    /**
     * Text typed into the extra option's field, kept current by the TextWatchers and sent as
     * specificValue.
     */
    var otherText: String? = null
    /**
     * Taken from the layout's required flag, so a null flag counts as not required.
     */
    private var required = false
    /**
     * Set true when a required, visible component has no selection and false when it has one; sent
     * as isValidate and otherwise keeps its last value.
     */
    private var errorHidden = false
    /**
     * Left uninitialized when setAttributes gets null errors, which is why emitModel checks
     * isInitialized before reading it.
     */
    lateinit var errors: Errors

    // theme colors
    lateinit var chipAndRadioButtonBackgroundColor: ColorStateList
    /**
     * Each list maps the checked and unchecked states to a colour; all four must be set by
     * setTheme before createChip runs, or reading them throws.
     */
    lateinit var chipAndRadioButtonStrokeColor: ColorStateList
    lateinit var textColor: ColorStateList
    lateinit var chipRippleColor: ColorStateList
    /**
     * Loaded once per component and applied only to radio buttons, not to chips.
     */
    private val typeface: Typeface? =
        ResourcesCompat.getFont(context, R.font.font_awesome_6_pro_solid)

    /*
    * inflated layout holding the chip group and the radio group
    * */
    val binding = FormBinding2.inflate(
        LayoutInflater.from(context), viewGroup, true
    )

    /**
     * Property initializers and init run in declaration order, so binding is already inflated here
     * when checkVisibility reads binding.root.
     */
    init {
        visible = checkVisibility()
    }

    override fun setComponentVisible(isVisible: Boolean) {
        visible = isVisible
    }

    override fun isComponentVisible(): Boolean {
        return visible
    }

    /**
     * Intentionally empty; attachment to a page does not affect this component.
     */
    override fun setComponentAttachedToPage(isAttached: Boolean) {

    }

    // check for visibility based on its logic
    override fun checkVisibility(): Boolean {
        // The callback updates visible through setComponentVisible; the returned value only
        // reflects it if the callback ran before this call returned.
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            isInteractive
        ) { _visible ->
            setComponentVisible(_visible)
        }
        return visible
    }

    // setup required error attributes
    private fun setErrorAttributes(errorData: Errors?) {
        // Null errorData leaves errors unset and the error text unchanged.
        errorData?.let {
            errors = it
            binding.tvError.text = it.required
        }
    }

    /**
     * The chip id is the option index and its tag is the label; the text is the resolved icon and
     * the label combined through a string resource, with a missing icon passed as an empty string.
     */
    private fun createChip(id: Int, elements: Elements): FontAwesomeChip {
        val chipDrawable =
            ChipDrawable.createFromAttributes(context, null, 0, R.style.oblanor_chip_style)
        val chip = FontAwesomeChip(context)
        chip.setChipDrawable(chipDrawable)
        chip.id = id
        chip.tag = elements.label
        val label = chip.context.getString(
            R.string.oblanor_icon_and_text_container,
            IconTextFormatter.resolveIcon(elements.icon ?: ""),
            elements.label
        )
        chip.text = label
        chip.shapeAppearanceModel = ShapeAppearanceBuilder().withCornerSize(8.0f)
        chip.chipBackgroundColor = chipAndRadioButtonBackgroundColor
        chip.chipStrokeColor = chipAndRadioButtonStrokeColor
        chip.setTextColor(textColor)
        chip.chipStrokeWidth = 1f
        chip.rippleColor = chipRippleColor
        return chip
    }

    /**
     * Only the button tint follows the theme; the text colour comes from a fixed colour resource
     * rather than textColor.
     */
    private fun createRadioButton(id: Int, elements: Elements): RadioButton {
        val radioButton = RadioButton(context)
        radioButton.id = id
        radioButton.tag = elements.label
        radioButton.buttonTintList = chipAndRadioButtonStrokeColor
        radioButton.text = elements.label
        radioButton.setTextColor(getColorResource(radioButton.context, R.color.text_color))
        radioButton.typeface = typeface
        return radioButton
    }

    /*
    * Setup chips attributes and creation
    * setup either radio or chip according to show as button field
    * */
    fun setAttributes(
        inputData: LayoutProperties?,
        errorData: Errors?,
        isNewFormRendered: Boolean
    ) {
        // Runs first, so error data is applied even when inputData is null.
        setErrorAttributes(errorData)

        inputData?.let {
            values = it.values
            required = it.required == true
            // Without elements the method returns before touching any views, leaving earlier
            // options in place.
            val elements = it.elements ?: return
            val showAsButton = it.showAsButton == true
            if (showAsButton) {
                // When false, only values and required are refreshed; existing options, listeners
                // and selection stay as they are.
                if (isNewFormRendered) {
                    // Both groups are cleared and the selection fields reset so options or choices
                    // from a previous form, possibly in the other mode, do not carry over.
                    binding.chipGroup.removeAllViews()
                    binding.radioGroup.clearCheck()
                    binding.radioGroup.removeAllViews()
                    selectedViewerValue = null
                    selectedValue = null
                    otherLabel = null
                    otherText = null
                    binding.radioGroup.gone()
                    binding.chipGroup.visible()
                    // Chip ids follow the element index, starting at 0.
                    elements.forEachIndexed { index, chipData ->
                        val chip = createChip(index, chipData)
                        binding.chipGroup.addView(chip)
                    }
                    // Add others element if it is set to true
                    if (it.optionExtra == true) {
                        // A null extraElements list returns from setAttributes here, so the chip
                        // group's selection listener below is not attached either.
                        val extraData = it.extraElements?.get(0) ?: return
                        otherLabel = extraData.label
                        // The extra option's id skips one value: with 3 elements the ids are 0, 1,
                        // 2 and the extra chip gets 4.
                        val chip = createChip(elements.size + 1, extraData)
                        binding.chipGroup.addView(chip)
                        extraData.placeholder.apply {
                            binding.etOtherOptionChip.hint = this
                        }
                        // Only afterTextChanged does work, copying the full field text into
                        // otherText on every edit.
                        binding.etOtherOptionChip.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                            }

                            override fun afterTextChanged(s: Editable?) {
                                otherText = s.toString()
                            }
                        })
                    }
                    // Attached after all chips exist; it receives this component and the binding.
                    binding.chipGroup.setOnCheckedStateChangeListener(
                        ChipSelectionListener(
                            this,
                            binding
                        )
                    )
                }
            } else {
                // Same reset and rebuild as the chip branch, but with the radio group shown and
                // the chip group hidden.
                if (isNewFormRendered) {
                    binding.chipGroup.removeAllViews()
                    binding.radioGroup.clearCheck()
                    binding.radioGroup.removeAllViews()
                    selectedViewerValue = null
                    selectedValue = null
                    otherLabel = null
                    otherText = null
                    binding.chipGroup.gone()
                    binding.radioGroup.visible()
                    elements.forEachIndexed { index, chipData ->
                        val radioButton = createRadioButton(index, chipData)
                        binding.radioGroup.addView(radioButton)
                    }
                    // Add others element if it is set to true
                    if (it.optionExtra == true) {
                        // A null extraElements list returns here, so the radio group listener
                        // below is not attached.
                        val extraData = it.extraElements?.get(0) ?: return
                        otherLabel = extraData.label
                        // Same id rule as the chips: 3 elements give ids 0, 1, 2 and the extra
                        // radio button gets 4.
                        val radioButton = createRadioButton(elements.size + 1, extraData)
                        binding.radioGroup.addView(radioButton)

                        extraData.placeholder.apply {
                            binding.etOtherOptionsRadioGroup.hint = this
                        }
                        binding.etOtherOptionsRadioGroup.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {

                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {

                            }

                            override fun afterTextChanged(s: Editable?) {
                                otherText = s.toString()
                            }
                        })
                    }
                    // RadioGroup reports the checked id; the listener receives this component and
                    // the binding.
                    binding.radioGroup.setOnCheckedChangeListener(
                        RadioSelectionListener(
                            this,
                            binding
                        )
                    )
                }
            }
        }
    }

    override fun emitModel(callbackComponentData: (ViewComponentModel) -> Unit) {
        // Validation runs only for a required, currently visible component; otherwise errorHidden
        // keeps its previous value, false at first.
        if (required) {
            if (checkVisibility()) {
                // Possibility is user does not interact with component
                // hence some flags and values might be null or empty
                // we proceed assuming this state as not having any valid value
                if (selectedViewerValue.isNullOrEmpty() && required) {
                    // The message is shown only when error data was set, has a non-empty required
                    // text and error display is enabled.
                    if (this::errors.isInitialized && !errors.required.isNullOrEmpty() && canComponentShowErrors) {
                        binding.tvError.apply {
                            text = errors.required
                            visible()
                            slideInLeft()
                        }
                    }
                    errorHidden = true
                } else {
                    // A valid selection hides any error shown by an earlier call.
                    if (binding.tvError.isVisible) binding.tvError.gone()
                    errorHidden = false
                }
            }
        }

        // For example, values holding viewerValue "A" with defaultValue "1" and selection "A"
        // gives "1"; no match, or more than one match, gives an empty string.
        val eventValue: String = if (values.isNotEmpty()) {
            val value =
                values.singleOrNull { it.viewerValue == selectedViewerValue }
            value?.defaultValue ?: ""
        } else {
            selectedViewerValue ?: ""
        }

        // isVisible is always true here, whatever the visible field holds.
        val model = ViewComponentModel(
            componentId = layoutID,
            isVisible = true,
            id = selectedValue,
            eventValue = eventValue,
            isValidate = errorHidden,
            specificValue = otherText
        )

        callbackComponentData.invoke(model)
    }

    /**
     * A null theme leaves the colour lists unset, so chips and radio buttons cannot be built
     * afterwards.
     */
    fun setTheme(theme: Theme?) {
        // The checked state uses the theme's selected control colour; the unchecked state uses
        // fixed colours.
        theme?.let { themeData ->
            chipAndRadioButtonBackgroundColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to themeData.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#FFFFFF")
            )
            chipAndRadioButtonStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to themeData.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            textColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to getColorFromHexString("#FFFFFF"),
                intArrayOf(-android.R.attr.state_checked) to getColorFromHexString("#727272")
            )
            // The ripple uses the same theme colour in both states.
            chipRippleColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to themeData.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to themeData.selectedControlColor
            )
            binding.tvError.setTextColor(themeData.requiredMarkColor)
        }
    }

    /**
     * A required title gets a " *" prefix, so "Name" becomes " *Name"; an empty title hides the
     * title view in both cases.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        if (isRequired == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(" *$title")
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
}

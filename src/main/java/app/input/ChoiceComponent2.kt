/*
 * Shows a three-option chip question, keeps the picked option and its score, and reports them to
 * the form through emitModel. setTheme must run with a non-null theme before setAttributes,
 * because createChip reads the lateinit color lists that setTheme fills. setAttributes rebuilds
 * the chips and attaches a ChoiceCheckListener, which writes selectedValue and selectedScore back
 * into this component when a chip is checked. emitModel then checks the required rule against that
 * state, shows or hides the error subtitle, and hands a ViewComponentModel to the caller.
 * Visibility lives in the visible field, which the callback given to checkViewComponentVisibility
 * updates.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.ChipRowBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import random.IconTextFormatter

@SuppressLint("ViewConstructor")
class ChoiceComponent2 @JvmOverloads constructor(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    private val showOnPage: Boolean,
    override val type: String,
    val componentId: Int
) : BaseViewComponent(context) {
    /**
     * Declared before visible, because the visible initializer calls checkVisibility, which reads
     * binding.root; the layout is inflated without being attached to viewGroup.
     */
    val binding: ChipRowBinding = ChipRowBinding.inflate(
        LayoutInflater.from(context),
        viewGroup, false
    )
    /**
     * Written by ChoiceCheckListener; an element with a null value gives an empty string here,
     * which emitModel treats the same as no choice.
     */
    var selectedValue: String? = null
    /**
     * The chip id plus one as a string, from "1" to "3", or null before any choice.
     */
    var selectedScore: String? = null
    var required: Boolean = false
    /**
     * Only recomputed in emitModel when the component is required and visible; otherwise the last
     * result is sent again.
     */
    var errorShown: Boolean = false
    var values: List<Values>? = null
    /**
     * These three color lists are set only by setTheme with a non-null theme, and createChip reads
     * all of them.
     */
    lateinit var customChipStrokeColor: ColorStateList
    lateinit var textColor: ColorStateList
    lateinit var rippleColor: ColorStateList
    var visible = checkVisibility()
    override var canComponentShowErrors: Boolean = false
    lateinit var errors: Errors
    var reverseScore = false

    /**
     * A null errors keeps what was stored before, so errors may stay uninitialized, which
     * emitModel checks before use.
     */
    private fun setErrorAttributes(errors: Errors?) {
        errors?.let {
            this.errors = it
        }
    }


    /**
     * Returns the field visible, which setComponentVisible changes when the extension invokes the
     * callback.
     */
    override fun checkVisibility(): Boolean {
        this.checkViewComponentVisibility(viewModel, layoutID, binding.root, showOnPage) {
            setComponentVisible(it)
        }
        return visible
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Validation runs only for a required, visible component; in every other case the model
        // still goes out with the previous errorShown.
        if (required && checkVisibility()){
            if (
                (selectedValue.isNullOrEmpty() && required)
            ) {
                // errorShown becomes true even when no message can be shown, for example when
                // errors was never set or canComponentShowErrors is false.
                if (::errors.isInitialized) {
                    errors.takeIf { !it.required.isNullOrEmpty() }?.let { er ->
                        if (canComponentShowErrors) {
                            binding.subtitle.run {
                                text = er.required
                                visible()
                                slideInLeft()
                            }
                        }
                    }
                }
                errorShown = true
            }
            else {
                // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
                binding.takeIf { it.subtitle.visibility == View.VISIBLE }?.run {
                    subtitle.visibility = View.INVISIBLE
                }
                errorShown = false
            }

        }
        // Called on every emitModel, whether or not validation ran or passed.
        data.invoke(
            ViewComponentModel(
                layoutID,
                null,
                null,
                selectedScore,
                selectedValue,
                errorShown,
                false,
                null,
                true,
                false,
                null,
                null
            )
        )
    }

    override fun isComponentVisible(): Boolean {
        return visible
    }


    /**
     * The chip id equals the element index, which ChoiceCheckListener relies on to pick the value
     * and score; tag keeps the plain label while the text also carries the resolved icon.
     */
    private fun createChip(id: Int, label: String, icon: String): FontAwesomeChip {
        val chipDrawable = ChipDrawable.createFromAttributes(
            context, null, 0,
            R.style.Widget_MaterialComponents_Chip_Choice
        )
        val chip = FontAwesomeChip(context).apply {
            this.id = id
            setChipDrawable(chipDrawable)
            val chipString =
                resources.getString(
                    R.string.iconchip,
                    IconTextFormatter.resolveIcon(icon),
                    label
                )
            text = chipString
            tag = label
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(4f)
            chipBackgroundColor = customChipStrokeColor
            setTextColor(this@ChoiceComponent2.textColor)
            rippleColor = this@ChoiceComponent2.rippleColor
        }
        return chip
    }

    fun setAttributes(
        properties: LayoutProperties?,
        errors: Errors?,
        isInputEnabled: Boolean
    ) {
        // With input disabled nothing changes, so the existing chips and selection stay.
        if (isInputEnabled) {
            // Clearing chips and selection first means a repeated call neither stacks chips nor
            // keeps an old choice.
            binding.chipGroup.removeAllViews()
            selectedValue = null
            selectedScore = null
            setErrorAttributes(errors)
            properties?.also { p ->
                this.values = p.values
                reverseScore = p.reverseScore ?: false
                required = p.required ?: false
                // also returns the list itself, so the return below fires only when elements is
                // null, and then no listener is attached. The fixed indices read entries 0 to 2,
                // so at least three are needed and any further entries are not shown.
                properties.elements?.also { element ->
                    // With a reversed score the chips are added from the last element to the first
                    if (reverseScore) {
                        // The chip for element 2 is added first here, yet it keeps id 2, so
                        // picking it still gives score "3".
                        for (i in 2 downTo 0) {
                            val chipLabel = element[i].label ?: ""
                            val chipIcon = element[i].icon ?: ""
                            val chip = createChip(i, chipLabel, chipIcon)
                            binding.chipGroup.addView(chip)
                        }
                    } else {
                        for (i in 0..2) {
                            val chipLabel = element[i].label ?: ""
                            val chipIcon = element[i].icon ?: ""
                            val chip = createChip(i, chipLabel, chipIcon)
                            binding.chipGroup.addView(chip)
                        }
                    }
                } ?: return
                // Chip ids match their elements in both orders, so both take the same listener
                // (reversed order named it by its merged name, review.PropertiesChipListener).
                if (reverseScore){
                    binding.chipGroup.setOnCheckedStateChangeListener(
                        ChoiceCheckListener(
                            this,
                            properties
                        )
                    )
                } else{
                    binding.chipGroup.setOnCheckedStateChangeListener(
                        ChoiceCheckListener(
                            this,
                            properties
                        )
                    )
                }

                // Runs after the chips and listener are set, and only when the subtitle is still
                // showing from an earlier check.
                binding.run {
                    if (subtitle.visibility == View.VISIBLE) {
                        rolloutError(subtitle, root)
                    }
                }
            }
        }
    }

    /**
     * Attachment to the page is not tracked by this component.
     */
    override fun setComponentAttachedToPage(isAttached: Boolean) {}

    override fun setComponentVisible(isVisible: Boolean) {
        visible = isVisible
    }

    /**
     * A null theme sets nothing, which leaves the color lists uninitialized for createChip.
     */
    fun setTheme(theme: Theme?) {
        theme?.let {
            // Checked chips take the theme's selectedControlColor as background and unchecked
            // chips a fixed color; the negated state_checked entry matches the unchecked state.
            val chipStrokeColorStateList = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to "#BDBDBD".getColorFromHexString()
            )
            customChipStrokeColor = chipStrokeColorStateList
            val textColorStateList = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to "#FFFFFF".getColorFromHexString(),
                intArrayOf(-android.R.attr.state_checked) to "#212121".getColorFromHexString()
            )
            textColor = textColorStateList
            // The ripple uses selectedControlColor in both states.
            val rippleColorStateList = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to it.selectedControlColor
            )
            rippleColor = rippleColorStateList
            // The error subtitle takes the theme's required-mark color.
            binding.subtitle.setTextColor(theme.requiredMarkColor)

        }
    }

    /**
     * A null required counts as false. A required title "Name" becomes " *Name", and an empty
     * title hides the title view whether required or not.
     */
    fun setTitle(title: String, required: Boolean?) {
        val r = required == true
        if (r) {
            if (title.isNotEmpty()) binding.title.setTextWithLineBreaker(" *$title") else binding.title.gone()
        } else {
            if (title.isNotEmpty()) binding.title.setTextWithLineBreaker(title) else binding.title.gone()
        }
    }
}

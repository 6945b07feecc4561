/*
 * Renders a titled group of single-choice chips from layout properties, tracks which chip is
 * checked and reports it as a form model. setTheme must run with a non-null theme first, because
 * setAttributes reads its lateinit color lists for every chip it builds. setAttributes then
 * rebuilds the chips and installs a listener that updates viewerValue and selectedValue. emitModel
 * later turns these into the emitted value and formValue.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding2.ChipGroupBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.font.FontAwesomeChip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import random.IconTextFormatter
import shape.ShapeAppearanceBuilder

@SuppressLint("ViewConstructor")
class ChoiceComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    internal val viewModel: MainFormDialogViewModel,
    private val checkVisibility: Boolean,
    override val type: String,
    private val position: Int
) : BaseViewComponent(context) {

    /**
     * Inflated straight into viewGroup with attach set to true, so the chip group sits in the
     * parent as soon as the component is constructed.
     */
    val binding: ChipGroupBinding = ChipGroupBinding.inflate(
        LayoutInflater.from(context),
        viewGroup,
        true
    )

    /**
     * These lists are filled only by setTheme with a non-null theme; reading them earlier throws,
     * so the chips built in setAttributes depend on that call having run.
     */
    private lateinit var chipBackgroundColor: ColorStateList
    private lateinit var chipStrokeColor: ColorStateList
    private lateinit var textColor: ColorStateList
    private lateinit var rippleColor: ColorStateList

    /**
     * Index of the checked entry in values, or position when the chip label matches no entry; null
     * when nothing is checked.
     */
    internal var selectedValue: Int? = null
    /**
     * Bare label stored in the checked chip's tag, used to look up the matching Values entry.
     */
    private var viewerValue: String? = null
    private var values: List<Values> = emptyList()

    private var visible: Boolean = false

    override var canComponentShowErrors: Boolean = false

    init {
        // Visibility is resolved once at construction through checkVisibility.
        visible = checkVisibility()
    }

    override fun checkVisibility(): Boolean {
        // The helper reports its result through setComponentVisible; the field is returned after
        // the call, so it includes any update the callback made by then.
        this.checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            checkVisibility
        ) {
            setComponentVisible(it)
        }
        return visible
    }

    override fun setComponentAttachedToPage(attached: Boolean) {
    }

    override fun setComponentVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun isComponentVisible(): Boolean {
        return visible
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // The string template turns a null selection into the text null, so an empty choice emits
        // that text rather than an empty value.
        val selectedValue = "$selectedValue"

        var formValue = ""

        // map the selected viewer value to its default value when values are defined
        if (values.isNotEmpty()) {
            // singleOrNull yields null both for no match and for several entries sharing a
            // viewerValue, leaving formValue empty; e.g. label B with values [A→a, B→b] gives b.
            val v = values.singleOrNull {
                it.viewerValue == viewerValue
            }?.defaultValue

            if (v != null)
                formValue = v
        } else {
            // Without values, the chip label itself is sent as formValue.
            viewerValue?.let {
                formValue = it
            }
        }

        data.invoke(
            ViewComponentModel(
                layoutID = layoutID,
                value = selectedValue,
                formValue = formValue,
                canEmit = true
            )
        )
    }

    fun setAttributes(
        properties: LayoutProperties?,
        errors: Errors?,
        canShow: Boolean,

        ) {
        // When canShow is false, the previous chips and selection are kept unchanged.
        if (!canShow) return

        // Clearing the views and selection first makes repeated calls rebuild from scratch instead
        // of appending duplicate chips or keeping a stale choice.
        binding.chipGroup.removeAllViews()

        viewerValue = null
        selectedValue = null

        properties?.let { props ->
            values = props.values

            with(binding) {
                props.elements?.forEach { e ->
                    val chipDrawable = ChipDrawable.createFromAttributes(
                        context,
                        null,
                        0,
                        R.style.Widget_MaterialComponents_Chip_Choice
                    )

                    // A missing label or icon falls back to empty text so the formatted chip
                    // string still builds.
                    val title = e.label ?: ""
                    val icon = e.icon ?: ""
                    chipGroup.addView(
                        FontAwesomeChip(context).apply {
                            setChipDrawable(chipDrawable)
                            // The tag holds the bare label without the icon text, so the listener
                            // can compare it with Values.viewerValue.
                            tag = title
                            text = context.getString(
                                R.string.chip_label_with_icons,
                                IconTextFormatter.format(icon),
                                title
                            )


                            shapeAppearanceModel = ShapeAppearanceBuilder()
                                .withCornerSize(8f)

                            setChipBackgroundColor(chipBackgroundColor)
                            setChipStrokeColor(chipStrokeColor)
                            chipStrokeWidth = 1f

                            setTextColor(textColor)
                            setRippleColor(rippleColor)

                        }
                    )

                }

                // Only the first checked id is read; e.g. values [A, B] and chip B give
                // selectedValue 1, while a label absent from values gives position.
                chipGroup.setOnCheckedStateChangeListener { group, checkedId ->
                    if (checkedId.isNotEmpty()) {
                        val chip = group.findViewById<Chip>(checkedId[0])

                        viewerValue = chip.tag as String
                        val trueIndex = values.indexOfFirst {
                            it.viewerValue == viewerValue
                        }
                        selectedValue = if (trueIndex >= 0) trueIndex else position

                    } else {
                        // Unchecking clears both fields, so emitModel then sends an empty
                        // formValue.
                        viewerValue = null
                        selectedValue = null
                    }
                }
            }
        }
    }

    fun setTitle(
        title: String,
        isRequired: Boolean?
    ) {
        with(binding) {
            if (isRequired == true) {
                if (title.isNotEmpty()) {
                    // Required fields get the marker placed before the title text.
                    setTextWithLineBreaker(tvTitle, " *$title")
                } else {
                    // An empty title hides the title view in both branches.
                    tvTitle.gone()
                }
            } else {
                if (title.isNotEmpty()) {
                    setTextWithLineBreaker(tvTitle, title)
                } else {
                    tvTitle.gone()
                }
            }
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.let {
            // Checked chips take the theme's selected control color; unchecked ones get a white
            // background and, below, a grey stroke.
            chipBackgroundColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to "#FFFFFF".getColorFromHexString()
            )

            chipStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to "#727272".getColorFromHexString()
            )

            // Text turns white when checked to contrast with the filled background, and grey
            // otherwise.
            textColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to "#FFFFFF".getColorFromHexString(),
                intArrayOf(-android.R.attr.state_checked) to "#727272".getColorFromHexString()
            )

            // The ripple uses the theme color in both states.
            rippleColor = colorStateListOf(
                intArrayOf(android.R.attr.state_checked) to it.selectedControlColor,
                intArrayOf(-android.R.attr.state_checked) to it.selectedControlColor
            )

            binding.title.setTextColor(it.requiredMarkColor)
        }
    }
}

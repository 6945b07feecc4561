/*
 * Shows a themed text field inside a form dialog and reports its text as a view component model.
 * setAttributes fills in the initial text, hint and required flag, and attaches a watcher that
 * stores each edit. emitModel checks for a required field left empty, shows the required message
 * when allowed, and passes the text with an error flag to the callback. Visibility is kept in a
 * flag that the shared visibility check updates through setComponentVisible.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.TextInputBinding
import app.dialog.viewmodel.MainFormDialogViewModel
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
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
internal class TextInputComponent2(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    val isVisibilityCheckEnabled: Boolean,
    override val type: String,
) : BaseViewComponent(context) {
    /**
     * Inflated with attachToRoot true, so the layout is added to viewGroup during construction.
     */
    val binding = TextInputBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    private var isRequired = false
    private var errors: Errors? = null
    private var inputText: String? = null
    /**
     * Goes into every emitted model. It is recomputed only while the field is required and
     * visible, and otherwise keeps its last value, which is false at the start.
     */
    private var hasError = false
    private var boxStrokeColors: ColorStateList? = null
    /**
     * Starts false, so emitModel can flag a missing value without showing any required text until
     * this is set to true.
     */
    override var canComponentShowErrors: Boolean = false
    private var isVisible = false

    init {
        // Runs at construction, before setAttributes, so the flag has a value from the start.
        isVisible = checkVisibility()
    }

    override fun checkVisibility(): Boolean {
        val rootView = binding.root
        // The callback writes isVisible, and that flag is returned; if the callback is not called,
        // the previous value stays.
        checkViewComponentVisibility(viewModel, layoutID, rootView, isVisibilityCheckEnabled) { setComponentVisible(it) }
        return isVisible
    }

    override fun emitModel(data: (viewComponentModel: ViewComponentModel) -> Unit) {
        if (isRequired && checkVisibility()) {
            if (inputText.isNullOrEmpty() && isRequired) {
                // The text is shown only if it is non-empty and errors may be shown. For example,
                // required = "Required" with canComponentShowErrors false still sets hasError but
                // displays nothing.
                val errorHint = errors?.required.takeIf { !it.isNullOrEmpty() && canComponentShowErrors }
                if (errorHint != null) {
                    binding.subtitle.text = errorHint
                    binding.subtitle.visible()
                    binding.subtitle.slideInLeft()
                }
                hasError = true
            } else {
                if (binding.subtitle.visibility == View.VISIBLE) binding.subtitle.gone()
                hasError = false
            }
        }

        // Emitted on every call, valid or not; the text goes in textRating, and the index, label
        // and numeric fields stay null.
        data(ViewComponentModel(layoutID = layoutID, indexesList = null, labelsList = null, numericOrIndexRating = null, textRating = inputText, isSelectionRequiredAndItsEmptyOrNull = hasError, isSingleSelectionView = true))
    }

    override fun isComponentVisible() = isVisible
    override fun setComponentAttachedToPage(attached: Boolean) = Unit
    override fun setComponentVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setAttributes(businessLayoutProps: LayoutProperties?, errors: Errors?) {
        // A null argument keeps the errors set earlier.
        errors?.let { this.errors = it }

        businessLayoutProps?.let { props ->
            props.value?.let { text ->
                binding.input.setText(text)
                // Stored directly because the watcher is added only below and does not see this
                // setText.
                inputText = text
            }

            // A placeholder equal to the string "false" counts as absent and leaves the hint
            // unchanged.
            props.placeholder?.takeIf { !it.equals("false") }?.let { hint ->
                binding.input.hint = hint
            }

            // A missing required value means the field is optional.
            isRequired = props.required ?: false
            // Each call with non-null props adds one more watcher.
            binding.input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    // Every edit stores the text, an empty one as null. Only a non-empty edit rolls
                    // out the error and re-evaluates components.
                    inputText = editable?.toString()?.takeIf { it.isNotEmpty() }
                    if ((editable?.length ?: 0) > 0) {
                        rolloutError(binding.subtitle, binding.root)
                        viewModel.observeComponents()
                    }
                }
            })
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.let {
            // The focused state takes the theme's selected control color, and every other state
            // falls back to the fixed grey.
            boxStrokeColors = colorStateListOf(
                intArrayOf(android.R.attr.state_focused) to it.selectedControlColor,
                intArrayOf() to "#BDBDBD".getColorFromHexString()
            )
            binding.inputLayout.setBoxStrokeColorStateList(boxStrokeColors!!)
            binding.input.setHintTextColor("#BDBDBD".getColorFromHexString())
            binding.subtitle.setTextColor(it.requiredMarkColor)
        }
    }

    fun setTitle(title: String, question: Boolean?) {
        if (question == true) {
            // For a question, a non-empty title gets a " *" prefix; an empty title hides the title
            // view in both branches.
            if (title.isNotEmpty()) binding.title.setTextWithLineBreaker(" *$title")
            else binding.title.gone()
        } else {
            if (title.isNotEmpty()) binding.title.setTextWithLineBreaker(title)
            else binding.title.gone()
        }
    }
}

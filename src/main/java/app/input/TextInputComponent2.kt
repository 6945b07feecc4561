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

/**
 * Visibility comes from checkViewComponentVisibility, which reports back through
 * setComponentVisible.
 */
@SuppressLint("ViewConstructor")
internal class TextInputComponent2(
    context: Context,
    viewGroup: ViewGroup,
    private val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    val isVisibilityCheckEnabled: Boolean,
    override val type: String,
) : BaseViewComponent(context) {
    val binding = TextInputBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    private var isRequired = false
    private var errors: Errors? = null
    private var inputText: String? = null
    private var hasError = false
    private var boxStrokeColors: ColorStateList? = null
    override var canComponentShowErrors: Boolean = false
    private var isVisible = false

    init {
        // This must stay below the isVisible declaration. Initializers run in source order, so an
        // earlier init would have its result reset to false.
        isVisible = checkVisibility()
    }

    override fun getLayoutID(): String = layoutID

    override fun checkVisibility(): Boolean {
        val rootView = binding.root
        // The callback may update isVisible. The return value is whatever isVisible holds after
        // the check, which is the previous value if the callback does not run.
        checkViewComponentVisibility(this, viewModel, layoutID, rootView, isVisibilityCheckEnabled) { setComponentVisible(it) }
        return isVisible
    }

    override fun emitModel(data: (viewComponentModel: ViewComponentModel) -> Unit) {
        // Validation runs only for required, visible components. Otherwise hasError keeps its last
        // value and is emitted unchanged.
        if (isRequired && checkVisibility()) {
            if (inputText.isNullOrEmpty() && isRequired) {
                // The hint is shown only when a non-empty required message exists and errors may
                // be displayed. hasError becomes true either way.
                val errorHint = errors?.required.takeIf { !it.isNullOrEmpty() && canComponentShowErrors }
                if (errorHint != null) {
                    binding.tvError.text = errorHint
                    binding.tvError.visible()
                    binding.tvError.slideInLeft()
                }
                hasError = true
            } else {
                if (binding.tvError.visibility == View.VISIBLE) binding.tvError.gone()
                hasError = false
            }
        }

        // This is emitted on every call, whether or not validation ran.
        data(ViewComponentModel(layoutId = layoutID, stringValue = inputText, isError = hasError, elementId = true))
    }

    override fun isComponentVisible() = isVisible
    override fun setComponentAttachedToPage(attached: Boolean) = Unit
    override fun setComponentVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setAttributes(businessLayoutProps: LayoutProperties?, errors: Errors?) {
        // A null errors argument keeps the previously stored errors.
        errors?.let { this.errors = it }

        businessLayoutProps?.let { props ->
            props.value?.let { text -> binding.etInputText.setText(text) }

            // A placeholder of the literal string "false" means no hint.
            props.placeholder?.takeIf { !it.equals("false") }?.let { hint ->
                binding.etInputText.hint = hint
            }

            isRequired = props.required ?: false
            binding.etInputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    // Only a non-empty edit stores the text, rolls out the error and re-evaluates
                    // components.
                    if ((editable?.length ?: 0) > 0) {
                        inputText = editable?.toString()
                        binding.tvError.rolloutError(binding.root)
                        viewModel.observeComponents()
                    }
                }
            })
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.let {
            // The empty state set matches every state, so it must stay last. A ColorStateList
            // takes the first matching entry.
            boxStrokeColors = colorStateListOf(
                intArrayOf(android.R.attr.state_focused) to it.selectedControlColor,
                intArrayOf() to "#BDBDBD".getColorFromHexString()
            )
            // This was assigned just above in the same block, so it is non-null here.
            binding.inputLayout.setBoxStrokeColorStateList(boxStrokeColors!!)
            binding.etInputText.setHintTextColor("#BDBDBD".getColorFromHexString())
            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    fun setTitle(title: String, question: Boolean?) {
        // A null question is treated like false. An empty title hides the title view in both
        // branches.
        if (question == true) {
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(" *$title")
            else binding.tvTitle.gone()
        } else {
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(title)
            else binding.tvTitle.gone()
        }
    }
}

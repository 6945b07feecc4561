/*
 * Turns one form field into an input view and reports its answer to MainFormDialogViewModel.
 * setAttributes picks the keyboard type for the input format and attaches a matching TextWatcher.
 * Each watcher writes the accepted text, or null, into inputValue and then calls observeComponents
 * on the view model. emitModel later combines inputValue, the required flag and visibility to
 * build a ViewComponentModel and to show or hide the required-error label. setTheme and setTitle
 * only style the field, and setAttributes is meant to run once, because every call adds one more
 * watcher.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding2.InputFieldBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import app.form.model.InputFormat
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
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class TextInputComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    private val animateVisibility: Boolean,
    override val type: String,
) : BaseViewComponent(context) {

    /**
     * Inflated with attachToParent false, so the caller has to add binding.root to the parent
     * itself.
     */
    val binding = InputFieldBinding.inflate(LayoutInflater.from(context), viewGroup, false)

    /**
     * Null means the field is empty or the active watcher rejected the text. Otherwise it holds
     * the raw text exactly as typed.
     */
    var inputValue: String? = null

    private var required: Boolean = false
    /**
     * Becomes true only when emitModel finds the field required, visible and empty. It feeds
     * isSelectionRequiredAndItsEmptyOrNull, and it keeps its last value whenever the field is not
     * required or is hidden.
     */
    private var valid = false

    private var errorDetails: Errors? = null
    /**
     * Stored for setAttributes. EmailWatcher receives its own copy when it is created, so changing
     * this field later does not affect a watcher that is already attached.
     */
    private var observeLifecycle = false

    /**
     * Starts false, so the required error stays hidden until a caller sets canComponentShowErrors
     * to true.
     */
    private var canShowErrors = false

    override var canComponentShowErrors: Boolean
        get() = canShowErrors
        set(value) {
            canShowErrors = value
        }

    /**
     * Assigned only by setTheme with a non-null theme, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boxStrokeColor: ColorStateList

    private var componentVisible: Boolean = checkVisibility()

    override fun isComponentVisible(): Boolean = componentVisible

    override fun setComponentVisible(isVisible: Boolean) {
        componentVisible = isVisible
    }

    // Page attachment has no effect on this component.
    override fun setComponentAttachedToPage(attached: Boolean) {}

    /**
     * The helper's result reaches this component only through the callback. The value returned is
     * whatever componentVisible holds once the helper returns.
     */
    override fun checkVisibility(): Boolean {
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.rootView,
            animateVisibility,
        ) {
            componentVisible = it
        }

        return componentVisible
    }

    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Example: a required, visible field with inputValue null and a required message sets
        // valid to true and slides the message in. Once text is accepted, the label is removed and
        // valid becomes false.
        if (required) {
            if (checkVisibility()) {
                if (inputValue == null) {
                    // The message appears only when it is non-empty and error display has been
                    // enabled. valid is set either way.
                    if (!errorDetails?.required.isNullOrEmpty() && canComponentShowErrors) {
                        binding.labelText.text = errorDetails?.required
                        binding.labelText.visible()
                        binding.labelText.slideInLeft()
                    }
                    valid = true
                } else {
                    if (binding.labelText.isVisible) {
                        binding.labelText.gone()
                    }
                    valid = false
                }
            }
        }

        // Both answer fields carry the same raw text, or null when the active watcher rejected or
        // cleared the input. The answer is always offered to the form's rules.
        data(
            ViewComponentModel(
                layoutID = layoutID,
                indexesList = null,
                labelsList = null,
                numericOrIndexRating = null,
                textRating = inputValue,
                isSelectionRequiredAndItsEmptyOrNull = valid,
                singleInput = inputValue,
                isSingleSelectionView = true,
            )
        )
    }

    /**
     * Call order matters. Error attributes are applied before the format branch, and each call
     * adds another listener to the same EditText.
     */
    fun setAttributes(
        layoutProperties: LayoutProperties?,
        errors: Errors?,
        observeLifecycle: Boolean,
    ) {
        this.observeLifecycle = observeLifecycle
        errors?.let { setErrorAttributes(errors = it) }
        layoutProperties?.let {
            // A missing required flag counts as optional.
            required = it.required ?: false
            val value = binding.inputEditText.text
            when (it.inputFormats) {
                InputFormat.SelectableFormat -> {
                    // Not focusable and TYPE_NULL, so no keyboard opens. Input comes only through
                    // DatePickerClickListener.
                    binding.inputEditText.isFocusable = false
                    binding.inputEditText.inputType = InputType.TYPE_NULL
                    binding.inputEditText.hint = it.placeholder
                    // No text watcher is added in this branch, so typing never triggers
                    // observeComponents here.
                    binding.inputEditText.setOnClickListener(DatePickerClickListener(binding, this))
                }

                InputFormat.EmailFormat -> {
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.inputEditText.hint = it.placeholder
                    binding.inputEditText.addTextChangedListener(
                        EmailWatcher(
                            observeLifecycle,
                            this,
                            binding
                        )
                    )
                }

                InputFormat.NumericFormat -> {
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.inputEditText.hint = it.placeholder
                    binding.inputEditText.addTextChangedListener(NonEmptyWatcher(binding, this))
                }

                InputFormat.PhoneFormat -> {
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_PHONE
                    binding.inputEditText.hint = it.placeholder
                    binding.inputEditText.addTextChangedListener(PhoneWatcher(binding, this))
                }

                InputFormat.TextFormat -> {
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_TEXT
                    binding.inputEditText.hint = it.placeholder
                    binding.inputEditText.addTextChangedListener(OptionalWatcher(binding, this))
                }

                InputFormat.FreeTextFormat -> {
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_TEXT
                    binding.inputEditText.hint = it.placeholder
                    binding.inputEditText.addTextChangedListener(AnyTextWatcher(binding, this))
                }

                // No format leaves the layout's default input type and attaches no watcher, so
                // inputValue stays null.
                null -> {}
            }
        }
        // The launch is skipped when the view has no lifecycle owner yet, for example before it is
        // attached.
        if (observeLifecycle) {
            binding.rootView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                viewModel.observeComponents()
            }
        }
    }

    /**
     * An empty required message makes the label invisible while keeping its space. A non-empty one
     * only sets the text and leaves visibility to emitModel.
     */
    private fun setErrorAttributes(errors: Errors) {
        errorDetails = errors
        if (errors.required.isNullOrEmpty()) {
            binding.labelText.isInvisible = true
        } else {
            val errText = errors.required
            binding.labelText.text = errText
        }
    }

    fun setTheme(theme: Theme?) {
        theme?.let {
            // The focused state uses the theme's control color. The empty state set matches every
            // other state, so it comes after the focused entry.
            boxStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_focused) to it.selectedControlColor,
                intArrayOf() to getColorFromHexString("#BDBDBD")
            )
            binding.inputLayout.setBoxStrokeColorStateList(boxStrokeColor)
            binding.inputEditText.setHintTextColor(getColorFromHexString("#BDBDBD"))
            binding.labelText.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * A required title gets " *" in front, so "Name" becomes " *Name". An empty title hides the
     * helper text whether or not the field is required.
     */
    fun setTitle(title: String, required: Boolean?) {
        if (required == true) {
            title.let {
                if (it.isNotEmpty()) binding.helperText.setTextWithLineBreaker(" *" + it)
                else binding.helperText.gone()
            }
        } else {
            title.let {
                if (it.isNotEmpty()) binding.helperText.setTextWithLineBreaker(it)
                else binding.helperText.gone()
            }
        }
    }

    /**
     * Accepts any non-empty text. On empty text it shows the empty-field error on the EditText and
     * clears inputValue.
     */
    class NonEmptyWatcher(private val binding: InputFieldBinding, private val component: TextInputComponent) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().length > 0) {
                binding.inputEditText.error = null
                component.inputValue = s.toString()
                rolloutError(binding.labelText, binding.rootView)
            } else {
                binding.inputEditText.error = component.context.getString(R.string.empty_field_error)
                component.inputValue = null
            }
            // Runs after both accepted and rejected edits, so the view model re-evaluates on every
            // change.
            component.viewModel.observeComponents()
        }
    }

    /**
     * Accepts text only when the whole string matches Patterns.PHONE. For example, "12" is too
     * short for the digit group and is rejected, while "555-1234" is accepted.
     */
    class PhoneWatcher(private val binding: InputFieldBinding, private val component: TextInputComponent) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().length > 0 && Patterns.PHONE.matcher(s.toString()).matches()) {
                binding.inputEditText.error = null
                component.inputValue = s.toString()
                rolloutError(binding.labelText, binding.rootView)
            } else {
                binding.inputEditText.error =
                    component.context.getString(R.string.invalid_phone_error)
                component.inputValue = null
            }
            // Like the other watchers, it notifies the view model even when the number was
            // rejected.
            component.viewModel.observeComponents()
        }
    }

    /**
     * Has two modes chosen when it is created. In lifecycle mode every edit is forwarded to the
     * view model; otherwise the address is validated here.
     */
    class EmailWatcher(private val observeLifecycle: Boolean, private val component: TextInputComponent, private val binding: InputFieldBinding) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // In lifecycle mode the text goes to updateNotificationEmail, and this watcher neither sets
            // inputValue nor shows an error.
            if (observeLifecycle){
                component.viewModel.updateNotificationEmail(s.toString(), true)
            } else {
                if (s.toString().length > 5 && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                    binding.inputEditText.error = null
                    component.inputValue = s.toString()
                    // Only an accepted address becomes the notification email.
                    component.viewModel.notificationEmail = s.toString()
                    rolloutError(binding.labelText, binding.rootView)
                } else {
                    // A rejected address leaves the previous notificationEmail unchanged.
                    binding.inputEditText.error = component.context.getString(R.string.invalid_email_error)
                    component.inputValue = null
                }
            }
            component.viewModel.observeComponents()
        }
    }

    /**
     * Never shows an error: empty text becomes null and anything else is stored. It reads the
     * EditText directly instead of the Editable argument.
     */
    class OptionalWatcher(private val binding: InputFieldBinding, private val component: TextInputComponent) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val length = binding.inputEditText.text.toString().length
            if (length == 0){
                component.inputValue = null
            } else {
                component.inputValue = binding.inputEditText.text.toString()
                rolloutError(binding.labelText, binding.rootView)
            }
            component.viewModel.observeComponents()
        }
    }

    /**
     * Follows the same rule as OptionalWatcher. Empty text clears inputValue, any other text is
     * stored, and no error is ever set.
     */
    class AnyTextWatcher(private val binding: InputFieldBinding, private val component: TextInputComponent) :
        TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val length = binding.inputEditText.text.toString().length
            if (length == 0){
                component.inputValue = null
            } else {
                component.inputValue = binding.inputEditText.text.toString()
                // The label is passed to rolloutError only when the text is non-empty, which
                // matches the accepted path of the other watchers.
                rolloutError(binding.labelText, binding.rootView)
            }
            component.viewModel.observeComponents()
        }
    }
}

/*
 * Builds a titled dropdown field from layout properties and reports the user's choice as a
 * ViewComponentModel. setAttributes fills the adapter, hint and required flag, and adds a text
 * watcher that records the typed label and its element index and then notifies the view model.
 * emitModel later reads that state, sets or clears the required error, and maps the visible text
 * to a stored value. Visibility is worked out by the visibility helper during construction and can
 * be changed later through setComponentVisible.
 */
package app.input

import com.eldevex.albertheijn.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import app.databinding2.DropdownBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

@SuppressLint("ViewConstructor")
class DropdownComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val shouldCheckVisibility: Boolean,
    override val type: String,
    private val index: Int,
) : BaseViewComponent(context) {

    /**
     * The binding is inflated without being attached to viewGroup. It must be declared before
     * visible, because the initializer of visible reads binding.root.
     */
    val binding: DropdownBinding =
        DropdownBinding.inflate(LayoutInflater.from(context), viewGroup, false)

    /**
     * Attaching to a page has no effect on this component.
     */
    override fun setComponentAttachedToPage(isAttached: Boolean) {
    }

    /**
     * Runs checkVisibility during construction. The stored value depends on whether the helper
     * calls its callback before it returns.
     */
    private var visible: Boolean = checkVisibility()
    private var errors: Errors? = null
    private var isRequired = false
    private var shouldShowErrors = false
    private var userValue: String? = null
    private var userIndex: String? = null
    private var values: List<Values> = emptyList()

    fun setAttributes(
        layoutProperties: LayoutProperties?,
        errors: Errors?,
    ) {
        // A null errors argument keeps the errors already set.
        errors?.let { this.errors = it }
        layoutProperties?.let { properties ->

            values = properties.values

            binding.apply {

                // An empty placeholder becomes a null hint rather than an empty one.
                tilDropDown.hint = properties.placeholder?.takeIf {
                    it.isNotEmpty()
                }

                // A null or empty element list hides the whole input layout. Otherwise each
                // element's label, or "" when the label is null, becomes one dropdown entry.
                properties.elements?.takeIf { it.isNotEmpty() }?.let { elements ->
                    ArrayAdapter(
                        context,
                        R.layout.item_dropdown,
                        elements.map { it.label ?: "" }
                    ).also {
                        setBackgroundColor(Color.WHITE)
                        actvDropDown.setAdapter(it)
                    }
                } ?: run {
                    tilDropDown.gone()
                }

                isRequired = properties.required ?: false

                // Each call to setAttributes registers a further watcher, and the earlier ones
                // stay attached.
                actvDropDown.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int,
                    ) {
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // singleOrNull yields null when no label matches or when two elements
                        // share the label; userIndex is then set to null.
                        properties.elements?.singleOrNull {
                            it.label == actvDropDown.text.toString()
                        }?.index.let {
                            userIndex = it?.toString()
                        }
                        userValue = editable.toString()
                        // Only non-empty text clears the error. Emptying the field leaves any
                        // error as it was.
                        if (userValue.isNullOrEmpty().not()) {
                            tilDropDown.error = null
                        }
                        // The view model is told of the change and given this component's index,
                        // which it uses in shouldAutoPost.
                        viewModel.observeComponents()
                        viewModel.shouldAutoPost(index)
                    }
                })
            }
        }
    }

    override fun emitModel(invoke: (ViewComponentModel) -> Unit) {

        // The error is only changed for required fields. An empty field gets errors.required only
        // when errors exist and error display is enabled; otherwise the current error is kept.
        if (isRequired) {
            if (binding.actvDropDown.text.toString().isEmpty() && isRequired) {
                if (errors != null && shouldShowErrors) {
                    binding.tilDropDown.error = errors!!.required
                }
            } else {
                binding.tilDropDown.error = null
            }
        }

        // With a values table, the visible text is mapped to its stored value. For example, an
        // entry with viewerValue "Yes" and defaultValue "1" turns "Yes" into "1". Text with no
        // unique match gives null, which orEmpty sends as "". Without a table, the raw text is
        // sent.
        val value = if (values.isNotEmpty())
            values.singleOrNull { it.viewerValue == userValue }?.defaultValue
        else userValue

        // The model always carries shouldShowErrors true and isSkipped false, whatever
        // canComponentShowErrors holds.
        invoke.invoke(
            ViewComponentModel(
                layoutID,
                null,
                null,
                fieldValue = userIndex,
                value.orEmpty(),
                isRequired = isRequired,
                extraValue = null,
                shouldShowErrors = true,
                isSkipped = false,
            )
        )
    }

    override fun isComponentVisible(): Boolean {
        return visible
    }

    override fun setComponentVisible(isVisible: Boolean) {
        visible = isVisible
    }

    override var canComponentShowErrors: Boolean
        get() = shouldShowErrors
        set(value) {
            shouldShowErrors = value
        }

    /**
     * The helper reports through the callback, which stores the result in visible. The method
     * returns whatever visible holds at that moment.
     */
    override fun checkVisibility(): Boolean {
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            shouldCheckVisibility,
        ) { isVisible ->
            setComponentVisible(isVisible)
        }
        return visible
    }

    /**
     * Required titles get a " *" prefix, so "Name" is shown as " *Name". An empty title hides the
     * title view in both cases.
     */
    fun setTitle(title: String, required: Boolean?) {
        with(binding) {
            if (required == true) {
                if (title.isNotEmpty()) {
                    tvTitle.setTextWithLineBreaker(" *$title")
                } else {
                    tvTitle.gone()
                }
            } else {
                if (title.isNotEmpty()) {
                    tvTitle.setTextWithLineBreaker(title)
                } else {
                    tvTitle.gone()
                }
            }
        }
    }

    /**
     * A null theme leaves the styling unchanged.
     */
    fun setTheme(theme: Theme?) {
        theme?.let { t ->
            with(binding) {

                val colorSelectedControlNormal = "#BDBDBD".getColorFromHexString()

                // A ColorStateList uses the first entry whose states match. The empty state array
                // matches every state, so it has to come last, or the focused colour would never
                // be used.
                val colorSelectedControl =
                    colorStateListOf(
                        intArrayOf(android.R.attr.state_focused) to t.selectedControlColor,
                        intArrayOf() to colorSelectedControlNormal
                    )

                tilDropDown.run {
                    boxStrokeColorStateList = colorSelectedControl
                    boxBackgroundColor = "#FFFFFF".getColorFromHexString()
                }

                actvDropDown.run {
                    setDropDownBackgroundDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.dropdown_drawable
                        )
                    )
                }

                // The title view's text takes the theme's required-mark colour.
                title.setTextColor(t.requiredMarkColor)

            }
        }
    }
}

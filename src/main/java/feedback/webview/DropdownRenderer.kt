/*
 * Sets up a dropdown element on the survey page and is called as a function of two flags and an
 * optional component. With shouldRecreate true, the given component is cast, given a title, theme,
 * tooltip and attributes, and its root view is added to the page layout. Otherwise a new component
 * is built from the element and configured in the same order. It is then stored in the shared
 * components list under the element id and current language, and the element's block rules go to
 * the view model.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.form.model.ElementModel
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import app.input.BaseViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.DropdownComponent
import app.input.LongClickListener
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class DropdownRenderer(
    private val binding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: FeedbackFormFragment,
    private val index: Int,
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {
    override fun invoke(shouldRecreate: Boolean, state: Boolean, baseViewComponent: BaseViewComponent?) {
        if (shouldRecreate) {
            // Fails with an exception unless a dropdown component is passed; the cast also narrows
            // its type for the lines below.
            baseViewComponent as DropdownComponent
            val dropDownElement = element as ElementModel.Dropdown
            baseViewComponent.apply {
                setTitle(dropDownElement.title, dropDownElement.properties.required)
                setTheme(fragment.theme)
                // Here binding is the dropdown component's binding, because the apply receiver
                // takes precedence over the renderer's field.
                binding.ivTooltip.setTooltip(dropDownElement.tooltip)
                binding.ivTooltip.setOnClickListener(LongClickListener(this))
                // Errors stay null when the form deployment or its text is null.
                setAttributes(
                    properties = dropDownElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                )
            }
            binding.parentLinearLayout.addView(baseViewComponent.binding.root)
        } else {
            val dropDownElement = element as ElementModel.Dropdown
            val id = dropDownElement.id
            val component = DropdownComponent(
                context = fragment.requireContext(),
                viewGroup = fragment.binding!!.parentLinearLayout,
                pageId = dropDownElement.id,
                viewModel = fragment.viewModel,
                hideOnInit = dropDownElement.properties.hideOnInit ?: false,
                typeName = dropDownElement.typeName,
                index = index,
            ).apply {
                setTitle(dropDownElement.title, dropDownElement.properties.required)
                setTheme(fragment.theme)
                binding.ivTooltip.setTooltip(dropDownElement.tooltip)
                binding.ivTooltip.setOnClickListener(LongClickListener(this))
                setAttributes(
                    properties = dropDownElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                )
                // Hidden components are tallied only on creation; recreation leaves
                // hiddenComponentCount unchanged.
                if (!this.checkVisibility()) fragment.viewModel.hiddenComponentCount += 1
            }
            components.add(
                LayoutIDAndViewComponent(
                    id,
                    component,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(dropDownElement.blockRules)
        }
    }
}

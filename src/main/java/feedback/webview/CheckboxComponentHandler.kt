/*
 * Builds or re-attaches a survey page's checkbox question from its element model, called as a
 * function with an update flag, an enabled flag and the component built earlier. Creating styles
 * the new component, counts it if it starts hidden, appends it to the shared components list and
 * passes its block rules to the view model. An update only restyles the existing component and
 * adds its root view to the page again.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.ChoiceLongClickListener
import app.input.CheckboxComponent
import app.model.ElementModel
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class CheckboxComponentHandler(
    private val pageBinding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: TalmeVioFragment
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {

    override fun invoke(isUpdate: Boolean, isEnabled: Boolean, existingComponent: BaseViewComponent?) {
        // The element must be a checkbox element; any other subtype throws a ClassCastException
        // here.
        val checkbox = element as ElementModel.CheckboxElement

        // An existing component is only re-attached; otherwise a new one is built and registered
        if (isUpdate) {
            // Update calls must pass the checkbox built earlier; null or another component type
            // fails at this cast.
            val component = existingComponent as CheckboxComponent
            component.setTheme(fragment.theme)
            component.setTitle(checkbox.title, checkbox.props.required)
            component.binding.ivTooltip.setTooltip(checkbox.tooltip)
            component.binding.ivTooltip.setOnClickListener(ChoiceLongClickListener(component))
            component.setAttributes(
                checkbox.props,
                fragment.viewModel.formDeployment?.text?.errors,
                isEnabled
            )
            pageBinding.parentLinearLayout.addView(component.binding.root)
        } else {
            val component = CheckboxComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                checkbox.layoutId,
                fragment.viewModel,
                checkbox.props.hideOnInit ?: false,
                checkbox.description
            )

            component.setTheme(fragment.theme)
            component.setTitle(checkbox.title, checkbox.props.required)
            component.binding.ivTooltip.setTooltip(checkbox.tooltip)
            component.binding.ivTooltip.setOnClickListener(ChoiceLongClickListener(component))
            // A new checkbox always gets enabled attributes, whereas the update path passes the
            // caller's isEnabled flag.
            component.setAttributes(
                checkbox.props,
                fragment.viewModel.formDeployment?.text?.errors,
                true
            )

            if (!component.checkVisibility()) {
                fragment.viewModel.hiddenComponentCount++
            }

            components += LayoutIDAndViewComponent(checkbox.layoutId, component, fragment.viewModel.currentLanguage)

            fragment.viewModel.addBlockRules(checkbox.blockRules)
        }
    }

}

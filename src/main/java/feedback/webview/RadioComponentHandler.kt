/*
 * Builds or re-attaches a survey page's radio-button question, following the same steps as the
 * checkbox handler, but an early return ends the update path and a position is passed into the new
 * component. A first call styles the component, wires tooltip clicks, counts it if hidden, appends
 * it to the shared list and registers its block rules. An update restyles the existing component
 * and re-adds its view.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.LongClickDelegate
import app.input.RadioButtonComponent
import app.model.ElementModel
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class RadioComponentHandler(
    private val pageBinding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: TalmeVioFragment,
    private val position: Int
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {

    override fun invoke(isUpdate: Boolean, isEnabled: Boolean, existingComponent: BaseViewComponent?) {
        val radio = element as ElementModel.RadioElement
        // Read once and reused for the error texts, the language, the hidden count and the block
        // rules below.
        val viewModel = fragment.viewModel

        // An existing component is only re-attached; otherwise a new one is built and registered
        if (isUpdate) {
            val component = existingComponent as RadioButtonComponent
            component.setTheme(fragment.theme)
            component.setTitle(radio.title, radio.props.required)
            component.binding.ivTooltip.setTooltip(radio.tooltip)
            component.binding.ivTooltip.setOnClickListener(
                LongClickDelegate(component)
            )
            component.setAttributes(radio.props, viewModel.formDeployment?.text?.errors, isEnabled)
            pageBinding.parentLinearLayout.addView(component.binding.root)
            // Returning here keeps the creation steps below from running on updates, so the
            // component is not registered or counted twice.
            return
        }

        val component = RadioButtonComponent(
            fragment.requireContext(),
            fragment.binding.parentLinearLayout,
            radio.layoutId,
            viewModel,
            radio.props.hideOnInit ?: false,
            radio.description,
            position
        )

        component.setTheme(fragment.theme)
        component.setTitle(radio.title, radio.props.required)
        component.binding.ivTooltip.setTooltip(radio.tooltip)
        component.binding.ivTooltip.setOnClickListener(
            LongClickDelegate(component)
        )
        // A new radio component is always enabled here; only updates honour isEnabled.
        component.setAttributes(radio.props, viewModel.formDeployment?.text?.errors, true)

        if (!component.checkVisibility()) {
            viewModel.hiddenComponentCount++
        }

        components += LayoutIDAndViewComponent(radio.layoutId, component, viewModel.currentLanguage)
        viewModel.addBlockRules(radio.blockRules)
    }
}

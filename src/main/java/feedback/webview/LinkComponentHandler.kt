/*
 * Builds or re-attaches a survey page's link item, taking its target from the element's href.
 * Unlike the question handlers it sets only title and attributes, with no theme, tooltip or error
 * texts, and it ignores the enabled flag.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.LinkComponent
import app.model.ElementModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class LinkComponentHandler(
    private val pageBinding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: TalmeVioFragment
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {

    override fun invoke(isUpdate: Boolean, isEnabled: Boolean, existingComponent: BaseViewComponent?) {
        // Fails with a ClassCastException unless the element is a link element.
        val link = element as ElementModel.LinkElement

        // An existing component is only re-attached; otherwise a new one is built and registered
        if (isUpdate) {
            val component = existingComponent as LinkComponent
            component.setTitle(link.title, link.props.required)
            component.setAttributes(link.props)
            pageBinding.parentLinearLayout.addView(component.binding.root)
        } else {
            // A null hideOnInit is treated as not hiding the link at start.
            val component = LinkComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                link.layoutId,
                fragment.viewModel,
                link.props.hideOnInit ?: false,
                link.href
            )

            component.setTitle(link.title, link.props.required)
            component.setAttributes(link.props)

            // Only the creation path touches the hidden count, the components list and the block
            // rules, so later update calls leave them unchanged.
            if (!component.checkVisibility()) {
                fragment.viewModel.hiddenComponentCount++
            }
            components += LayoutIDAndViewComponent(link.layoutId, component, fragment.viewModel.currentLanguage)
            fragment.viewModel.addBlockRules(link.blockRules)
        }

    }

}

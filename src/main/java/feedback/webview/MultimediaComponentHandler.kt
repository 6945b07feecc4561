/*
 * Builds or re-attaches a survey page's multimedia item from its element, passing the element's
 * url to the new component. Like the link handler it sets only title and attributes and never uses
 * the isEnabled flag. A first call registers the component, its hidden state and its block rules,
 * while an update only reapplies title and attributes and adds the existing root view back to the
 * page layout.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.MultimediaComponent
import app.model.ElementModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class MultimediaComponentHandler(
    private val pageBinding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: TalmeVioFragment
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {

    override fun invoke(isUpdate: Boolean, isEnabled: Boolean, existingComponent: BaseViewComponent?) {
        val media = element as ElementModel.MultimediaElement

        // An existing component is only re-attached; otherwise a new one is built and registered
        if (isUpdate) {
            // Update calls must supply the multimedia component built earlier; anything else fails
            // at this cast.
            val component = existingComponent as MultimediaComponent
            component.setTitle(media.title, media.props.required)
            component.setAttributes(media.props)
            pageBinding.parentLinearLayout.addView(component.binding.root)
        } else {
            val component = MultimediaComponent(
                fragment.requireContext(),
                fragment.binding.parentLinearLayout,
                media.layoutId,
                fragment.viewModel,
                media.props.hideOnInit ?: false,
                media.url
            )

            component.setTitle(media.title, media.props.required)
            component.setAttributes(media.props)

            if (!component.checkVisibility()) {
                fragment.viewModel.hiddenComponentCount++
            }

            components += LayoutIDAndViewComponent(media.layoutId, component, fragment.viewModel.currentLanguage)

            fragment.viewModel.addBlockRules(media.blockRules)
        }

    }

}

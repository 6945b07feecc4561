/*
 * Sets up a TitleDescriptionView for an ElementModel.PageStarter, which gets a title and the
 * element's properties but no tooltip, theme or error text. With isRendering true, the caller's
 * view is configured and added to the page's optionsRow. Otherwise a new view is built, counted as
 * hidden if checkVisibility returns false, added to the shared components list, and its block
 * rules go to the view model. readOnly is ignored.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.TitleDescriptionView
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import model.ElementModel

// PageStarterCallback
class PageStarterCallback(
    val binding: SurveyPageBinding,
    val components: MutableList<LayoutIDAndViewComponent>,
    val element: ElementModel,
    val fragment: TalmeVioFragment
) : Function3<Boolean, Boolean, BaseViewComponent?, Unit> {
    override fun invoke(
        isRendering: Boolean,
        readOnly: Boolean,
        viewComponent: BaseViewComponent?
    ) {
        if(isRendering) {
            val titleDescriptionView = viewComponent as TitleDescriptionView
            val elementPageStarter = element as ElementModel.PageStarter
            titleDescriptionView.setTitle(elementPageStarter.title)
            titleDescriptionView.setAttributes(
                elementPageStarter.properties
            )
            binding.optionsRow.addView(
                titleDescriptionView.binding.root
            )
        } else {
            // The cast inside the argument list smart-casts element to PageStarter for the rest of
            // this path, so title and properties below need no cast. A non-PageStarter element
            // throws here, and element.id is read before the cast.
            val titleDescriptionView = TitleDescriptionView(
                fragment.requireContext(),
                fragment.binding!!.optionsRow,
                element.id,
                fragment.viewModel,
                (element as ElementModel.PageStarter).properties.hideOnInit ?: false,
                element.subtitle
            )
            titleDescriptionView.setTitle(element.title)
            titleDescriptionView.setAttributes(
                element.properties
            )
            // A view that fails checkVisibility is still stored in components. It is only counted
            // as hidden.
            if (!titleDescriptionView.checkVisibility()) {
                fragment.viewModel.increaseHiddenComponentCount()
            }
            components.add(
                LayoutIDAndViewComponent(
                    element.id,
                    titleDescriptionView,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(element.blockRules)
        }
    }
}

/*
 * Configures a StarRatingComponent for one ElementModel.StarRating, and invoke's first argument
 * chooses the path. On the rendering path, the caller's component receives title, theme, tooltip
 * and attributes with readOnly forwarded, and its root view is added to the page's optionsRow. On
 * the construction path, a new component is built from the element's id, hideOnInit (null taken as
 * false), subtitle and this callback's position. It is then configured the same way, counted as
 * hidden when checkVisibility returns false, recorded in the shared components list, and its block
 * rules are registered with the view model.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import model.ElementModel
import rating.StarRatingComponent

class StarRatingCallback(
    val binding: SurveyPageBinding,
    val components: MutableList<LayoutIDAndViewComponent>,
    val element: ElementModel,
    val fragment: TalmeVioFragment,
    val position: Int
) : Function3<Boolean, Boolean, BaseViewComponent?, Unit> {
    override fun invoke(
        isRendering: Boolean,
        readOnly: Boolean,
        viewComponent: BaseViewComponent?
    ) {
        if (isRendering) {
            // Throws unless the caller passes a StarRatingComponent and the element is a
            // StarRating.
            val starRatingComponent = viewComponent as StarRatingComponent
            val elementStar = element as ElementModel.StarRating
            starRatingComponent.setTitle(elementStar.title, elementStar.properties.required)
            starRatingComponent.setTheme(fragment.theme)
            starRatingComponent.binding.icon.setTooltip(elementStar.tooltip)
            // The listener captures this component, so a tap toggles only this component's tooltip
            // window.
            starRatingComponent.binding.icon.setOnClickListener {
                starRatingComponent.toggleTooltipWindow(
                )
            }
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            starRatingComponent.setAttributes(elementStar.properties, errorMessage, readOnly)
            binding.optionsRow.addView(
                starRatingComponent.binding.root
            )
        } else {
            val elementStar = element as ElementModel.StarRating
            // Throws if the fragment's binding is null. optionsRow is passed to the constructor,
            // but the view is not added to it here.
            val starRatingComponent = StarRatingComponent(
                fragment.requireContext(),
                fragment.binding!!.optionsRow,
                elementStar.id,
                fragment.viewModel,
                elementStar.properties.hideOnInit ?: false,
                elementStar.subtitle,
                position
            )
            starRatingComponent.setTitle(elementStar.title, elementStar.properties.required)
            starRatingComponent.setTheme(fragment.theme)
            starRatingComponent.binding.icon.setTooltip(elementStar.tooltip)
            starRatingComponent.binding.icon.setOnClickListener {
                starRatingComponent.toggleTooltipWindow(
                )
            }
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            // The third argument is fixed at true on this path, whatever readOnly holds.
            starRatingComponent.setAttributes(elementStar.properties, errorMessage,true)

            if (!starRatingComponent.checkVisibility()) {
                fragment.viewModel.increaseHiddenComponentCount()
            }
            // Each entry pairs the element id with the component and the language current at build
            // time.
            components.add(
                LayoutIDAndViewComponent(
                    elementStar.id,
                    starRatingComponent,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(elementStar.blockRules)
        }
    }
}

/*
 * Prepares a smiley rating element on the survey page through a function of a recreate flag, a
 * state flag and an optional component. The recreate path reuses the given component and reapplies
 * theme, title, tooltip click handling and attributes. It then attaches the component's root view
 * to the page layout without registering anything. The build path constructs a fresh component
 * bound to the fragment and gives it the same setup. It counts the component as hidden when its
 * visibility check fails, records it in the components list and forwards the element's block
 * rules.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.form.model.ElementModel
import app.product.details2.HeaderClickListener
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import app.input.BaseViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.SmileyRatingComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class SmileyRatingRenderer(
    private val binding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: FeedbackFormFragment,
    private val index: Int,
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {
    override fun invoke(shouldRecreate: Boolean, state: Boolean, baseViewComponent: BaseViewComponent?) {
        if (shouldRecreate) {
            // A null or non-smiley component makes this cast throw; otherwise it narrows the type
            // for the calls below.
            baseViewComponent as SmileyRatingComponent
            baseViewComponent.setTheme(fragment.theme)
            val smileyRatingElement = element as ElementModel.SmileyRating
            baseViewComponent.apply {
                setTitle(smileyRatingElement.title, smileyRatingElement.properties.required)
                // Both tooltip calls act on the component's binding, which shadows the renderer's
                // page binding inside apply.
                binding.ivTooltip.setTooltip(smileyRatingElement.tooltip)
                binding.ivTooltip.setOnClickListener(HeaderClickListener(this, 1))
                // barCreation follows the state flag on recreate but is fixed to true when
                // building.
                setAttributes(
                    properties = smileyRatingElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                    barCreation = state,
                )
            }
            binding.parentLinearLayout.addView(baseViewComponent.binding.root)
        } else {
            val smileyRatingElement = element as ElementModel.SmileyRating
            val id = smileyRatingElement.id
            val component = SmileyRatingComponent(
                context = fragment.requireContext(),
                viewGroup = fragment.binding!!.parentLinearLayout,
                pageId = smileyRatingElement.id,
                viewModel = fragment.viewModel,
                hideOnInit = smileyRatingElement.properties.hideOnInit ?: false,
                typeName = smileyRatingElement.typeName,
                index = index,
            ).apply {
                setTheme(fragment.theme)
                setTitle(smileyRatingElement.title, smileyRatingElement.properties.required)
                binding.ivTooltip.setTooltip(smileyRatingElement.tooltip)
                binding.ivTooltip.setOnClickListener(HeaderClickListener(this, 1))
                setAttributes(
                    properties = smileyRatingElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                    barCreation = true,
                )
                if (!this.checkVisibility()) fragment.viewModel.hiddenComponentCount += 1
            }
            components.add(
                LayoutIDAndViewComponent(
                    id,
                    component,
                    fragment.viewModel.currentLanguage
                )
            )
            // Block rules are added only when building, so recreating does not pass them to the
            // view model again.
            fragment.viewModel.addBlockRules(smileyRatingElement.blockRules)
        }
    }
}

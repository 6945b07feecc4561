/*
 * Sets up a bar rating element on the survey page and is called as a plain function of two flags
 * and an optional component. When shouldRecreate is true, it restyles the component it was given
 * and attaches that component's root view to the page layout. Otherwise it builds a new component
 * and configures it the same way, with barCreation always true. It then appends the component to
 * the shared components list and passes the element's block rules to the view model. In both
 * branches the element must be a bar rating element, or the cast throws.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.form.model.ElementModel
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.BarRatingComponent
import app.input.BaseViewComponent
import app.input.ChipClickRelay
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent

class BarRatingRenderer(
    private val binding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: FeedbackFormFragment,
    private val index: Int,
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {
    override fun invoke(shouldRecreate: Boolean, state: Boolean, baseViewComponent: BaseViewComponent?) {
        if (shouldRecreate) {
            // Throws when the argument is null or of another type; after this line the variable is
            // smart-cast for the whole branch.
            baseViewComponent as BarRatingComponent
            baseViewComponent.setTheme(fragment.theme)
            val barRatingElement = element as ElementModel.BarRating
            baseViewComponent.apply {
                setTitle(barRatingElement.title, barRatingElement.properties.required)
                // Inside apply, binding means the component's own binding, not this renderer's
                // page binding.
                binding.ivTooltip.setTooltip(barRatingElement.tooltip)
                binding.ivTooltip.setOnClickListener(ChipClickRelay(this))
                setAttributes(
                    properties = barRatingElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                    barCreation = state,
                )
            }
            binding.parentLinearLayout.addView(baseViewComponent.binding.root)
        } else {
            val barRatingElement = element as ElementModel.BarRating
            val id = barRatingElement.id
            // Needs a non-null fragment binding, or the !! throws; a missing hideOnInit is passed
            // as false.
            val component = BarRatingComponent(
                context = fragment.requireContext(),
                viewGroup = fragment.binding!!.parentLinearLayout,
                pageId = barRatingElement.id,
                oblanorViewModel = fragment.viewModel,
                hideOnInit = barRatingElement.properties.hideOnInit ?: false,
                typeName = barRatingElement.typeName,
                index = index,
            ).apply {
                setTheme(fragment.theme)
                setTitle(barRatingElement.title, barRatingElement.properties.required)
                binding.ivTooltip.setTooltip(barRatingElement.tooltip)
                binding.ivTooltip.setOnClickListener(ChipClickRelay(this))
                setAttributes(
                    properties = barRatingElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                    barCreation = true,
                )
                // Only new components are counted here, so the recreate branch never adds to the
                // hidden count.
                if (!this.checkVisibility()) fragment.viewModel.hiddenComponentCount += 1
            }
            components.add(
                LayoutIDAndViewComponent(
                    id,
                    component,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(barRatingElement.blockRules)
        }
    }
}

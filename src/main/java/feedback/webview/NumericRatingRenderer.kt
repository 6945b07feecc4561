/*
 * Configures a numeric rating element on the survey page and is invoked as a function taking a
 * recreate flag, a state flag and an optional existing component. On recreate it themes the given
 * component and sets its title, tooltip and attributes, with barCreation taken from the state
 * flag. It then adds the component's root to the page's parent layout. On first build it creates
 * the component with the fragment's context, layout and view model and applies the same setup with
 * barCreation true. Finally it registers the component in the components list and adds the
 * element's block rules to the view model.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.form.model.ElementModel
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import app.input.BaseViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.numericrating.NumericRatingComponent
import app.quatetec.tracking.RatingClickListener

class NumericRatingRenderer(
    private val binding: SurveyPageBinding,
    private val components: MutableList<LayoutIDAndViewComponent>,
    private val element: ElementModel,
    private val fragment: FeedbackFormFragment,
    private val index: Int,
) : (Boolean, Boolean, BaseViewComponent?) -> Unit {
    override fun invoke(shouldRecreate: Boolean, state: Boolean, baseViewComponent: BaseViewComponent?) {
        if (shouldRecreate) {
            // Throws unless a numeric rating component is passed in; the following lines rely on
            // the resulting smart cast.
            baseViewComponent as NumericRatingComponent
            baseViewComponent.setTheme(fragment.theme)
            val numericRatingElement = element as ElementModel.NumericRating
            baseViewComponent.apply {
                setTitle(numericRatingElement.title, numericRatingElement.properties.required)
                // Resolves to the component's binding through the apply receiver, not to the page
                // binding field.
                binding.ivTooltip.setTooltip(numericRatingElement.tooltip)
                binding.ivTooltip.setOnClickListener(RatingClickListener(this))
                setAttributes(
                    properties = numericRatingElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                    barCreation = state,
                )
            }
            binding.parentLinearLayout.addView(baseViewComponent.binding.root)
        } else {
            val numericRatingElement = element as ElementModel.NumericRating
            val id = numericRatingElement.id
            // hideOnInit defaults to false when the element leaves it null; a null fragment
            // binding makes the !! throw.
            val component = NumericRatingComponent(
                context = fragment.requireContext(),
                viewGroup = fragment.binding!!.parentLinearLayout,
                pageId = numericRatingElement.id,
                viewModel = fragment.viewModel,
                hideOnInit = numericRatingElement.properties.hideOnInit ?: false,
                typeName = numericRatingElement.typeName,
                index = index,
            ).apply {
                setTheme(fragment.theme)
                setTitle(numericRatingElement.title, numericRatingElement.properties.required)
                binding.ivTooltip.setTooltip(numericRatingElement.tooltip)
                binding.ivTooltip.setOnClickListener(RatingClickListener(this))
                setAttributes(
                    properties = numericRatingElement.properties,
                    errors = fragment.viewModel.formDeployment?.text?.errors,
                    barCreation = true,
                )
                if (!this.checkVisibility()) fragment.viewModel.hiddenComponentCount += 1
            }
            // Each created component is stored with the element id and the language that is
            // current at build time.
            components.add(
                LayoutIDAndViewComponent(
                    id,
                    component,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(numericRatingElement.blockRules)
        }
    }
}

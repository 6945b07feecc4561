/*
 * Handles a text-area question by configuring a CommonFragments component for an
 * ElementModel.TextArea. With isRendering true, the component passed in gets its title, theme,
 * tooltip and attributes, and its root view joins the page's optionsRow. With false, a new
 * component is created and configured the same way, then counted in the view model's hidden total
 * if checkVisibility returns false. It is also stored in the shared components list, and its block
 * rules are registered. readOnly is not read, and setAttributes receives only the properties and
 * the error texts.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.CommonFragments
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import model.ElementModel

class TextAreaCallback(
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
        if (isRendering) {
            // Throws if the caller's component is not a CommonFragments, including when it is
            // null, or if the element is not a TextArea.
            val questionComponent = viewComponent as CommonFragments
            val elementQuestion = element as ElementModel.TextArea
            questionComponent.setTitle(elementQuestion.title, elementQuestion.properties.required)
            questionComponent.setTheme(fragment.theme)
            questionComponent.binding.icon.setTooltip(elementQuestion.tooltip)
            questionComponent.binding.icon.setOnClickListener {
                questionComponent.toggleTooltipWindow(
                )
            }
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            // The error texts are null whenever formDeployment or its text is null.
            questionComponent.setAttributes(elementQuestion.properties, errorMessage)
            binding.optionsRow.addView(
                questionComponent.binding.root
            )
        } else {
            val elementQuestion = element as ElementModel.TextArea
            // Requires fragment.binding to be non-null. No position is passed to this constructor.
            val questionComponent = CommonFragments(
                fragment.requireContext(),
                fragment.binding!!.optionsRow,
                elementQuestion.id,
                fragment.viewModel,
                elementQuestion.properties.hideOnInit ?: false,
                elementQuestion.subtitle,
            )
            questionComponent.setTitle(elementQuestion.title, elementQuestion.properties.required)
            questionComponent.setTheme(fragment.theme)
            questionComponent.binding.icon.setTooltip(elementQuestion.tooltip)
            questionComponent.binding.icon.setOnClickListener {
                questionComponent.toggleTooltipWindow(
                )
            }
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            questionComponent.setAttributes(elementQuestion.properties, errorMessage)
            // The check runs after title, theme and attributes are set. A false result adds one to
            // the view model's hidden count.
            if (!questionComponent.checkVisibility()) {
                fragment.viewModel.increaseHiddenComponentCount()
            }
            components.add(
                LayoutIDAndViewComponent(
                    elementQuestion.id,
                    questionComponent,
                    fragment.viewModel.currentLanguage
                )
            )

            // Block rules are registered only on the construction path, never while rendering.
            fragment.viewModel.addBlockRules(elementQuestion.blockRules)
        }
    }
}

/*
 * Builds or fills in a ChoiceComponent for one ElementModel.Choice, and the first argument of
 * invoke picks the path. With isRendering true, it configures a component handed in by the caller
 * and adds its root view to the page's optionsRow. Otherwise it constructs a new component,
 * records it in the shared components list with the element id and current language, counts it as
 * hidden when checkVisibility fails, and passes the element's block rules to the fragment's view
 * model. As a Function3, the class fits anywhere a (Boolean, Boolean, BaseViewComponent?) -> Unit
 * is expected.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.ChoiceComponent
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import model.ElementModel

class CategoryComponentCallback(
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
            // Both casts throw unless the caller passes a ChoiceComponent and the element is a
            // Choice. A null viewComponent also fails this cast.
            val choiceComponent = viewComponent as ChoiceComponent
            val elementChoice = element as ElementModel.Choice
            choiceComponent.setTitle(elementChoice.title, elementChoice.properties.required)
            choiceComponent.binding.icon.setTooltip(elementChoice.tooltip)
            choiceComponent.binding.icon.setOnClickListener {
                choiceComponent.toggleTooltipWindow(
                )
            }
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            choiceComponent.setAttributes(elementChoice.properties, errorMessage, readOnly)
            binding.optionsRow.addView(
                choiceComponent.binding.root
            )
        }else {
            val elementChoice = element as ElementModel.Choice
            // The new component gets fragment.binding's optionsRow as its parent, which throws if
            // that binding is null. This path never adds the view to the layout.
            val choiceComponent = ChoiceComponent(
                fragment.requireContext(),
                fragment.binding!!.optionsRow,
                elementChoice.id,
                fragment.viewModel,
                elementChoice.properties.hideOnInit ?: false,
                elementChoice.subtitle,
                position
            )
            choiceComponent.setTheme(fragment.theme)
            choiceComponent.setTitle(elementChoice.title, elementChoice.properties.required)
            choiceComponent.binding.icon.setTooltip(elementChoice.tooltip)
            choiceComponent.binding.icon.setOnClickListener {
                choiceComponent.toggleTooltipWindow(
                )
            }
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            // On this path the third argument is fixed at true, whatever readOnly holds.
            choiceComponent.setAttributes(elementChoice.properties, errorMessage,true)

            if (!choiceComponent.checkVisibility()) {
                fragment.viewModel.increaseHiddenComponentCount()
            }
            // The same list collects every constructed component, each paired with its element id
            // and the language current at build time.
            components.add(
                LayoutIDAndViewComponent(
                    elementChoice.id,
                    choiceComponent,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(elementChoice.blockRules)
        }
    }
}

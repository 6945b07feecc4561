/*
 * Wires a ContactComponent to one ElementModel.Contact. With isRendering true, it configures a
 * component supplied by the caller and attaches it to the page's optionsRow; otherwise it
 * constructs a new one. Both paths set title, theme, tooltip and a ContactClickListener on the
 * clear icon, then pass the contact elements, the deployment's error texts and the business-only
 * flag to setAttributes. Only the construction path appends a LayoutIDAndViewComponent to the
 * shared components list, raises the hidden count when checkVisibility returns false, and adds the
 * block rules. Neither path reads readOnly.
 */
package feedback.webview

import app.databinding2.SurveyPageBinding
import app.input.BaseViewComponent
import app.input.ContactClickListener
import app.input.ContactComponent
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import model.ElementModel

// contact
class ContactCallback(
    val binding: SurveyPageBinding,
    val components: MutableList<LayoutIDAndViewComponent>,
    val element: ElementModel,
    val fragment: TalmeVioFragment
) : Function3<Boolean, Boolean, BaseViewComponent?, Unit>{
    override fun invoke(
        isRendering: Boolean,
        readOnly: Boolean,
        viewComponent: BaseViewComponent?
    ) {
        if (isRendering) {
            // Throws if the element is not a Contact or the caller's component is not a
            // ContactComponent, including when it is null.
            val elementContact = element as ElementModel.Contact
            val contactComponent = viewComponent as ContactComponent
            contactComponent.setTitle(elementContact.title, elementContact.properties.required)
            contactComponent.setTheme(fragment.theme)
            contactComponent.binding.clearIcon.setTooltip(elementContact.tooltip)
            // The clear icon carries both the tooltip and a ContactClickListener built around this
            // same component.
            contactComponent.binding.clearIcon.setOnClickListener(
                ContactClickListener(
                    contactComponent
                )
            )
            val errorMessage = fragment.viewModel.formDeployment?.text?.errors
            // A null businessOnly is passed as false. The error texts are null when formDeployment
            // or its text is null.
            contactComponent.setAttributes(
                elementContact.properties.contactElements,
                errorMessage,
                elementContact.properties.businessOnly ?: false
            )

            binding.optionsRow.addView(
                contactComponent.binding.root
            )
        } else {
            val elementContact = element as ElementModel.Contact
            // Requires a non-null fragment.binding. subtitle is passed by name, and no position is
            // given here, unlike the choice and star rating callbacks.
            val contactComponent = ContactComponent(
                fragment.requireContext(),
                fragment.binding!!.optionsRow,
                elementContact.id,
                fragment.viewModel,
                elementContact.properties.hideOnInit ?: false,
                subtitle =  elementContact.subtitle
            )
            contactComponent.setTitle(elementContact.title, elementContact.properties.required)
            contactComponent.setTheme(fragment.theme)
            contactComponent.binding.clearIcon.setTooltip(elementContact.tooltip)
            contactComponent.binding.clearIcon.setOnClickListener(
                ContactClickListener(
                    contactComponent
                )
            )
            val errorMessage =
                fragment.viewModel.formDeployment?.text?.errors
            contactComponent.setAttributes(
                elementContact.properties.contactElements,
                errorMessage,
                elementContact.properties.businessOnly ?: false
            )
            // Each construction call adds one to the hidden count when this check fails, so
            // building the same element twice counts it twice.
            if (!contactComponent.checkVisibility()) {
                fragment.viewModel.increaseHiddenComponentCount()
            }
            components.add(
                LayoutIDAndViewComponent(
                    elementContact.id,
                    contactComponent,
                    fragment.viewModel.currentLanguage
                )
            )
            fragment.viewModel.addBlockRules(elementContact.blockRules)
        }
    }
}

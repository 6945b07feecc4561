package zalbebex.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * A tap on a flex page form's submit button (sent once the form went out): the page, the form and
 * the button's text.
 */
class FormButtonClickEvent(
    pageName: String?,
    formName: String,
    buttonText: String,
) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent =
        AnalyticsComponent(
            section = AnalyticsComponent.Section.BloomreachCms,
            componentType = AnalyticsComponent.ComponentType.Form2,
            subType = AnalyticsComponent.SubType.SubTypeButton,
            innerText = buttonText,
            title = pageName,
            additionalInfo = formName,
        )
}

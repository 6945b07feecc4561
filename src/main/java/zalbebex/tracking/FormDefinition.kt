/*
 * Describes a form view as a ComponentInteraction: a ViewAction on a Form2 component in a fixed
 * section. The label becomes the title, which may be null, and the form id becomes the additional
 * info.
 */
package zalbebex.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class FormDefinition(
    label: String?,
    formId: String,
) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ViewAction

    override val component: AnalyticsComponent =
        AnalyticsComponent(
            section = AnalyticsComponent.Section.BloomreachCms,
            componentType = AnalyticsComponent.ComponentType.Form2,
            title = label,
            additionalInfo = formId,
        )
}

/*
 * Describes opening a theme page through two analytics interfaces at once: a custom click event
 * with parameters and a component interaction. Both build the same slug from the title, so the
 * action description and the target path name the same theme.
 */
package app.analytics.events4

import my.ActionDescriptionParam
import my.AnalyticsEvent2
import my.AppSection
import my.EventName
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam
import my.ActionType
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.helpers.toSlug
import java.time.Instant

class ThemePage(title: String) : AnalyticsEvent2, ComponentInteraction {
    override val name = EventName.CUSTOM_EVENT_1

    override val section = AppSection.OBLAVIK

    override val actionType = ActionType.CLICK

    /**
     * The time is captured once, when the object is built, so it records construction time and not
     * send time.
     */
    override val timestamp = Instant.now().toEpochMilli()

    /**
     * The parameter order is fixed, with the interaction type first and then the description.
     */
    override val params: List<EventParam<*>> = listOf(
        InteractionTypeParam(InteractionKind.INTERACTION),
        ActionDescriptionParam("themas/${title.toSlug()}"),
    )

    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.ClickAction

    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikHome,
            componentType = AnalyticsComponent.ComponentType.ThemePageEntryPoint,
            subType = AnalyticsComponent.SubType.SubTypeLink,
            innerText = title,
            title = "Themepages",
            subTitle = null,
            targetUrl = "/recepten/themas/${title.toSlug()}",
            additionalInfo = null,
        )
}

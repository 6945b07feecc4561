package app.analytics.events4

import app.analytics.context.AnalyticsContext
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import my.AnalyticsEvent
import tracking.AnalyticsEventType
import app.analytics.tracking.RecipeId
import app.analytics.tracking.ScreenTrackable

/**
 * Serves both as a screen view and as a view interaction for one recipe card.
 */
class RecipeCardPage(
    recipeId: Long
) : ComponentInteraction, AnalyticsEvent, ScreenTrackable {

    /**
     * The Long is kept as a string id and exposed as the analytics context.
     */
    private val recipeId = RecipeId(recipeId.toString())

    override val eventType: AnalyticsEventType
        get() = AnalyticsEventType.SCREEN_VIEW

    override val analyticsContext: AnalyticsContext
        get() = this.recipeId

    override val action: ComponentInteraction.ActionType
        get() = ComponentInteraction.ActionType.ViewAction

    // Built in the constructor, where recipeId is still the Long parameter
    override val component: AnalyticsComponent = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.WhatsForDinner,
            section = AnalyticsComponent.Section.OblavikHome,
            componentType = AnalyticsComponent.ComponentType.RichContent,
            subType = null,
            innerText = null,
            title = "Recipecard",
            subTitle = null,
            targetUrl = null,
            additionalInfo = recipeId.toString(),
        )
}

/*
 * Describes a recipe card view in two ways: as a component view and as a screen-tracking event
 * keyed by the recipe. The Long id is kept as a text identifier for screen tracking, and the same
 * text is also written into the component's additionalInfo.
 */
package app.analytics.events4

import B3.AnalyticsContext
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventType
import app.tracking6.DescriptionIdentifier as RecipeId
import app.tracking6.ScreenTrackable

class RecipeCardPage(
    recipeId: Long
) : ComponentInteraction, AnalyticsEvent, ScreenTrackable {

    /**
     * For 42L this holds RecipeId("42"), which is the value getIdentifier returns, while
     * additionalInfo gets "42".
     */
    private val recipeId = RecipeId(recipeId.toString())

    /**
     * This is always a screen view, whatever recipe is shown.
     */
    override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW

    override fun getIdentifier(): AnalyticsContext = this.recipeId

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

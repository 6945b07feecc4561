/*
 * Builds one screen-view analytics event for a recipe card from a recipe id. The id string is used
 * both as the event identifier and as the last argument of the component. All values are fixed in
 * the constructor, and the overrides return the same instances on every call.
 */
package app.analytics4

import B3.AnalyticsContext
import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.tracking6.AnalyticsEvent
import tracking.AnalyticsEventType
import app.tracking6.DescriptionIdentifier as IdentifierAnalyticsContext
import app.tracking6.ScreenTrackable

class RecipeCardAnalytics(recipeId: Long) : ComponentInteraction, AnalyticsEvent,
    ScreenTrackable {

    /**
     * The id is turned to text once, so 42 becomes "42". The same text goes into analyticsData
     * below.
     */
    private val recipeIdentifier = IdentifierAnalyticsContext(recipeId.toString())
    private val pageContext = ComponentInteraction.ActionType.ViewAction
    private val analyticsData = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.WhatsForDinner,
        AnalyticsComponent.Section.Search,
        AnalyticsComponent.ComponentType.RichContent,
        null,
        null,
        "Recipecard",
        null,
        null,
        recipeId.toString()
    )

    /**
     * The event is typed as a screen view, while the action below is ViewAction.
     */
    override fun getIdentifierSource(): AnalyticsEventType = AnalyticsEventType.SCREEN_VIEW

    override val component: AnalyticsComponent get() = analyticsData

    override val action: ComponentInteraction.ActionType get() = pageContext

    override fun getIdentifier(): AnalyticsContext = recipeIdentifier
}

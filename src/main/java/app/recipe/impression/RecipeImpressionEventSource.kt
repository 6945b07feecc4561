/*
 * Turns each batch of recipe impressions into one promotion-view event per impression plus one
 * list event for the whole batch, so n impressions give n + 1 events, and an empty batch still
 * gives one list event.
 */
package app.recipe.impression

import app.tracking6.AnalyticsChangeTracker
import app.tracking6.BatchedEventTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker

class RecipeImpressionEventSource(
    eventFactory: AnalyticsChangeTracker,
    eventTracker: EventTracker,
) : BatchedEventTracker<RecipeImpressionEventModel>(
    eventFactory,
    eventTracker,
) {
    override fun toEvents(impressions: List<RecipeImpressionEventModel>): List<AnalyticsEvent> {
        return impressions.map(::ViewRecipeImpressionEvent) + RecipeImpressionListEvent(impressions)
    }
}

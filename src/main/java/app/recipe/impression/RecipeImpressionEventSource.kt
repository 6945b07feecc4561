package app.recipe.impression

import events.EventFactory
import events.EventSource
import app.tracking6.EventTracker

class RecipeImpressionEventSource(
    eventFactory: EventFactory,
    eventTracker: EventTracker,
) : EventSource<List<RecipeImpressionEventModel>>(
    eventFactory,
    eventTracker,
) {
    override fun createEvents(impressions: List<RecipeImpressionEventModel>): List<Any> {
        // Emits one per-item event for each impression, then one list event covering them all, so
        // n impressions give n + 1 events.
        return impressions.map(::ViewRecipeImpressionEvent) + RecipeImpressionListEvent(impressions)
    }
}

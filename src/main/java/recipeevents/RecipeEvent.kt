package recipeevents

import app.tracking6.AnalyticsEvent

/**
 * The recipe builder's save of a member's own recipe: a new recipe, or one taken from a website
 * (its host name).
 */
sealed class RecipeEvent : AnalyticsEvent {
    class New : RecipeEvent()

    data class FromScraper(val hostName: String?) : RecipeEvent()
}

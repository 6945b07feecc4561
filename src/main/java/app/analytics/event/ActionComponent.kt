package app.analytics.event

import app.tracking6.AnalyticsEvent

/**
 * A recipe interaction for the server analytics: what was done ([action]) and with which recipes
 * ([recipes]); sent as a RECIPE event.
 */
interface ActionComponent : AnalyticsEvent {
    val action: ActionComponentType

    val recipes: List<Action2>

    /**
     * The recipe actions, one for each action of the server analytics' RecipeAction.
     */
    enum class ActionComponentType {
        UPDATE_SERVING_SIZE,
        RATE_RECIPE,
        ADD_FAVORITE,
        REMOVE_FAVORITE,
        CLICK_FAVORITE_ICON,
        MOVE_FAVORITE,
        VIEW_RECIPE_LIST,
        SELECT_RECIPE,
        VIEW_RECIPE,
        OPEN_RECIPE_VARIANT,
        SELECT_RECIPE_VARIANT,
    }
}

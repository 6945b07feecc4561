/*
 * Translates app-side recipe analytics into the events2 schema. One function maps each action
 * component type to a RecipeAction, and the other copies an Action2 into a RecipeInfoV3. Both are
 * pure and share no state, so callers may use them in any order.
 */
package app.mapper

import analytics.events2.ContentType
import analytics.events2.RecipeAction
import analytics.events2.RecipeInfoV3
import app.analytics.event.Action2
import app.analytics.event.ActionComponent

fun ActionComponent.ActionComponentType.toActionType(): RecipeAction {
    return when (this) {
        ActionComponent.ActionComponentType.UPDATE_SERVING_SIZE -> RecipeAction.UPDATING_SERVING_SIZE
        ActionComponent.ActionComponentType.RATE_RECIPE -> RecipeAction.RATE_RECIPE
        ActionComponent.ActionComponentType.ADD_FAVORITE -> RecipeAction.ADD_FAVORITE
        ActionComponent.ActionComponentType.REMOVE_FAVORITE -> RecipeAction.REMOVE_FAVORITE
        // This is the only mapping whose names differ: clicking the favorite icon is reported as
        // INITIALIZE_FAVORITE, not as an add or a remove.
        ActionComponent.ActionComponentType.CLICK_FAVORITE_ICON -> RecipeAction.INITIALIZE_FAVORITE
        ActionComponent.ActionComponentType.MOVE_FAVORITE -> RecipeAction.MOVE_FAVORITE
        ActionComponent.ActionComponentType.VIEW_RECIPE_LIST -> RecipeAction.VIEW_RECIPE_LIST
        ActionComponent.ActionComponentType.SELECT_RECIPE -> RecipeAction.SELECT_RECIPE
        ActionComponent.ActionComponentType.VIEW_RECIPE -> RecipeAction.VIEW_RECIPE
        ActionComponent.ActionComponentType.OPEN_RECIPE_VARIANT -> RecipeAction.OPEN_RECIPE_VARIANT
        ActionComponent.ActionComponentType.SELECT_RECIPE_VARIANT -> RecipeAction.SELECT_RECIPE_VARIANT
    }
}
/**
 * Copies the fields one by one, but increments pageRowIndex and listIndex, so an index of 0 is
 * reported as position 1; a null index and a null origin stay null.
 */
fun Action2.toRecipeItem(): RecipeInfoV3 = RecipeInfoV3(
    id = recipeId,
    idType = trackingMode?.let {
        // A null trackingMode gives a null idType; otherwise the chosen ContentType's type value
        // is sent.
        when (it) {
            Action2.TrackingMode.WITH_VIDEO -> ContentType.VIDEO
            Action2.TrackingMode.REGULAR -> ContentType.REGULAR
        }.let { it.type }
    },
    name = name,
    listPositionOnPage = pageRowIndex?.inc(),
    listName = listName,
    positionInList = listIndex?.inc(),
    listType = listType,
    totalTimeInMinutes = totalTime,
    course = course,
    tags = tags,
    caloriesInKcal = calories,
    isSponsored = sponsored,
    averageRating = averageRating,
    userRating = rating,
    origin = origin?.value
)

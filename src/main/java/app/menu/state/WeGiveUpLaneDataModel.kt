package app.menu.state

import app.model.RecipeFilter

/**
 * Lane data holding the filters shown in the we-give-up lane, in list order.
 */
data class WeGiveUpLaneDataModel(val weGiveUpModels: List<RecipeFilter>) : LaneDataModel

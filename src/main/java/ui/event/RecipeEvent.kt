/*
 * Represents recipe interactions: marking a recipe as a favourite, and clicking one at a given
 * position within a titled lane.
 */
package ui.event

import app.recipe2.RecipeModelViewData

sealed interface RecipeEvent : UiEvent {
    data class RecipeAddToFavoritesEvent(
        val recipe: RecipeModelViewData,
    ) : RecipeEvent {
        override fun toString(): String {
            return "RecipeAddToFavoritesEvent(recipe=$recipe)"
        }
    }

    data class RecipeClickEvent(
        val position: Int,
        val recipe: RecipeModelViewData,
        val laneTitle: String,
    ) : RecipeEvent {
        /**
         * Folds recipe, laneTitle and position together with multiplier 31. For example, hashes 1
         * and 2 with position 3 give (1 * 31 + 2) * 31 + 3 = 1026.
         */
        override fun hashCode(): Int {
            return (recipe.hashCode() * 31 + laneTitle.hashCode()) * 31 + position
        }

        override fun toString(): String {
            return "RecipeClickEvent(" +
                "recipe=$recipe, " +
                "laneTitle=$laneTitle, " +
                "position=$position" +
                ")"
        }
    }
}

package app.home.lanes

import com.eldevex.albertheijn.R

import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.recipe2.RecipeModelViewData

public sealed class RecipesLaneState(
    public val isVisible: Boolean = true,
    public val isEnabled: Boolean = false,
    public val text: UiText = RawString(""),
) : LaneViewData {
    /**
     * Same for every state, separate from the per-state text.
     */
    public val emptyMessage: ResourceString = ResourceString(R.string.common_comingSoon)

    /**
     * Default for every state except LoggedIn: six placeholder images, matching the six slots
     * LoggedIn pads to.
     */
    public open val items: List<Any> = listOf(
        R.drawable.img_place_placeholder_cooking,
        R.drawable.img_place_placeholder_cooking_1,
        R.drawable.img_place_placeholder_cooking_2,
        R.drawable.img_place_placeholder_cooking_3,
        R.drawable.img_place_placeholder_cooking_4,
        R.drawable.img_place_placeholder_cooking_5,
    ).map { RecipePlaceholderViewData(it) }

    /**
     * The only state that overrides items. With 2 recipes, items is those 2 plus 4 EmptySlot; 6 or
     * more recipes add no slots.
     */
    public data class LoggedIn(
        public val recipes: List<RecipeModelViewData>,
    ) : RecipesLaneState(
        isVisible = false,
        isEnabled = true,
    ) {
        // Pads the recipes with empty slots up to six items.
        override val items: List<Any> = recipes + (recipes.size until 6).map { EmptySlot }
    }

    public object SignedOutState : RecipesLaneState(
        text = ResourceString(R.string.menu_myRecipes_loggedOut_emptyText),
    )

    /**
     * Represents the state any anonymous users will see on the "my recipes" lanes.
     */
    public data object Anonymous : RecipesLaneState(
        text = ResourceString(R.string.menu_myRecipes_anonymous_emptyText),
    )

    /**
     * Represents the state of a logged in user whose recipes failed to load.
     */
    public object ErrorState : RecipesLaneState(
        text = ResourceString(R.string.menu_myRecipes_loggedIn_error_emptyText),
    )
}

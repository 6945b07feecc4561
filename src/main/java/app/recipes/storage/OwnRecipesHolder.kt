/*
 * Shared state flow of own recipes, starting null until a list is set.
 */
package app.recipes.storage

import app.model.RecipeModel
import kotlinx.coroutines.flow.MutableStateFlow

public class OwnRecipesHolder {
    public val state: MutableStateFlow<ArrayList<RecipeModel>?> = MutableStateFlow(null)
}

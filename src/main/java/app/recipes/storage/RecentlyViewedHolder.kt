/*
 * Shared state flow of recently viewed recipe categories, null until a list is set.
 */
package app.recipes.storage

import app.model.RecipeCategoryModel
import kotlinx.coroutines.flow.MutableStateFlow

public class RecentlyViewedHolder {
    public val state: MutableStateFlow<List<RecipeCategoryModel>?> = MutableStateFlow(null)
}

package no

/**
 * Display-ready values for the recipe builder screen, all derived from RecipeBuilderState by
 * toViewData.
 */
data class RecipeBuilderViewData(
    val title: String,
    val servings: Int,
    val isServingsMin: Boolean,
    val isServingsMax: Boolean,
    val cookTimeHours: Int,
    val cookTimeMinutes: Int,
    val isSaveEnabled: Boolean,
    val isLoading: Boolean,
    val isEditable: Boolean,
    val localImage: RecipeImage?,
    val pageTitleResId: Int,
    val iconResId: Int,
    val isComingFromScraper: Boolean,
    val preparation: Map<String, StringRowViewData>,
    val ingredients: Map<String, StringRowViewData>,
    val isChangeIngredientButtonEnabled: Boolean,
    // Only the title is asked (the page shows its hint above it); no flow of the build asks that.
    val isTitleOnly: Boolean = false,
)

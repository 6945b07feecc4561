/*
 * Maps a RecipeBuilderState to the RecipeBuilderViewData that is rendered. toViewData derives the
 * loading, editable and save flags from the three mutation states and the local image flag. It
 * splits cookTime into hours and minutes and calls toRowMap twice to build the keyed ingredient
 * and preparation rows.
 */
package no

/**
 * An empty list gives one blank row. Otherwise a blank row is appended only when the last string
 * is non-empty, e.g. ["a","b"] gives ingredient_0 "a", ingredient_1 "b", ingredient_2 "".
 */
fun RecipeBuilderState.toRowMap(type: RowType): Map<String, StringRowViewData> {
    // Row keys are built from the row index
    val (rowStrings, keyGenerator) = when (type) {
        RowType.INGREDIENT -> recipe.ingredients to { index: Int -> "ingredient_$index" }
        RowType.PREPARATION_STEPS -> recipe.preparation to { index: Int -> "preparation_$index" }
    }
    val rows = when {
        rowStrings.isEmpty() -> listOf(StringRowViewData("", type))
        rowStrings.last().isNotEmpty() -> (
            rowStrings.map { string -> StringRowViewData(string, type) } +
                StringRowViewData("", type)
            )

        else -> rowStrings.map { string -> StringRowViewData(string, type) }
    }

    // Keys follow the final row index, so an appended blank row takes the next index; toMap keeps
    // insertion order.
    return rows.mapIndexed { index, viewData ->
        keyGenerator(index) to viewData
    }
        .toMap()
}

internal val RecipeBuilderState.toViewData: RecipeBuilderViewData
    get() {
        // Any of the three saves in LOADING, or a local image still loading, puts the view in its
        // loading state.
        val isLoading = localImageIsLoading ||
            listOf(
                saveRecipeState,
                saveImageState,
                saveCategoryState,
            ).any { it.currentState == MutationState.LOADING }
        // Only a recipe save or a category save in progress locks editing; an image upload still
        // sets isLoading but leaves the fields editable.
        val isEditable = saveRecipeState.currentState != MutationState.LOADING &&
            saveCategoryState.currentState != MutationState.LOADING

        // Drawable resource id of the icon and string resource id of the page title
        val (iconResId, pageTitleResId) = when (initialMode) {
            RecipeBuilderMode.NEW -> 2131231872 to 2131954172
            RecipeBuilderMode.FROM_SCRAPER -> 2131232204 to 2131954171
            RecipeBuilderMode.EDIT -> 2131232204 to 2131954170
        }
        // cookTime is split by 60, e.g. 135 gives cookTimeHours 2 and cookTimeMinutes 15; servings
        // of 1 or less set the minimum flag and 40 or more set the maximum flag.
        return RecipeBuilderViewData(
            title = recipe.title,
            servings = recipe.servings,
            isServingsMin = recipe.servings <= 1,
            isServingsMax = recipe.servings >= 40,
            cookTimeHours = recipe.cookTime / 60,
            cookTimeMinutes = recipe.cookTime % 60,
            isSaveEnabled = recipe.title.isNotBlank() && isEditable && !localImageIsLoading &&
                !isSaveEnabled,
            isLoading = isLoading,
            isEditable = isEditable,
            localImage = recipeImage,
            pageTitleResId = pageTitleResId,
            iconResId = iconResId,
            isComingFromScraper = initialMode == RecipeBuilderMode.FROM_SCRAPER,
            preparation = toRowMap(RowType.PREPARATION_STEPS),
            ingredients = toRowMap(RowType.INGREDIENT),
            isChangeIngredientButtonEnabled = recipe.ingredients.filter { it.isNotEmpty() }.size >= 2,
        )
    }

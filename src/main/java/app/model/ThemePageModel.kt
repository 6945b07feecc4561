/*
 * Describes a theme page with an optional header, an optional highlighted recipe, and search
 * parameters.
 */
package app.model

data class ThemePageModel(val title: String, val header: ThemePageHeaderModel?, val highlightedRecipe: RecipeModel?, val themeSearchParams: ThemePageSearchParams)

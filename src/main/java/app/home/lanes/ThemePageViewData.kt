package app.home.lanes

import app.recipe2.RecipeModelViewData
import image.source.ImageSource

/**
 * View data representing a theme page. Each theme page is a sub-page of a theme lane in home page.
 */
public data class ThemePageViewData(
    public val title: String,
    public val header: ThemePageHeaderViewData?,
    public val highlightedRecipe: RecipeModelViewData?,
    public val themeSearchParams: ThemeSearchParamsViewData,
) {
    /**
     * Without a header, falls back to an empty URL list with the placeholder drawable flag set.
     */
    public val images: ImageSource.Urls = header?.images ?: ImageSource.Urls(
        images = emptyList(),
        usePlaceholderImage = true,
    )
}

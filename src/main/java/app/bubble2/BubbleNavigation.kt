package app.bubble2

/**
 * Where the bubble story screen goes next: closed, or the page behind the bubble that was opened.
 */
sealed interface BubbleNavigation {
    data object Close : BubbleNavigation

    data class RecipeDetail(val recipeId: Int) : BubbleNavigation

    data class ProductBundleDetail(val productIds: List<Long>) : BubbleNavigation

    data class ZalbeBex(val zalbeBexId: String) : BubbleNavigation
}

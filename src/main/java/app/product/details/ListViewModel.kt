package app.product.details

import app.models.FavoritesResult
import ui.event.RecipeEvent

/**
 * The recipe lane's part of the product page view model: what the screen sends it.
 */
interface ListViewModel {
    fun showBottomSheet(event: RecipeEvent)

    fun showSnackBar(result: FavoritesResult?)
}

package app.productsearch3

import app.models.Destination
import app.search2.SearchOrigin

/**
 * Exhaustive when over Destination, so adding a destination forces a matching search origin here.
 */
internal fun Destination.toSearchSource() = when (this) {
    Destination.FallbackBrandPageDestination -> SearchOrigin.FallbackBrandpage

    Destination.HomeDestination -> SearchOrigin.Discover

    Destination.LeftoversDestination -> SearchOrigin.Leftovers
    Destination.MarketingDestination -> SearchOrigin.Marketing

    Destination.MyListDestination -> SearchOrigin.MyList
    Destination.PreviouslyBoughtDestination -> SearchOrigin.PreviouslyBought
    Destination.ProductsDestination -> SearchOrigin.Products

    Destination.FavoriteRecipesDestination -> SearchOrigin.FavoriteRecipes
    Destination.StoresDestination -> SearchOrigin.Stores
    is Destination.BonusDestination -> SearchOrigin.Bonus
    is Destination.DeepLinkDestination -> SearchOrigin.Deeplink
    is Destination.RecipesDestination -> SearchOrigin.Recipes
}

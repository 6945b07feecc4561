/*
 * Maps each navigation destination to the search origin recorded when a search starts from that
 * destination.
 */
package app.productsearch3

import app.models.Destination
import app.search2.SearchOrigin

/**
 * Expression body with no else branch, so adding a Destination subtype stops compilation until it
 * gets an origin here.
 */
internal fun Destination.toSearchSource() = when (this) {
    is Destination.FallbackBrandPageDestination -> SearchOrigin.FallbackBrandpage

    is Destination.HomeDestination -> SearchOrigin.Discover

    is Destination.LeftoversDestination -> SearchOrigin.Leftovers
    is Destination.MarketingDestination -> SearchOrigin.Marketing

    is Destination.MyListDestination -> SearchOrigin.MyList
    is Destination.PreviouslyBoughtDestination -> SearchOrigin.PreviouslyBought
    is Destination.ProductsDestination -> SearchOrigin.Products

    is Destination.FavoriteRecipesDestination -> SearchOrigin.FavoriteRecipes
    is Destination.StoresDestination -> SearchOrigin.Stores
    is Destination.BonusDestination -> SearchOrigin.Bonus
    is Destination.DeepLinkDestination -> SearchOrigin.Deeplink
    is Destination.RecipesDestination -> SearchOrigin.Recipes
}

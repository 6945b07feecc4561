package app.search2

/**
 * Where a search was started from.
 */
enum class SearchOrigin {
    Bonus,
    Deeplink,
    Discover,
    FallbackBrandpage,
    FavoriteRecipes,
    Leftovers,
    Marketing,
    MyList,
    PreviouslyBought,
    Products,
    Recipes,
    Stores,
}

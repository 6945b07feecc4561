package app.search5

/**
 * Which recipe list a recipe search runs on: all recipes, a lane of the cooking tab, a theme page, or
 * the favourites of the cookbook. Travels in parcels by name.
 */
enum class RecipeSearchType {
    DEFAULT,
    COOKBOOK_FAVORITE_RECIPES_SEARCH,
    COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW,
    COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW,
    COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_SEARCH,
    NEW_RECIPES,
    RECENT_RECIPES,
    CMS_TOP,
    CMS_BOTTOM,
    OWN_RECIPES,
    THEME_PAGE,
}

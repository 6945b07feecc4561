/*
 * Gives every subclass instance the same fixed routeName, recipe_scraper.
 */
package app.design.utils

abstract class RecipeScraperRoute {
    val routeName: String = "recipe_scraper"
}

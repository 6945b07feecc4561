/*
 * Argument-free route; the nav host registers the scraper page under it.
 */
package recipebuilder

import app.design.utils.RecipeScraperRoute

internal object NoArgsKey : RecipeScraperRoute()

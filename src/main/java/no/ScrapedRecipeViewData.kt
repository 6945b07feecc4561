/*
 * Groups an image string, a title and a source hostname for a scraped recipe.
 */
package no

data class ScrapedRecipeViewData(
    val image: String,
    val title: String,
    val sourceHostname: String,
)

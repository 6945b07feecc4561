package no

/**
 * How the recipe builder was opened: a new recipe, an own recipe to edit (it has an id), or a recipe
 * the scraper read from a web page (it has a source url but no id).
 */
enum class RecipeBuilderMode {
    NEW,
    FROM_SCRAPER,
    EDIT,
}

/*
 * Immutable tree for a recipe response. Its optional Data holds a non-null list of Items, an
 * optional RecipeQuery, a title and a link. Each Item has an optional Author split into brand and
 * origin, a required cook time, and non-null image and tag lists that may be empty.
 */
package app.ixnobex

import app.model4.RecipeOriginType
import app.model4.RecipeSearchSortOption

data class ZalbeBexRecipe(
    val data: Data?
) {
    data class Data(
        val items: List<Item>,
        val recipeQuery: RecipeQuery?,
        val title: String?,
        val link: Link?
    )

    data class Link(
        val mobileLink: String?
    )

    data class Item(
        val author: Author?,
        val id: Int,
        val title: String,
        val time: Time,
        val images: List<Image>,
        val tags: List<Tag>
    )

    /**
     * sortBy is always present, while the search text, priority ids and filters may each be null.
     */
    data class RecipeQuery(
        val searchText: String?,
        val sortBy: RecipeSearchSortOption,
        val priorityRecipeIds: List<Int>?,
        val filters: List<Filter>?
    )

    data class Author(
        val brand: Brand?,
        val origin: Origin?
    )

    data class Image(
        val url: String?,
        val height: Int?,
        val width: Int?
    )

    data class Time(
        val cook: Int
    )

    data class Tag(
        val key: String,
        val value: String
    )

    /**
     * The logo may be absent, but a present Logo always has a non-null url, while its height and
     * width stay optional.
     */
    data class Brand(
        val logo: Logo?,
        val name: String?,
        val supplier: Supplier?
    )

    data class Filter(
        val `group`: String,
        val values: List<String>
    )

    data class Origin(
        val hostName: String?,
        val type: RecipeOriginType?,
        val url: String?
    )

    data class Logo(
        val height: Int?,
        val url: String,
        val width: Int?
    )

    data class Supplier(
        val name: String?
    )
}

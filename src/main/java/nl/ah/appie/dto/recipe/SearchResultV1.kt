/*
 * Holds one page of recipe summaries with its filter groups, links, page data and total count.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class SearchResultV1(
    val filterGroups: List<RecipeFilterGroup>,
    val content: List<RecipeSummary>,
    val links: List<SearchResultLink>,
    val page: Page,
    val totalCount: Int
)

/*
 * Holds one page of recipe summaries with flat filters, links, page data and total count, plus an
 * optional mmiBannerUrl.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class SearchResultV2(
    val filters: List<Filter>,
    val content: List<RecipeSummary>,
    val links: List<SearchResultLink>,
    val page: Page,
    val totalCount: Int,
    val mmiBannerUrl: String? = null
)

package belvatra

import app.paging.PageResponse
import app.offers.BelvaTraItem

data class BelvaTraListPagingResponse(
    val currentPage: Int,
    val lastPage: Int,
    override val items: List<BelvaTraItem>
) : PageResponse<BelvaTraItem>(currentPage, lastPage, items) {

    // Hash and text list the items first, then the page numbers.
    override fun hashCode(): Int {
        // Example: items hash 1 on page 2 of 5 gives (1*31+2)*31+5 = 1028.
        return (items.hashCode() * 31 + currentPage) * 31 + lastPage
    }

    override fun toString(): String {
        return "BelvaTraListPagingResponse(items=$items, currentPage=$currentPage, lastPage=$lastPage)"
    }
}

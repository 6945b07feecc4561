package sorting

import app.search2.SortOrder

/** The orders a recipe search can be sorted by (all known ones). */
class GetRecipeSortOptionUseCase {
    operator fun invoke(): List<SortOrder> = SortOrder.entries.filter { it != SortOrder.UNKNOWN__ }
}

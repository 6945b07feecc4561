/*
 * Either Content or Empty, each wrapping its own view data, so a `when` over it is exhaustive.
 */
package cookbook.view

sealed class CookbookViewState {
    data class Content(val data: CookbookCategoryOverviewViewData) : CookbookViewState()
    data class Empty(val data: CookbookCategoryOverviewEmptyViewData) : CookbookViewState()
}

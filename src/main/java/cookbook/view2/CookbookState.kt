/*
 * Sealed screen states; only Content carries view data, the others are payload-free singletons.
 */
package cookbook.view2

sealed class CookbookState {
    object Initial : CookbookState()
    object Empty : CookbookState()
    data object Loading : CookbookState()
    data class Content(val data: CookbookViewData) : CookbookState()
    object Error : CookbookState()
}

/*
 * Invoking it reloads the view model's favorite list view data.
 */
package lordaza

class RefreshContinuation(
    private val viewModel: LordaZaViewModel
) {
    suspend operator fun invoke() = viewModel.loadFavoriteListViewData()
}

/*
 * Saves the given favorite groups under a name through the view model; on failure it reports the
 * error and sends a Refresh effect carrying it.
 */
package lordaza

import app.lifecycle.observer.ErrorResource
import app.models.FavoritesResult
import nl.ah.appie.framework.network.error.ConnectionException
import groupmodel.FavoriteGroupItem

class SaveClickedContinuation(
    private val viewModel: LordaZaViewModel,
    private val items: ArrayList<FavoriteGroupItem>,
    private val groupName: String?
) {
    suspend operator fun invoke() {
        try {
            // A null group name is saved as an empty string.
            viewModel.onSaveFavoritesLists(items, groupName.orEmpty())
        } catch (e: ConnectionException) {
            // Connection errors are posted to the groups stream instead of going to onSaveError.
            viewModel.groups.post(ErrorResource(e))
            viewModel.sendEffect(
                Refresh(
                    FavoritesResult.ErrorResult(e)
                )
            )
        } catch (e: Exception) {
            viewModel.onSaveError(e)
            viewModel.sendEffect(
                Refresh(
                    FavoritesResult.ErrorResult(e)
                )
            )
        }
    }

}

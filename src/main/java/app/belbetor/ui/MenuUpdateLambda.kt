/*
 * Applies a favorite-button resource to the store screen. Content shows the menu item and the
 * action button group with the same resolved text and icon. An error updates the progress
 * indicator, and loading leaves the views as they are.
 */
package app.belbetor.ui

import android.view.MenuItem
import android.view.View
import errors.ErrorMapper
import evteTro.presenter.ProgressIndicatorState
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.LoadingResource
import app.lifecycle.observer.Resource
import app.ixrevia.FavoriteButtonState
import nl.ah.appie.store.ui.StoreDetailFragment

class MenuUpdateLambda(
    private val storeFragment: StoreDetailFragment,
    private val favoriteItem: MenuItem,
) : (Resource<FavoriteButtonState>) -> Unit {
    override fun invoke(resource: Resource<FavoriteButtonState>) {
        when (resource) {
            is ContentResource -> {
                val contentResource = resource.content as FavoriteButtonState
                favoriteItem.isVisible = true
                // The menu item and the action button each resolve the same text from the
                // fragment's resources separately.
                favoriteItem.title =
                    contentResource.text.resolve(storeFragment.resources)
                favoriteItem.setIcon(contentResource.iconRes)
                val binding = storeFragment.binding
                binding.group.visibility = View.VISIBLE
                val string = contentResource.text.resolve(storeFragment.resources)
                binding.actionButton.setText(string)
                binding.actionButton.setIcon(contentResource.iconRes)
            }
            is ErrorResource -> {
                // A null error falls back to the generic ERROR state instead of going through
                // ErrorMapper.
                storeFragment.binding.progressIndicator.updateViewState(
                    resource.error?.let(ErrorMapper::map) ?: ProgressIndicatorState.ERROR
                )
            }
            LoadingResource -> {
                // Do nothing
            }
        }
    }
}

/*
 * Handles the name dialog's result bundle: it reads the entered name, tracks the save, and for a
 * non-blank name posts Loading and then starts list creation in the view model's coroutine scope.
 */
package app.favorites.overview

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.lists.tracking.NewListSaveTracking
import logging.Logger
import kotlinx.coroutines.launch

internal class EditTextResultListener(private val fragment: FavoriteOverviewFragment) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without the editTextDialogResult string is ignored, so nothing is tracked.
        result.getString("editTextDialogResult")?.let { listName ->
            fragment.viewModel.run {
                // Tracking runs before validation, so blank names are counted too.
                analyticsManager.eventTracker.track(NewListSaveTracking())
                if (listName.isBlank()) {
                    Logger.log("Favorites list name cannot be blank")
                } else {
                    // Loading is posted before createList suspends, so the dialog button can show
                    // progress while the request runs.
                    createListResultFlow.post(CreateFavoriteListEvent.Loading)
                    viewModelScope.launch {
                        createList(listName)
                    }
                }
            }
        }
    }
}

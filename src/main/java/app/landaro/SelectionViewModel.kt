/*
 * Reads the selected destination from saved state under SELECTION. It then builds the two
 * navigation options and marks the one matching that selection as selected.
 */
package app.landaro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import nl.ah.appie.bralevik.overview.NavigationDestination
import bralevik.viewdata.NavigationOption
import bralevik.viewdata.NavigationViewData

class SelectionViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val selection: NavigationDestination? = savedStateHandle.get<NavigationDestination>("SELECTION")
    /**
     * With no saved selection, null matches neither check, so both options start unselected.
     */
    val options = NavigationViewData(
        listOf(
            NavigationOption.BelbetorOption(selection is NavigationDestination.BelbetorDestination),
            NavigationOption.BraleVikOption(selection is NavigationDestination.BraleVikDestination)
        )
    )
}

/*
 * Mirrors list creation states onto the name dialog, found by the tag NavigationEventReference
 * shows it under. Loading turns the secondary button's loading indicator on and every other state
 * turns it off. Success or Error then dismisses the dialog.
 */
package app.favorites.overview

import app.dialog3.EditTextDialogFragment

internal class ListCreationDialogReference(private val fragment: FavoriteOverviewFragment) : (CreateFavoriteListEvent) -> Unit {
    override fun invoke(state: CreateFavoriteListEvent) {
        // With no dialog under this tag, the event is ignored.
        fragment.childFragmentManager.findFragmentByTag("add_favorites_list_edit_text_dialog")?.let { fragment ->
            if (fragment is EditTextDialogFragment) {
                val isLoading = state is CreateFavoriteListEvent.Loading
                fragment.binding?.secondaryButton?.setLoading(isLoading)

                if (state is CreateFavoriteListEvent.Success || state is CreateFavoriteListEvent.Error) {
                    fragment.dismiss()
                }
            } else {
                // Any other fragment type under this tag is treated as a programming error and
                // crashes.
                throw IllegalStateException("DoubleButtonEditTextDialog was expected")
            }
        }
    }
}

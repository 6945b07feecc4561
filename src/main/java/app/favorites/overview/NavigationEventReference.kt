/*
 * Turns the overview screen's navigation actions into fragment operations. Back pops the back
 * stack, Login launches the login activity for a result, OpenFavoriteList hands a new list detail
 * fragment to the injected navigation controller, and ShowCreateNewListDialog shows the list-name
 * dialog. OverviewScreenContent supplies it as the onNavigationEvent callback.
 */
package app.favorites.overview

import com.eldevex.albertheijn.R

import androidx.core.os.bundleOf
import app.label.text.ResourceString
import dialog.doublebutton.DoubleButtonEditTextDialogViewData
import app.dialog3.createEditTextDialog
import app.dialog3.showIfNotShown as showDialog
import lists.ListDetailFragment as FavoriteListFragment
import app.favorites.overview.FavoriteOverviewAction as FavoriteOverviewNavigationEvent

internal class NavigationEventReference(private val fragment: FavoriteOverviewFragment) :
    (FavoriteOverviewNavigationEvent) -> Unit {
    override fun invoke(action: FavoriteOverviewNavigationEvent) {
        when (action) {
            FavoriteOverviewNavigationEvent.Back -> {
                // Pops from the manager that holds this fragment, not from its child manager.
                fragment.parentFragmentManager.popBackStack()
            }

            // Login opens the login intent; any result other than OK then
            // triggers Back through ActivityResultHandler.
            FavoriteOverviewNavigationEvent.Login -> {
                fragment.activityLauncher.launch(
                    fragment.activityIntentFactory.createLoginIntent()
                )
            }

            is FavoriteOverviewNavigationEvent.OpenFavoriteList -> {
                val listId = action.listId
                // The id travels under the "listId" argument key, which the detail fragment must
                // read with the same key.
                val favoriteListFragment = FavoriteListFragment().apply {
                    arguments = bundleOf("listId" to listId)
                }

                // The navigation controller adds the fragment, so no transaction is committed
                // here.
                fragment.navigationController.onChildFragmentAdded(favoriteListFragment)
            }

            FavoriteOverviewNavigationEvent.ShowCreateNewListDialog -> {
                val resources = fragment.resources

                // The dialog starts with empty text, and its title and labels stay resource
                // references until createEditTextDialog resolves them with the fragment's
                // resources.
                val doubleButtonEditTextDialogViewData = DoubleButtonEditTextDialogViewData(
                    dialogTitle = ResourceString(R.string.create_list_guide_dialog_add_list_title),
                    enteredText = "",
                    hint = ResourceString(R.string.create_list_guide_dialog_add_list_hint),
                    positiveButtonText = ResourceString(R.string.create_list_guide_dialog_add_list_dialog_add_button),
                    negativeButtonText = ResourceString(R.string.general_dialog_cancel),
                )

                val dialog = createEditTextDialog(resources, doubleButtonEditTextDialogViewData)

                // Shown on the child manager, where EditTextResultListener receives its result,
                // under the tag that ListCreationDialogReference looks up.
                dialog.showDialog(
                    fragmentManager = fragment.childFragmentManager,
                    tag = "add_favorites_list_edit_text_dialog"
                )
            }
        }
    }
}

/*
 * Collects the view model's search effects while the composable is composed and turns each into
 * UI: a snackbar for a favourite success or an unknown error, or a notice dialog for items added
 * to the cart. snackbarErrorState is set before each snackbar is shown, so the host can style it
 * as an error or not.
 */
package app.feature.recipesearch

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.hilt.fragment3.CookbookViewModel
import app.search6.SearchEffect
import app.dialog2.NoticeDialogFragment

@Composable
fun ShowRecipeSearchNotificationEffect(
    viewModel : CookbookViewModel,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    snackbarState: SnackbarHostState,
    snackbarErrorState : MutableState<Boolean>
) {
    // Keyed on the view model, so a new view model cancels this collection and starts another.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { searchEffect ->
            when (searchEffect) {
                is SearchEffect.FavourizeSuccessSnackBar -> {
                    snackbarErrorState.value = false
                    // showSnackbar suspends until the snackbar is dismissed, so later effects wait
                    // in the collector until then.
                    snackbarState.showSnackbar(message = activity.resources.getString(searchEffect.messageResId))
                }

                SearchEffect.NoEffect -> {
                    // NoEffect is handled as a failure and shows the generic unknown-error text.
                    snackbarErrorState.value = true
                    snackbarState.showSnackbar(activity.resources.getString(R.string.error_unknown))
                }

                is SearchEffect.ItemsAddedToCart -> {
                    val messages = searchEffect.messageViewData.items
                    val applicationContext = activity.applicationContext
                    // Only one notice dialog is shown at a time
                    if (fragmentManager.findFragmentByTag("fresh_notice_fragment_tag") == null) {
                        // The notice joins the resolved parts with no separator.
                        val notice = messages.joinToString("") { it.resolve(applicationContext.resources) }
                        val dialog = NoticeDialogFragment()
                        val bundle = Bundle()
                        bundle.putString("notice", notice)
                        dialog.arguments = bundle
                        dialog.dismissAction = null
                        dialog.show(fragmentManager, "fresh_notice_fragment_tag")
                    }
                }
            }
        }
    }
}

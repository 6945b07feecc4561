/*
 * Collects the view model's category events while this effect stays in the composition, turning
 * each event into either a snackbar or a dialog shown through the activity's fragment manager.
 */
package cookbook.navigation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.cookbook.CookbookCategoryOverviewViewModel
import cookbook.view.FavourizeFeedback.FavourizeErrorSnackBar
import cookbook.view.FavourizeFeedback.FavourizeSuccessSnackBar
import cookbook.view.FavourizeFeedback.IngredientsAddedDialog
import cookbook.view.FavourizeFeedback.ProductsAddedDialog
import sytera.showSyteRa

/**
 * Collection restarts only when the view model changes; the activity and both states are captured
 * from the launch that started it.
 */
@Composable
internal fun ShowCookbookCategoryOverviewNotificationEffect(
    viewModel: CookbookCategoryOverviewViewModel,
    activity: FragmentActivity,
    snackbarState: SnackbarHostState,
    snackbarErrorState: MutableState<Boolean>
) = LaunchedEffect(viewModel) {
    // Because showSnackbar suspends until the snackbar closes, later events wait their turn.
    viewModel.categoryEventsReadOnly.collect { event ->
        when (event) {
            // The flag is set before the suspending show, so it already holds while this snackbar
            // is visible.
            FavourizeErrorSnackBar -> {
                snackbarErrorState.value = true
                snackbarState.showSnackbar(activity.resources.getString(2131952846))
            }
            is FavourizeSuccessSnackBar -> {
                // The flag is cleared first, so a previous error state does not carry over to this
                // message.
                snackbarErrorState.value = false
                snackbarState.showSnackbar(activity.resources.getString(event.messageResId))
            }
            is ProductsAddedDialog -> showSyteRa(event.notification.items, activity.supportFragmentManager, activity)
            is IngredientsAddedDialog -> showSyteRa(event.notification.items, activity.supportFragmentManager, activity)
        }
    }
}

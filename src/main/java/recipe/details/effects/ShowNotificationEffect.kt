/*
 * Turns notification events from the view model into UI feedback. Most events show a snackbar with
 * a localized message after setting the shared error flag, while an items-added event opens a
 * notice dialog instead. Collection runs in a coroutine that restarts when the view model changes
 * and is cancelled when this composable leaves the composition.
 */
package recipe.details.effects

import com.eldevex.albertheijn.R

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import app.cooking.base.RecipeDetailViewModel
import app.cooking.base.SnackBarEvent
import text.formatResourceParts
import app.dialog2.NoticeDialogFragment

/**
 * Effect to show the notification
 */
@Composable
fun ShowNotificationEffect(
    viewModel: RecipeDetailViewModel,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    snackbarState: SnackbarHostState,
    snackbarErrorState: MutableState<Boolean>
) {
    // The effect is keyed only on viewModel. A new activity, fragment manager or snackbar state
    // alone does not restart collection, so the values captured at launch stay in use.
    LaunchedEffect(viewModel) {
            // showSnackbar suspends until the snackbar is dismissed, so the next event is not
            // taken until the current one has been handled.
            viewModel.notificationFlow.collect { snackBarEvent ->
                when (snackBarEvent) {
                    is SnackBarEvent.FavourizeSuccessSnackBar -> {
                        // The flag is set before showing, so it already reads false when this
                        // snackbar appears.
                        snackbarErrorState.value = false
                        snackbarState.showSnackbar(
                            message = activity.resources.getString(
                                snackBarEvent.messageResId
                            )
                        )
                    }
                    is SnackBarEvent.EditRecipeSuccessSnackBar -> {
                        snackbarErrorState.value = false
                        snackbarState.showSnackbar(
                            message = activity.resources.getString(
                                R.string.recipe_details_add_to_playlist
                            )
                        )
                    }
                    is SnackBarEvent.RetrySnackBar -> {
                        snackbarErrorState.value = false
                        snackbarState.showSnackbar(
                            message = activity.resources.getString(
                                R.string.retry
                            )
                        )
                    }
                    // This branch matches an object rather than a type, and it is the only one
                    // that sets the error flag to true.
                    SnackBarEvent.PlainSnackBar -> {
                        snackbarErrorState.value = true
                        snackbarState.showSnackbar(
                            message = activity.resources.getString(
                                R.string.something_went_wrong
                            )
                        )
                    }
                    is SnackBarEvent.ItemsAddedToCart -> {
                        val applicationContext = activity.applicationContext
                        val tag = "fresh_notice_fragment_tag"
                        // If a dialog with this tag is already attached, the event is ignored, so
                        // repeated events do not stack dialogs.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            // The notice text is assembled from the event's parts using the
                            // application context rather than the activity.
                            val text = formatResourceParts(
                                applicationContext,
                                snackBarEvent.messageViewData.items
                            )
                            // Create and show the dialog.
                            val newFragment = NoticeDialogFragment()
                            newFragment.arguments = Bundle().apply {
                                putString("notice", text)
                            }
                            newFragment.dismissAction = null
                            newFragment.show(fragmentManager, tag)
                        }
                    }
                }
            }

    }
}

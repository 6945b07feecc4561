/*
 * Collects the view model's one-off week menu effects while this composable stays in composition
 * and turns each into user feedback: an error snackbar, a success snackbar or a notice dialog
 * listing what was added to the cart. Effects are handled one at a time in arrival order.
 */
package weekmenu2

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog2.NoticeDialogFragment
import app.picker.model.WeekMenuEffect
import app.ui.hilt2.WeekMenuViewModel

@Composable
internal fun ShowWeekMenuNotificationEffect(
    viewModel: WeekMenuViewModel,
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    snackbarState: SnackbarHostState,
    snackbarErrorState: MutableState<Boolean>
) {
    // Keyed on the view model, so a new view model cancels this collector and starts a fresh one.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { effect ->
            when (effect) {
                WeekMenuEffect.EmptyEffect -> {
                    // The flag is set before showSnackbar because that call suspends until the
                    // snackbar is dismissed or times out, and no further effect is collected until
                    // then.
                    snackbarErrorState.value = true
                    snackbarState.showSnackbar(
                        activity.resources.getString(R.string.something_went_wrong)
                    )
                }

                is WeekMenuEffect.FavourizeSuccessSnackBar -> {
                    snackbarErrorState.value = false
                    val message = activity.resources.getString(effect.messageResId)
                    snackbarState.showSnackbar(message)
                }

                is WeekMenuEffect.ItemsAddedToCart -> {
                    val lists = effect.messageViewData.items
                    val applicationContext = activity.applicationContext

                    // The tag lookup stops a second dialog opening while one is still attached; an
                    // effect arriving then is dropped, not queued.
                    if (fragmentManager
                            .findFragmentByTag("fresh_notice_fragment_tag") == null) {
                        var notificationText = ""
                        // Resolved texts are joined with no separator, e.g. entries resolving to
                        // "A" and "B" give "AB".
                        for (list in lists) {
                            notificationText += list.resolve(applicationContext.resources)
                        }
                        val newInstance = NoticeDialogFragment()
                        val arguments = Bundle().also {
                            it.putString("notice", notificationText)
                        }
                        newInstance.arguments = arguments
                        newInstance.dismissAction = null
                        newInstance.show(
                            fragmentManager,
                            "fresh_notice_fragment_tag"
                        )
                    }
                }
            }
        }
    }
}

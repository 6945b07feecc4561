/*
 * Handles the result of the store-purchases web activity for FavoritesFragment. On success it asks
 * the fragment's view model to load items again. Any other outcome leaves the data as it is and
 * puts a failure snackbar into the view model's state.
 */
package app.favorites.signin

import com.eldevex.albertheijn.R

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.label.text.ResourceString
import app.settings.SnackbarData
import kotlinx.coroutines.flow.update

class SignInResultHandler(
    private val favoritesFragment: FavoritesFragment
) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any code other than RESULT_OK, including a cancel from back navigation, takes the
        // failure branch.
        if (result.resultCode == Activity.RESULT_OK) {
            favoritesFragment.viewModel.loadNextItems(0L)
        } else {
            // Not completed: show an error snackbar
            val presenter = favoritesFragment.viewModel
            val state = presenter.state
            // The update extension on MutableStateFlow retries the copy until it wins, so
            // concurrent state changes are not lost; only the snackbar field is replaced.
            state.update {
                it.copy(
                    snackBarMessageViewData = SnackbarData.Failure(
                        ResourceString(
                            R.string.label_fetching_data_failed
                        )
                    )
                )
            }
        }
    }
}

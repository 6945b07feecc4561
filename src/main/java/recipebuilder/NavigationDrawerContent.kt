package recipebuilder

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import app.ui.components.IconTextButton
import app.design.utils.ScrollConfigLocal
import androidx.compose.foundation.layout.ColumnScope
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class NavigationDrawerContent(
    private val viewModel: RecipeBuilderViewModel,
) {

    @Composable
    fun content(
        scope: ColumnScope
    ) {
        // The cast throws ClassCastException if the local's current value is not a
        // FragmentActivity.
        val activity = ScrollConfigLocal.current as FragmentActivity
        // Rebuilt only when the view model or activity changes, so the click handler stays stable
        // across recompositions.
        // app.promo.ActionInvoker's kind 2 (merged with other screens' callbacks), built in place: takes a
        // photo, or explains or asks for the camera permissions first.
        val onBack: () -> Unit = remember(viewModel, activity) {
            {
                viewModel.drawerEvents.tryEmit(false)
                val missingPermissions = viewModel.getMissingCameraPermissionsUseCase()
                // With every permission granted, the photo URI is created on the IO dispatcher
                // within the view model's scope.
                if (missingPermissions.isEmpty()) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.CreatePhotoUriCoroutine() }
                } else if (missingPermissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                    // Explain first when the user has already declined one of the permissions.
                    viewModel.savingState.update { true }
                } else {
                    viewModel.events.tryEmit(RecipeBuilderViewModel.ViewEvent.OpenCameraPermissions(missingPermissions))
                }
            }
        }

        IconTextButton(
            onClick = onBack,
            icon = painterResource(R.drawable.ic_redo),
            text = stringResource( R.string.led_to_box_maker),
            // The divider separates the camera row from the gallery row below it.
            showDivider = true,
        )
        // The second button opens the gallery through the view model.
        IconTextButton(
            onClick = viewModel::onOpenGalleryClicked,
            icon = painterResource(R.drawable.ui_ic_photo),
        text = stringResource(R.string.focus_on_cursor),
            showDivider = false,
        )
    }
}

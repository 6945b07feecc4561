/*
 * Connects a recipe builder view model to Android side effects. Three activity-result launchers
 * cover the gallery, the camera and permission requests, and each result goes back to a view-model
 * callback. Drawer events open or close the bottom drawer. Each merged view event is dispatched to
 * one action: finishing the activity, showing a dialog fragment, routing through onNavigate, or
 * starting another activity. A pending category request is kept in remembered state until a
 * LaunchedEffect shows its dialog and clears it, and fragment results for the favorites sheet are
 * delivered back to the view model.
 */
package app.recipe.builder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.compose.material.BottomDrawerState
import kotlinx.coroutines.flow.merge
import recipebuilder.NoArgsKey as RecipeBuilderKey
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalTextInputService
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.eldevex.albertheijn.R
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.NavigateEffect
import app.design.utils.keyboardAwareContent
import app.models.FavoritesResultListener
import app.models.RecipeSource
import navigation.FragmentNavigator as FragmentFactory
import providers.FragmentFactoryProvider as LocalFragmentFactory
import androidx.fragment.app.DialogFragment
import model.convert.toApiAction
import recipebuilder.RecipeBuilderViewModel
import web.WebActivityLauncher

@Composable
fun RecipeBuilderScreenNavigation(
    onNavigate: (String) -> Unit,
    viewModel: RecipeBuilderViewModel,
    bottomDrawerState: BottomDrawerState,
) {
    // The composition local is cast, so it must hold a FragmentActivity; any other value throws
    // ClassCastException during composition.
    val activity = LocalActivity.current as FragmentActivity
    // Same cast rule: the provided factory must be a FragmentFactory for favoriteRecipes to be
    // reachable.
    val fragmentFactory = LocalFragmentFactory.current as FragmentFactory
    val lifecycleOwner = LocalLifecycleOwner.current
    // This can be null, in which case the safe call below skips hiding the keyboard and the drawer
    // still opens.
    val textInputService = LocalTextInputService.current

    // Photo picker
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = GetContent(),
        onResult = viewModel::onPhotoAsUriReceived,
    )
    // Camera launcher
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = TakePicture(),
        onResult = viewModel::onCameraResult,
    )
    // Permissions launcher
    val permissionsRequester = rememberLauncherForActivityResult(
        contract = RequestMultiplePermissions(),
        onResult = viewModel::onCameraPermissionResult,
    )

    // Each Boolean from drawerEvents chooses the action: true hides the keyboard and opens the
    // drawer, false only closes it.
    NavigateEffect(
        events = viewModel.drawerEvents,
        onNavigate = { isExpanded ->
            if (isExpanded) {
                textInputService?.hideSoftwareKeyboard()
                bottomDrawerState.open()
            } else {
                bottomDrawerState.close()
            }
        }
    )

    // Non-null means a category dialog is waiting to be shown; remember keeps it across
    // recompositions but not across a configuration change.
    var assignCategoryAction by remember { mutableStateOf<RecipeBuilderViewModel.ViewEvent.AssignCategory?>(null) }

    assignCategoryAction?.let {
        keyboardAwareContent {
            // Keyed on Unit, so this runs once each time the branch enters composition; clearing
            // the state below removes the branch, which lets a later AssignCategory event compose
            // it again and show a fresh dialog.
            LaunchedEffect(Unit) {
                (fragmentFactory.favoriteRecipes(
                    it.recipeId.toLong(),
                    it.recipeAuthor.toApiAction(),
                    RecipeSource.RECIPE_BUILDER
                ) as DialogFragment)
                    .show(activity.supportFragmentManager, "DIALOG_ADD_TAG")
                // Without this reset the branch would stay composed, and an equal event assigned
                // again would not change state, so no new dialog would appear.
                assignCategoryAction = null
            }
        }
    }

    // The view model asks for the category sheet on its navigation events, the rest on its events.
    NavigateEffect(
        events = merge(viewModel.eventsFlow, viewModel.navigationEventsFlow),
        onNavigate = { event ->
            when (event) {
                // Finishes the screen with the result
                is RecipeBuilderViewModel.ViewEvent.CloseModal -> {
                    // A save click yields RESULT_OK and anything else RESULT_CANCELED; the result
                    // is set before finish so the calling activity receives it.
                    activity.setResult(if (event.wasSaveClicked) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    activity.finish()
                }

                // Navigation
                is RecipeBuilderViewModel.ViewEvent.AssignCategory -> assignCategoryAction = event

                is RecipeBuilderViewModel.ViewEvent.Scraper -> onNavigate(
                    RecipeBuilderKey.routeName
                )

                // Photo loading and camera permissions

                is RecipeBuilderViewModel.ViewEvent.OpenPhotoPicker -> photoPickerLauncher.launch(
                    "image/*"
                )

                is RecipeBuilderViewModel.ViewEvent.OpenCameraPermissions -> permissionsRequester.launch(
                    event.permissions.toTypedArray()
                )

                is RecipeBuilderViewModel.ViewEvent.OpenCamera -> cameraLauncher.launch(event.photoUri.toUri())

                is RecipeBuilderViewModel.ViewEvent.Cancel -> {
                    // Opens the app details settings screen
                    activity.startActivity(
                        Intent().apply {
                            // This pairs with a package URI built from this activity's own
                            // packageName, so the settings page shown is this app's.
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", activity.packageName, null)
                        }
                    )
                }

                // Back without changes to keep (or after the discard dialog): the page closes.
                is RecipeBuilderViewModel.ViewEvent.ForceBack -> activity.finish()

                is RecipeBuilderViewModel.ViewEvent.NavigateBack -> {
                    // Starts the in-app web activity on a fixed terms page, titled from a string
                    // resource rather than the page itself.
                    activity.startActivity(
                        WebActivityLauncher.Factory.forUrl(
                            context = activity,
                            url = "https://www.grocer.example/algemene-voorwaarden",
                        )
                            .apply { setTitleRes(R.string.terms_and_conditions_title) }
                            .createIntent()
                    )
                }
            }
        },
    )

    // Receives results from the favorites bottom sheet
    LaunchedEffect(key1 = activity, key2 = lifecycleOwner) {
        // The listener is bound to the lifecycle owner and is registered again if the activity or
        // owner changes; both constructor callbacks go to the same view-model method.
        activity.supportFragmentManager.setFragmentResultListener(
            "favorites_bottom_sheet",
            lifecycleOwner,
            FavoritesResultListener(viewModel::onAssignCategoryResult, viewModel::onAssignCategoryResult)
        )
    }
}

/*
 * Renders the recipe builder as a full-screen bottom drawer around the recipe content, with
 * screen-view tracking, navigation and back handling attached. Several view model flows are
 * collected with lifecycle awareness. The first true Boolean among them, checked in a fixed order,
 * picks the single dialog shown over the drawer. Dialog results go back to the view model, either
 * through its callbacks or by writing its flows directly.
 */
package recipebuilder

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.utils.ScreenViewEffectOnViewed
import app.design.utils.keyboardAwareContent
import app.recipe.builder.DialogButtons
import app.recipe.builder.RecipeBuilderScreenNavigation
import app.recipe.builder.RetryDialogButtons
import app.recipe.builder.showTimePickerDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.rememberBottomDrawerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Composable
internal fun RecipeBuilderScreen(
    onNavigate: (String) -> Unit,
    viewModel: RecipeBuilderViewModel = hiltViewModel()
) {
    // Observe your state flows from ViewModel
    val isExitState by viewModel.savingStateFlow.collectAsStateWithLifecycle()
    // Each Boolean here drives one dialog in the when below. The local names differ from the flow
    // names, so trace a dialog by the flow it reads.
    val savingState by viewModel.photoLoadingStateFlow.collectAsStateWithLifecycle()
    val cookingTimeDialogState by viewModel.sectionStateFlow.collectAsStateWithLifecycle()
    val mappedState by viewModel.backRequestedFlow.collectAsStateWithLifecycle()

    // This is kept as a State holder rather than delegated. RecipeBuilderContent receives the
    // holder, and the time picker reads the current cook time from it.
    val cameraPermissionRequestState = viewModel.stateFlow.collectAsStateWithLifecycle()
    val generalPermissionRequestState = viewModel.dismissState.collectAsStateWithLifecycle()

    // The navigation handler and the drawer share this one state, so both act on the same open or
    // closed value.
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)

    ScreenViewEffectOnViewed(onScreenViewed = viewModel::onScreenViewed)
    RecipeBuilderScreenNavigation(onNavigate, viewModel, drawerState)
    // While this screen is composed, the system back press goes to this handler.
    BackHandler(onBack = InvokeBackAction(viewModel))

    BottomDrawer(
        modifier = Modifier.fillMaxSize(),
        drawerState = drawerState,
        drawerContent = {
            NavigationDrawerContent(viewModel).content(this)
        },
        content = {
            RecipeBuilderContent(
                params = viewModel.draftRecipe,
                viewModel = viewModel,
                screenState = cameraPermissionRequestState,
                loadingState = generalPermissionRequestState
            )
        },
    )

    // ---------------------------
    // Dialogs
    // ---------------------------

    when {
        // Branches are tested top to bottom, so only the first true flag shows a dialog. For
        // example, while backRequestedFlow is true no other dialog appears.
        mappedState -> {
            keyboardAwareContent {
                RecipeBuilderScreenContent(viewModel)
            }
        }

        isExitState -> {
            keyboardAwareContent {
                RetryDialogButtons(
                    onResult = viewModel::onCameraPermissionRationaleResult
                )
            }
        }

        // photoLoadingState is reset on either answer; Cancel is emitted only when the user
        // accepts.
        savingState -> {
            keyboardAwareContent {
                DialogButtons(
                    onResult = { accepted ->
                        viewModel.photoLoadingState.value = false
                        if (accepted) {
                            // tryEmit does not suspend; if the buffer cannot take the event, it
                            // is lost.
                            viewModel.events.tryEmit(RecipeBuilderViewModel.ViewEvent.Cancel)
                        }
                    }
                )
            }
        }

        // The picker opens at the draft's current hours and minutes from the collected state.
        cookingTimeDialogState -> {
            keyboardAwareContent {
                showTimePickerDialog(
                    initialHour = cameraPermissionRequestState.value.cookTimeHours,
                    initialMinute = cameraPermissionRequestState.value.cookTimeMinutes,
                    onCancel = viewModel::onCookingTimeCanceled,
                    onConfirm = { hour, minute ->
                        viewModel.apply {
                            (sectionState as MutableStateFlow<Boolean>).value = false
                            // sectionState is cleared before the cook time is stored. For example,
                            // 2 h 30 min gives 150, and 25 h 0 min gives 1500, which is cut to
                            // 1440.
                            state.update { state ->
                                state.copy(
                                    recipe = state.recipe.copy(
                                        // Cook time in minutes, limited to one day.
                                        cookTime = (hour * 60 + minute).coerceIn(
                                            0, 1440
                                        )
                                    )
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

/*
 * Shows the saving goal editor in a bottom sheet dialog. The view model is built through the app's
 * dependency component, and its UI state is collected into GoalEditorScreen. Every callback the
 * screen gets is a bound function-reference object that forwards to the view model. The view model
 * answers through sheetResults: a Close event becomes a fragment result under REQUEST_KEY, and
 * then the sheet is dismissed. The references are remembered per view model, so recomposition
 * passes the same callback instances.
 */
package app.stamps.goals

import app.windowsize.rememberWindowSizeClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.goal.ui.GoalEditorScreen
import app.theme5.AppThemeFromSettings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The purchase stamps saving goal sheet: add a goal, or edit or remove the one in the arguments
 * (arg_goal_name, arg_goal_amount). The decompiled base (BelbetorListPresenter) is material's BottomSheetDialogFragment;
 * the content goes straight into the sheet's dialog (the tree's BottomSheet/rememberBottomSheetState stand nowhere), so
 * closing is dismiss(), after the result (SET_SAVING_GOAL_UPDATED) is set for the overview.
 */
class SetSavingGoalBottomSheet : BottomSheetDialogFragment() {

  // set_saving_goal_bottom_sheet_style
  override fun getTheme(): Int = 2132018027

  /**
   * Built lazily on first access, by a factory with a single initializer that takes its
   * SavedStateHandle from the fragment's creation extras.
   */
  internal val viewModel by viewModels<SetSavingGoalViewModel> {
    viewModelFactory {
      initializer {
        // The application object must hold a generated component that is an AppComponent;
        // otherwise these casts throw.
        val appComponent = (requireContext().applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        // The !! throws if the map has no provider for SetSavingGoalViewModel.
        ViewModelComponent(appComponent, createSavedStateHandle()).getHiltViewModelMap()[SetSavingGoalViewModel::class.java]!!.get()
            as SetSavingGoalViewModel
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = ComposeView(requireContext())
    // The composition lives until the view tree's lifecycle is destroyed, so it is disposed with
    // the fragment's view, not on window detach.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
      AppThemeFromSettings(rememberWindowSizeClass(view)) {
        val viewModel = viewModel
        // Collected only while the lifecycle is at least STARTED; each new state recomposes the
        // screen.
        val contentState = viewModel.uiState.collectAsStateWithLifecycle().value
        // The leading numbers are arity and flags. Arity matches the callback's parameter count: 1
        // here, 0 for close and retry, 2 for save and remove.
        val onGoalNameChanged = remember(viewModel) {
          GoalNameChangedRef(1, 0, SetSavingGoalViewModel::class.java, viewModel, "onGoalNameChanged",
              "onGoalNameChanged(Landroidx/compose/ui/text/input/TextFieldValue;)V")
        }
        val onGoalTargetChanged = remember(viewModel) {
          GoalTargetChangedRef(1, 0, SetSavingGoalViewModel::class.java, viewModel, "onGoalTargetChanged",
              "onGoalTargetChanged(Lnl/ah/appie/design/components/IntFieldValue;)V")
        }
        val onCloseButtonClicked = remember(viewModel) {
          CloseButtonRef(0, 0, SetSavingGoalViewModel::class.java, viewModel, "onCloseButtonClicked",
              "onCloseButtonClicked()V")
        }
        val onSaveGoalButtonClicked = remember(viewModel) {
          SaveGoalButtonRef(2, 0, SetSavingGoalViewModel::class.java, viewModel, "onSaveGoalButtonClicked",
              "onSaveGoalButtonClicked(Ljava/lang/String;I)V")
        }
        val onRemoveGoalButtonClicked = remember(viewModel) {
          RemoveGoalButtonRef(2, 0, SetSavingGoalViewModel::class.java, viewModel, "onRemoveGoalButtonClicked",
              "onRemoveGoalButtonClicked(Ljava/lang/String;I)V")
        }
        val onRetryButtonClicked = remember(viewModel) {
          RetryButtonRef(0, 0, SetSavingGoalViewModel::class.java, viewModel, "onRetryButtonClicked",
              "onRetryButtonClicked()V")
        }
        GoalEditorScreen(
            viewState = contentState,
            onGoalNameChanged = onGoalNameChanged,
            onGoalTargetChanged = onGoalTargetChanged,
            onCloseClicked = onCloseButtonClicked,
            onSaveGoalButtonClicked = onSaveGoalButtonClicked,
            onRemoveGoalButtonClicked = onRemoveGoalButtonClicked,
            onRetryButtonClicked = onRetryButtonClicked
        )
        // Keyed on Unit, so collection starts once and is cancelled when this composition leaves.
        LaunchedEffect(Unit) {
          viewModel.sheetResults.collect { event ->
            when (event) {
              is SheetEvent.Close -> {
                // The result is set before the sheet closes, so the overview's listener for this
                // key gets the updated flag.
                this@SetSavingGoalBottomSheet.setFragmentResult(
                    REQUEST_KEY,
                    bundleOf(RESULT_UPDATED to event.savingGoalUpdated))
                dismiss()
              }
            }
          }
        }
      }
    }
    return view
  }

  /**
   * REQUEST_KEY names the result for listeners; RESULT_UPDATED holds the Close event's Boolean.
   */
  companion object {
    const val REQUEST_KEY = "SET_SAVING_GOAL_REQUEST_KEY"
    const val RESULT_UPDATED = "SET_SAVING_GOAL_UPDATED"
  }
}

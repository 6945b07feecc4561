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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.goal.ui.GoalEditorScreen
import app.theme5.AppThemeFromSettings
import app.ui.components.BottomSheet
import app.ui.components.rememberBottomSheetState

class SetSavingGoalBottomSheetFragment : BelbetorListPresenter() {

  override fun getTheme(): Int {
    return 2132018027
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the theme returned by getTheme as the dialog style, with no title bar.
    setStyle(DialogFragment.STYLE_NO_TITLE, theme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = ComposeView(requireContext())
    // The composition is disposed with the view tree's lifecycle rather than when detached, so it
    // survives temporary detaches.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent {
      AppThemeFromSettings(rememberWindowSizeClass(view)) {
        val bottomSheetState = rememberBottomSheetState()
        BottomSheet(
                bottomSheetState,
                {
                  val viewModel = hiltViewModel<SetSavingGoalViewModel>()
                  val contentState = viewModel.viewState.collectAsStateWithLifecycle().value
                  // Keyed on the view model so each handler is built once per instance and
                  // recomposition passes the same objects to the screen.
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
                      contentState = contentState,
                      onGoalNameChanged = onGoalNameChanged,
                      onGoalTargetChanged = onGoalTargetChanged,
                      onCloseButtonClicked = onCloseButtonClicked,
                      onSaveGoalButtonClicked = onSaveGoalButtonClicked,
                      onRemoveGoalButtonClicked = onRemoveGoalButtonClicked,
                      onRetryButtonClicked = onRetryButtonClicked
                  )
                  // The Unit key starts the collector once for this composition; it is cancelled
                  // when the composition leaves.
                  LaunchedEffect(Unit) {
                    viewModel.sheetResults.collect { event ->
                      when (event) {
                        is SheetEvent.Close -> {
                          // The result is set before the sheet collapses, so the listener for this
                          // key gets the updated flag even if closing is animated.
                          this@SetSavingGoalBottomSheetFragment.setFragmentResult(
                              "SET_SAVING_GOAL_REQUEST_KEY",
                              bundleOf("SET_SAVING_GOAL_UPDATED" to event.savingGoalUpdated))
                          bottomSheetState.collapse()
                        }
                      }
                    }
                  }
                },
                this::dismiss,
                null
            )
      }
    }
    return view
  }
}

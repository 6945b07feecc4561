/*
 * Chooses what the goal editor shows from a ContentState. A loaded state renders the editable
 * GoalEditor, passing name and target changes straight through and adapting its save and remove
 * callbacks to the (String, Int) handlers. A submitted state shows a titled message screen
 * instead. Close reaches both branches, while retry is only wired into the submitted one.
 */
package app.goal.ui

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import app.ui.components.IntFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import validation.ContentState
import validation.ContentState.GoalModificationType

@Composable
fun GoalEditorScreen(
    viewState: ContentState,
    onGoalNameChanged: (TextFieldValue) -> Unit,
    onGoalTargetChanged: (IntFieldValue) -> Unit,
    onCloseClicked: () -> Unit,
    onSaveGoalButtonClicked: (String, Int) -> Unit,
    onRemoveGoalButtonClicked: (String, Int) -> Unit,
    onRetryButtonClicked: () -> Unit
) {
    when (viewState) {
        is ContentState.Loaded -> {
            // A null title from GoalEditor reaches the handlers as an empty string, and the amount
            // is read from the state's amountInput at the moment of the click.
            GoalEditor(
                viewState,
                onGoalNameChanged,
                onGoalTargetChanged,
                // The view model's handlers take the button's text and the goal amount (their click event).
                { state, title -> onSaveGoalButtonClicked(title.orEmpty(), state.amountInput.intValue) },
                { state, title -> onRemoveGoalButtonClicked(title.orEmpty(), state.amountInput.intValue) },
                onCloseClicked,
                Modifier
            )
        }
        is ContentState.Submitted -> {
            // Each modification type maps to its own success title resource, so adding a type
            // needs a matching branch here.
            val titleRes = when (viewState.modificationType) {
                GoalModificationType.Create -> R.string.editor_goal_success_create_title
                GoalModificationType.Edit -> R.string.editor_goal_success_edit_title
                GoalModificationType.Delete -> R.string.editor_goal_success_delete_title
            }
            // The success message is shown through ErrorScreen, with its loading indicator driven
            // by isDeleting.
            ErrorScreen(
                messageResId = titleRes,
                loading = viewState.isDeleting,
                onCloseClicked = onCloseClicked,
                onRetryButtonClicked = onRetryButtonClicked
            )
        }
    }
}

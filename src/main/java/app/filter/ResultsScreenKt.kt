/*
 * Wraps filter content in a full-size ResultsSheet titled from a string resource. It supplies a
 * top button that returns to the previous filter screen when one exists, and hides the sheet
 * otherwise. It also supplies a close action that prefers onDismiss.
 */
package app.filter

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.components.BottomSheetScope
import components.CampaignInfo
import app.filter.ui.ResultsSheet

@Composable
fun ResultsScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    campaignInfo: CampaignInfo?,
    showResults: Boolean,
    onResetButtonClicked: () -> Unit,
    onShowResultsButtonClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onDismiss: (() -> Unit)?,
    content: @Composable () -> Unit
) {
    // Collecting the back stack flow makes this composable recompose on every navigation; the
    // value is null until the first emission.
    val backStackEntry = navController.currentBackStackEntryFlow.collectAsState(initial = null)
    // Tracks whether a nested filter screen is shown on top of the main one
    val canNavigateBack = remember {
        // previousBackStackEntry is not snapshot state, so this derived value is only re-evaluated
        // because backStackEntry is read alongside it.
        derivedStateOf { backStackEntry.value != null && navController.previousBackStackEntry != null }
    }
    // Without onDismiss, closing falls back to popping the back stack.
    val onClose: () -> Unit = remember(onDismiss, navController) {
        { if (onDismiss != null) onDismiss() else navController.popBackStack() }
    }

    ResultsSheet(
        modifier.fillMaxSize(),
        { scope: BottomSheetScope -> ResultsButtonContent(navController, canNavigateBack)(scope) },
        stringResource(R.string.filterTitle),
        RectangleShape,
        campaignInfo,
        showResults,
        onResetButtonClicked,
        onShowResultsButtonClicked,
        onRetryClicked,
        onClose,
        content
    )
}

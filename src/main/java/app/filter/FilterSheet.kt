package app.filter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.filter.ui.ResultsSheet
import app.ui.components.CampaignInfo
import app.ui.components.NavigationBackButton
import app.ui.components.modalSheet
import com.eldevex.albertheijn.R
import filter.FilterMainScreenDestination

/**
 * The filter sheet of a search (written from its caller, app/content2's showFilterSheet): a modal sheet
 * holding the titled results sheet (reset in the header, the show-results button at the bottom, which closes
 * it, a loading overlay while [isLoading]) over [content], the filter navigation of [navController]; inside a
 * group the header's back button returns to the groups.
 */
@Composable
fun filterSheet(
    modifier: Modifier,
    navController: NavHostController,
    buttonState: CampaignInfo,
    isLoading: Boolean,
    onResetFilter: () -> Unit,
    onConfirm: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val entry by navController.currentBackStackEntryAsState()
    val inGroup = entry != null && entry?.destination?.route != FilterMainScreenDestination.route
    modalSheet(onClose = onClose) {
        ResultsSheet(
            modifier = modifier,
            headerActions = { if (inGroup) NavigationBackButton({ navController.popBackStack() }) },
            title = stringResource(R.string.recipe_search_filters),
            state = buttonState,
            showSheet = isLoading,
            onResetButtonClicked = onResetFilter,
            // The results are searched as filters change: showing them closes the sheet.
            onShowResultsButtonClicked = { onConfirm(); onClose() },
            onRetryClicked = onRetry,
            onDismissClicked = onClose,
            content = content,
        )
    }
}

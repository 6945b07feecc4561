/*
 * Lays out the filter screen. FilterContent wraps a scaffold whose body is the sheet content,
 * feeds that content the view model's collected event and screen state, and then hands the same
 * values to the event handler. FilterPanel shows either caller-supplied content or a default
 * filter bar with a divider. It builds the bar's click handlers once for each view model and focus
 * manager pair.
 */
package app.filter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.compose4.FilterBar
import app.filter2.selectedFilters
import filter.FilterScreenState
import handlers.FocusedFilterHandler
import modifiers.motionEventFilter
import scaffold.AppScaffold
import app.ui.theme3.ThemeLocals
import checkout.CheckoutViewModel

val MaxHeight = 240.dp

@Composable
fun FilterContent(
    contentModifier: Modifier = Modifier,
    viewModel: CheckoutViewModel<FilterScreenState>,
    contentHeader: @Composable () -> Unit,
    items: LazyGridScope.() -> Unit,
    sheetOffset: Float = 0f,
    scrollableState: LazyGridState,
    sheetMode: SheetMode = SheetMode.PEEKING,
    snackbarHost: @Composable () -> Unit = {},
    topBar: @Composable () -> Unit,
    onHeightChanged: (Float) -> Unit = {},
    sheetFooter: @Composable ColumnScope.() -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    // A new nav controller is remembered here and used only for event handling below.
    val navController = rememberNavController()
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below started; reading their values later recomposes this function on each emission.
    val event = viewModel.event.collectAsStateWithLifecycle()
    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    AppScaffold(
        topBar = {
            // Touch events on the top bar are never consumed here
            Box(modifier = Modifier.motionEventFilter(remember { MotionEventFilter(0) })) {
                topBar()
            }
        },
        snackbarHost = { snackbarHost() },
    ) {
        BoxWithConstraints(modifier = contentModifier) {
            // Screen state is passed as the State object rather than its value, so the sheet reads
            // it itself.
            FilterSheetContent(
                viewModel,
                scrollableState,
                sheetMode,
                sheetOffset,
                items,
                focusManager,
                onHeightChanged,
                sheetFooter,
                screenState,
                contentHeader
            )
        }
    }
    // Runs after the scaffold on every recomposition, with the latest event and state values.
    HandleFilterEvents(event.value, screenState.value, viewModel, navController)
}

@Composable
fun FilterPanel(
    focusManager: FocusManager,
    viewModel: CheckoutViewModel<*>,
    filterScreenState: FilterScreenState,
    content: (@Composable () -> Unit)?
) {
    // Supplied content replaces the whole default bar, including the divider.
    if (content != null) {
        content()
    } else {
        val listState = rememberLazyListState()
        val sortOptions = filterScreenState.sortOptions
        // The badge count is the size of the selected subset of all filters, not only of the
        // visible groups.
        val count = filterScreenState.filters.selectedFilters().size
        val filterGroups = filterScreenState.visibleFilters
        val expanded = filterScreenState.isExpanded
        // Keyed on the view model and focus manager, so FilterBar receives the same handler
        // instances across recompositions until either changes.
        val leadingAction = remember(viewModel, focusManager) {
            LeadingFilterAction(0, viewModel, focusManager)
        }
        val focusedFilterHandler = remember(focusManager, viewModel) {
            FocusedFilterHandler(1, focusManager, viewModel)
        }
        val onFilterGroupClick = remember(focusManager, viewModel) {
            FilterClickHandler(focusManager, viewModel)
        }
        val trailingAction = remember(viewModel, focusManager) {
            TrailingFilterAction(0, viewModel, focusManager)
        }
        FilterBar(
            leadingAction,
            focusedFilterHandler,
            onFilterGroupClick,
            trailingAction,
            sortOptions,
            count,
            filterGroups,
            expanded = expanded,
            listState = listState
        )
        // Drawn under the bar with the theme's divider color.
        Divider(color = ThemeLocals.colors.current.divider)
    }
}

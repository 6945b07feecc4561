package app.hilt.fragments

import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.internal.paginatedItems
import app.design.utils.testTagged
import app.paging.PagingResult
import app.stamps.viewdata.StampListItem
import app.stamps.viewdata.StampsSectionHeaderViewData
import app.stamps.viewdata.StampTransactionViewData
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.components.AppieSurface
import app.ui.components.NavigationBackButton
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import app.ui.transaction.SectionHeader
import app.ui.transaction.TransactionItem
import app.util.result.ApiError

@Composable
fun StampItem(item: StampListItem) {
    val resources = LocalContext.current.resources
    // Only transactions and section headers are rendered; any other StampListItem subtype throws.
    when (item) {
        is StampTransactionViewData -> {
            TransactionItem(
                icon = item.icon,
                name = item.reason.resolve(resources),
                date = item.date,
                value = stringResource(
                    item.signStampsQuantity,
                    item.stampsQuantity.resolve(resources)
                ),
                desc = stringResource(
                    item.contentDescription,
                    item.stampsQuantity.resolve(resources)
                ),
                valueColor = if (item.isBoosted) {
                    // Boosted transactions get a distinct value color so they stand out from
                    // regular ones.
                    ThemeLocals.colors.current.boostedColor()
                } else {
                    ThemeLocals.colors.current.defaultColor()
                }
            )
        }
        is StampsSectionHeaderViewData -> Text(
            text = item.title ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(ThemeLocals.dimens.current.sectionPadding()),
            color = ThemeLocals.colors.current.sectionHeaderColor(),
            style = ThemeLocals.typography.current.sectionHeader(),
        )
        else -> throw NoWhenBranchMatchedException()
    }
}

@Composable
fun TransactionsContent(
    uiState: PagingResult<StampListItem, ApiError>,
    onItemClick: (StampListItem) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    AppieSurface(
        topBar = {
            TitledContent(
                { Text(stringResource(2131954671)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagged(
                        ComponentId(ComponentType.AppBar).apply {
                            // The screen and element names form the test tag used to find the app
                            // bar in UI tests.
                            screen = "stampTransactions"
                            element = "navigationAppBar"
                        },
                        false,
                    ),
                leftContent = {
                    NavigationBackButton { onBack() }
                },
                windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
            )
        },
    ) {
        val adapter = remember { StampItemProvider(StampListItem::class) }
        val screenSize = ThemeLocals.screenSize.current
        LazyVerticalGrid(columns = GridCells.Fixed(1)) {
            // The header row is left out while there is no data, so loading and error states are
            // not shown under a lone header.
            if (uiState !is PagingResult.NonDataState) {
                item { SectionHeader() }
            }
            // wrapItem passes content through unchanged; key and contentType are unused here.
            paginatedItems(
                pagingResult = uiState,
                itemAdapter = adapter,
                wrapItem = { key, contentType, content -> content() },
                screenSize = screenSize,
                onRetry = onRetry,
                onItemRendered = onItemClick,
            )
        }
    }
}

@Composable
fun TransactionsScreen(
    stampViewModel: StampTransactionsViewModel = hiltViewModel(),
    onBackAction: () -> Unit
) {
    val uiState by stampViewModel.uiState.collectAsState()
    // Remembered per view model so the same lambda is passed on recomposition; each rendered item
    // may trigger the next page load when handlePageItem decides it is near the end.
    val onItemRendered = remember(stampViewModel) {
        { item: StampListItem ->
            if (stampViewModel.handlePageItem(1, stampViewModel.state.value, item)) {
                stampViewModel.loadNextPage()
            }
        }
    }

    val onRetryClicked = remember(stampViewModel) {
        {
            // Retry is ignored while a load is already running, with or without data, so taps
            // never start a second concurrent page load.
            if (stampViewModel.state.value !is PagingResult.NonDataState.LoadingState &&
                stampViewModel.state.value !is PagingResult.DataState.LoadingWithData
            ) {
                stampViewModel.loadNextPage()
            }
        }
    }

    TransactionsContent(uiState, onItemRendered, onRetryClicked, onBackAction)
}

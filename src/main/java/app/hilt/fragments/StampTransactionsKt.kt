/*
 * Compose UI for the stamp transactions list. TransactionsScreen collects the view model's uiState
 * and builds two callbacks. The render callback asks for the next page when a rendered item
 * belongs to the last loaded page. The retry callback reloads only when no load is running.
 * TransactionsContent places a top bar with a back button over a single-column lazy grid, and
 * paginatedItems fills that grid through StampItemProvider. Each item reaches StampItem, which
 * draws either a transaction row or a section header.
 */
@file:JvmName("StampTransactionsKt")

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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.internal.PagingItemAdapter
import app.compose.internal.paginatedItems
import app.errormapping.ErrorCodeMapper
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

/**
 * Draws one list entry. Any StampListItem subtype other than a transaction or a section header
 * throws NoWhenBranchMatchedException.
 */
@Composable
fun StampItem(item: StampListItem) {
    val resources = LocalContext.current.resources
    when (item) {
        is StampTransactionViewData -> {
            // Both amount and description come from string resources filled with the resolved
            // stamp quantity. The sign resource gives the visible amount, and the
            // content-description resource gives the spoken text.
            TransactionItem(
                iconRes = item.icon,
                reason = item.reason.resolve(resources),
                date = item.date,
                amount = stringResource(
                    item.signStampsQuantity,
                    item.stampsQuantity.resolve(resources)
                ),
                description = stringResource(
                    item.contentDescription,
                    item.stampsQuantity.resolve(resources)
                ),
                captionColor = if (item.isBoosted) {
                    // Boosted transactions get the theme's boosted caption colour. The chosen
                    // colour is turned into an ARGB Int and widened to Long for TransactionItem.
                    ThemeLocals.colors.current.boostedColor()
                } else {
                    ThemeLocals.colors.current.defaultColor()
                }.toArgb().toLong()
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
                        ComponentId(ComponentType.CUSTOM("appBar")).apply {
                            // screen and hint are set inside apply, so testTagged gets the fully
                            // filled id.
                            screen = "stampTransactions"
                            hint = "navigationAppBar"
                        },
                        false,
                    ),
                content = {
                    NavigationBackButton(onBackPressed = { onBack() })
                },
                shape = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
            )
        },
    ) {
        // remember keeps one adapter across recompositions instead of building a new one each
        // time.
        val adapter = remember { StampItemProvider(StampListItem::class) }
        val screenSize = ThemeLocals.screenSize.current
        // Fixed(1) makes the grid a single column, so it reads as a plain list.
        LazyVerticalGrid(columns = GridCells.Fixed(1)) {
            // The section header row is added only for states outside PagingResult.NonDataState.
            if (uiState !is PagingResult.NonDataState) {
                item { SectionHeader() }
            }
            // The tree's paginatedItems (its items drawn as they are, the API errors as the progress indicator's).
            @Suppress("UNCHECKED_CAST")
            paginatedItems(
                pagingState = uiState as PagingResult<Any, Any>,
                layoutProvider = adapter as PagingItemAdapter<Any>,
                errorStateMapper = { ErrorCodeMapper.toErrorCode(it as ApiError) },
                screenSize = screenSize,
                onRetryClicked = onRetry,
                onItemRendered = { onItemClick(it as StampListItem) },
            )
        }
    }
}

@Composable
fun TransactionsScreen(
    stampViewModel: StampTransactionsViewModel = hiltViewModel(),
    onBackAction: () -> Unit
) {
    // collectAsState recomposes the content on each uiState emission. The callbacks below read
    // stampViewModel.state directly instead.
    val uiState by stampViewModel.uiState.collectAsState()
    // Keyed on the view model, so the same lambda instance survives recompositions.
    val onItemRendered = remember(stampViewModel) {
        { item: StampListItem ->
            // The in-build paging operations: an item of the last page loaded (idle) asks for the next.
            val state = stampViewModel.state.value
            // The page index is pages.size - 1, so three loaded pages give index 2. With no data,
            // the null fallback of 1 gives index 0.
            if (with(stampViewModel) { state.containsItem(item, page = (state.dataOrNull?.pages?.size ?: 1) - 1) }) {
                stampViewModel.loadNextPage()
            }
        }
    }

    val onRetryClicked = remember(stampViewModel) {
        {
            // Retry is ignored while either loading state is active, so repeated taps cannot start
            // a second load.
            if (stampViewModel.state.value !is PagingResult.NonDataState.Loading &&
                stampViewModel.state.value !is PagingResult.DataState.Loading
            ) {
                stampViewModel.loadNextPage()
            }
        }
    }

    // onItemRendered fills the onItemClick slot, and TransactionsContent hands it to
    // paginatedItems as onItemRendered. It therefore runs when items are rendered, not when they
    // are clicked.
    TransactionsContent(uiState, onItemRendered, onRetryClicked, onBackAction)
}

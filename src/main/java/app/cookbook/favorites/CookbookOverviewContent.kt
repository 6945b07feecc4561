package app.cookbook.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.internal.PagingItemAdapter
import app.paging.PagingResult
import app.search3.SearchBarViewData
import app.ui.render.NotificationSnackbarHost
import app.util.result.ApiError
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R
import cookbook.view.CookbookCategoryOverviewViewData
import kotlinx.coroutines.flow.MutableStateFlow
import ui.delivery.DeliveryButton
import ui2.SearchTopBar

/** The overview's top bar: back, the title once the list scrolled past its own title, and the more menu when the overview has one. */
@Composable
internal fun CookbookOverviewTopBar(
  title: String,
  viewData: CookbookCategoryOverviewViewData,
  onMorePressed: () -> Unit,
  onBackPressed: () -> Unit,
  isScrolled: Boolean,
) = SearchTopBar(
  query = title,
  isVisible = isScrolled,
  showIcon = viewData.shouldShowMoreMenu,
  onIconClick = onMorePressed,
  onBackPressed = onBackPressed,
)

/** The overview's notices; an error notice is styled as one. */
@Composable
internal fun CookbookSnackbarHost(snackbarState: SnackbarHostState, snackbarErrorState: MutableState<Boolean>) =
  NotificationSnackbarHost(snackbarState, snackbarErrorState.value)

/**
 * The overview's body: its title, the search bar (opens the search within the overview) and the list the item adapter
 * renders; a first load's progress, a failed first load's retry and an empty overview's message. The last item on screen
 * is reported (it loads the next page), and [shouldScrollToTop] scrolls back to the start.
 */
@Composable
internal fun CookbookOverviewContent(
  paddingValues: PaddingValues,
  shouldScrollToTop: MutableStateFlow<Boolean>,
  listState: LazyListState,
  title: String,
  viewData: CookbookCategoryOverviewViewData,
  onSearchBarClicked: () -> Unit,
  pagingState: PagingResult<Any, ApiError>,
  items: PagingItemAdapter<Any>,
  itemEnvironment: ScreenSize,
  onRetryClicked: () -> Unit,
  onItemRendered: (item: Any) -> Unit,
) {
  LaunchedEffect(shouldScrollToTop) {
    shouldScrollToTop.collect { scroll ->
      if (scroll) {
        listState.scrollToItem(0)
        shouldScrollToTop.value = false
      }
    }
  }
  Box(Modifier.padding(paddingValues).fillMaxSize()) {
    when (pagingState) {
      is PagingResult.DataState -> LazyColumn(Modifier.fillMaxSize(), state = listState) {
        if (title.isNotEmpty()) {
          item(key = "TOP_BAR_TITLE_ITEM") {
            Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
          }
        }
        item(key = "COOKBOOK_OVERVIEW_SEARCH_BAR_ITEM") {
          DeliveryButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            viewData = SearchBarViewData(viewData.searchBarHint),
            onClick = onSearchBarClicked,
          )
        }
        itemsIndexed(pagingState.data.data, key = { index, item -> items.getKey(index, item) }) { index, item ->
          LaunchedEffect(item) { onItemRendered(item) }
          items.renderItem(item, index, itemEnvironment)
        }
      }
      PagingResult.NonDataState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
      is PagingResult.NonDataState.Error -> Column(
        Modifier.align(Alignment.Center).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        Text(stringResource(R.string.something_went_wrong))
        TextButton(onClick = onRetryClicked) { Text(stringResource(R.string.retry)) }
      }
      PagingResult.EmptyResult -> EmptyStateHolder.emptyStateLambda(PaddingValues(0.dp))
      PagingResult.NonDataState.Idle -> Unit
    }
  }
}

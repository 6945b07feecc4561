/*
 * Fills a lazy grid with paginated content. Data items come first, each keyed, spanned and
 * rendered through the adapter. After them comes at most one full-width item reflecting the paging
 * state: PaginatedItemContent for data states, InitialStateContent for states without data, and
 * EmptyResultContent for an empty result. The two helper composables wrap a progress indicator and
 * a centered header box.
 */
package app.compose.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.paging.PagingResult
import app.paging.PagingResult.DataState
import app.paging.PagingResult.EmptyResult
import app.paging.PagingResult.NonDataState
import app.ui.components.ProgressIndicator
import app.windowsize.ScreenSize
import app.ui.theme3.ThemeLocals.SpacingLocal
import evteTro.presenter.ProgressIndicatorState

/**
 * The default modifier reads the spacing local for vertical padding and fills the width.
 */
@Composable
internal fun showErrorState(
  modifier: Modifier = Modifier.padding(vertical = SpacingLocal.current.verticalPadding).fillMaxWidth(),
  state: ProgressIndicatorState,
  onRetryClicked: () -> Unit
) {
  ProgressIndicator(modifier, state, onRetryClicked)
}

@Composable
internal fun showHeader(headerHeight: Dp?, header: @Composable () -> Unit) {
  // A null height leaves the box sized by the header content.
  val modifier = headerHeight?.let { Modifier.height(it) } ?: Modifier

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) { header() }
}

/**
 * Paged items adapter
 *
 * @param pagingState state
 * @param layoutProvider paged items ui provider
 * @param errorStateMapper provides [ProgressIndicatorState] for an error
 * @param emptyResultContent header to show on empty state
 * @param headerHeight this height will be used for header, loading, error, or empty state
 * elements
 * @param screenSize current screen size
 * @param animate determines if content item animation will be performed
 */
internal fun LazyGridScope.paginatedItems(
  pagingState: PagingResult<Any, Any>,
  layoutProvider: PagingItemAdapter<Any>,
  errorStateMapper: (Any) -> ProgressIndicatorState,
  emptyResultContent: @Composable () -> Unit = ListHeaderContent,
  headerHeight: Dp? = null,
  screenSize: ScreenSize,
  onRetryClicked: () -> Unit,
  onItemRendered: (Any) -> Unit,
  initialErrorContent: ComposableLambda = ListErrorContent,
  animate: Boolean = true
) {
  (pagingState as? DataState<Any, Any>)?.data?.data?.takeIf {
    // Only a DataState with a non-empty list emits rows. Each row's span comes from invoking the
    // lambda returned by createItemContent, so the default is one column.
    it.isNotEmpty()
  }?.let { items ->
    itemsIndexed(
      items = items,
      key = layoutProvider::getKey,
      span = { _, item -> layoutProvider.createItemContent(item)(this, item) },
    ) { index, item ->
      AnimatedItemContent(
        index,
        item,
        layoutProvider,
        screenSize,
        onItemRendered,
        animate
      )
    }
  }

  // The state item is added after any data rows, so it sits below them.
  when (pagingState) {
    is DataState -> {
      // Only idle with data skips this item, so loading and error rows still appear under rows
      // that are already shown.
      if (pagingState !is DataState.Idle || pagingState.data.data.isEmpty()) {
        item(span = { GridItemSpan(maxLineSpan) }) {

          PaginatedItemContent(
            pagingState = pagingState,
            headerHeight = headerHeight,
            header = emptyResultContent,
            errorStateMapper = errorStateMapper,
            onRetryClicked = onRetryClicked
          ).invoke()
        }
      }
    }

    is NonDataState -> item(span = { GridItemSpan(maxLineSpan) }) {

      // initialErrorContent is passed only in this branch.
      InitialStateContent(
        headerHeight = headerHeight,
        pagingState = pagingState,
        initialErrorContent = initialErrorContent,
        errorStateMapper = errorStateMapper,
        onRetryClicked = onRetryClicked
      )
    }

    // EmptyResult is matched as a single object, not by type.
    EmptyResult -> item(span = { GridItemSpan(maxLineSpan) }) {
      EmptyResultContent(
        headerHeight = headerHeight,
        header = emptyResultContent
      )
    }
  }
}

package app.compose.internal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.paging.PagingResult.NonDataState
import app.ui.components.ProgressIndicator
import app.windowsize.ScreenSize
import evteTro.presenter.ProgressIndicatorState

/** The empty result's default header ([paginatedItems]): the progress indicator's empty state. */
internal val ListHeaderContent: @Composable () -> Unit = { ProgressIndicator(state = ProgressIndicatorState.EMPTY) }

/** The first page's default error ([paginatedItems]): the mapped progress indicator state with its retry. */
internal val ListErrorContent: ComposableLambda =
    // The compiler makes a composable lambda a ComposableLambda instance.
    @Composable { state: ProgressIndicatorState, onRetryClicked: () -> Unit ->
        showErrorState(state = state, onRetryClicked = onRetryClicked)
    } as ComposableLambda

/** One paged item: reported as rendered (the screen may load the next page), faded in when [animate]. */
@Composable
internal fun AnimatedItemContent(
    index: Int,
    item: Any,
    layoutProvider: PagingItemAdapter<Any>,
    screenSize: ScreenSize,
    onItemRendered: (Any) -> Unit,
    animate: Boolean,
) {
    LaunchedEffect(item) { onItemRendered(item) }
    if (animate) {
        val visible = remember { MutableTransitionState(false) }.apply { targetState = true }
        AnimatedVisibility(visibleState = visible, enter = fadeIn()) { layoutProvider.renderItem(item, index, screenSize) }
    } else {
        layoutProvider.renderItem(item, index, screenSize)
    }
}

/** The list before its first page: the first page's error through [initialErrorContent], else loading. */
@Composable
internal fun InitialStateContent(
    headerHeight: Dp?,
    pagingState: NonDataState<*>,
    initialErrorContent: ComposableLambda,
    errorStateMapper: (Any) -> ProgressIndicatorState,
    onRetryClicked: () -> Unit,
) {
    when (pagingState) {
        is NonDataState.Error<*> -> showHeader(headerHeight) {
            initialErrorContent(errorStateMapper(pagingState.error), onRetryClicked, currentComposer, 0)
        }
        else -> showHeader(headerHeight) { ProgressIndicator() }
    }
}

/** A first page without items: the empty result's [header]. */
@Composable
internal fun EmptyResultContent(headerHeight: Dp?, header: @Composable () -> Unit) {
    showHeader(headerHeight, header)
}

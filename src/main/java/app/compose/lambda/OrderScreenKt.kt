/*
 * Renders a list of orders inside an animated, width-capped scaffold. OrderScreen watches the
 * lifecycle and shows its content only while the latest event is ON_RESUME, fading and sliding it
 * in over 500 ms. Inside the scaffold it collects the view model's uiState. A Content state hands
 * its items to OrderList, with callbacks bound to view-model methods, while Loading draws nothing.
 * OrderList maps each item subtype to its own composable in a LazyColumn and always appends one
 * trailing EmptyOrdersContent entry after the items.
 */
package app.compose.lambda

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.utils.rememberLifecycleEvent
import app.orderstatus.OrderListItem
import app.orderstatus.OrderListState
import app.pricing.SlideInOffset
import app.ui.components.AppScaffold
import app.ui.components.NavigationBack
import app.ui.components.TitledContent
import app.ui.theme3.ThemeLocals
import nl.ah.appie.merge.order.MergeOrderViewModel

/**
 * The opt-in covers animateItemPlacement, which moves each row to its new position over 500 ms
 * instead of jumping when the list changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OrderList(
    list: List<OrderListItem>,
    onItemClick: (Long) -> Unit,
    onExpandOrCollapseClick: () -> Unit,
    onCreateNewOrderClick: () -> Unit
) {
    // Remembering the state keeps the scroll position across recompositions of the list.
    val lazyListState = rememberLazyListState()
    // Horizontal padding only: the vertical gaps come from each row's bottom padding.
    val contentPadding = PaddingValues(horizontal = ThemeLocals.SpacingLocal.current.large)
    androidx.compose.foundation.lazy.LazyColumn(
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            items(list) { item ->
                val modifier =
                    Modifier.animateItemPlacement(tween(500)).padding(
                        bottom = ThemeLocals.SpacingLocal.current.large
                    )
                // Every branch gets the same modifier, so all rows share the placement animation
                // and bottom spacing.
                when (item) {
                    is OrderListItem.OrderItemViewData.CancelledOrderViewData -> {
                        val viewData = item as OrderListItem.OrderItemViewData.CancelledOrderViewData
                        MergeOrderCard(
                            modifier = modifier,
                            viewData = viewData
                        )
                    }

                    is OrderListItem.OrderItemViewData.ReopenableOrderViewData -> {
                        val viewData = item as OrderListItem.OrderItemViewData.ReopenableOrderViewData
                        // The lambda captures this row's orderId, so a click reports which order
                        // was tapped.
                        val function: () -> Unit = { onItemClick(viewData.orderId) }
                        OrderCard(
                            modifier = modifier,
                            viewData = viewData,
                            function
                        )
                    }

                    is OrderListItem.OrderItemViewData.InPreparationOrderViewData -> {
                        val viewData = item as OrderListItem.OrderItemViewData.InPreparationOrderViewData
                        MergeOrderDescription(modifier = modifier, viewData = viewData)
                    }

                    is OrderListItem.SectionExpandState -> {
                        // Unlike the order rows, the expand row passes no item data to its
                        // callback.
                        MergeOrderRow(
                            modifier = modifier,
                            viewData = item as OrderListItem.SectionExpandState
                        ) { onExpandOrCollapseClick() }
                    }
                }
            }
            item {
                // This entry gets a small top gap on top of the large bottom gap left by the last
                // row, which spaces it slightly further from the list.
                val modifier = Modifier.padding(
                    top = ThemeLocals.SpacingLocal.current.small,
                    bottom = ThemeLocals.SpacingLocal.current.large
                )
                // Because this item sits outside items(list), it is rendered even when the list is
                // non-empty.
                EmptyOrdersContent(modifier, onCreateNewOrderClick)
            }
        }
    )
}

/**
 * Without an argument, the view model comes from Hilt for the current navigation entry.
 */
@Composable
internal fun OrderScreen(viewModel: MergeOrderViewModel = hiltViewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading through the delegate subscribes this composable to the event state, so each
    // lifecycle change recomposes and re-evaluates isResumed below.
    val lifecycleEvent by lifecycleOwner.lifecycle.rememberLifecycleEvent()
    Column(
        modifier = Modifier.fillMaxWidth(1.0f).padding(top = dimensionResource(2131166109)),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            val isResumed = lifecycleEvent == Lifecycle.Event.ON_RESUME
            val enterTransition = fadeIn(
                tween(
                    500
                )
            )
            val end = tween<androidx.compose.ui.unit.IntOffset>(
                500
            )
            val layoutCallback = remember {
                // Remembered so the same offset provider instance survives recompositions instead
                // of being rebuilt each frame.
                SlideInOffset()
            }
            AnimatedVisibility(
                visible = isResumed,
                enter = enterTransition + slideInVertically(end, layoutCallback),
                content = {
                    AppScaffold(
                        modifier = Modifier.widthIn(max = dimensionResource(2131165625)),
                        topBar = { CloseButtonBinder(viewModel)() },
                        content = { paddingValues ->
                            val state = viewModel.uiState.collectAsStateWithLifecycle()
                            when (state.value) {
                                is OrderListState.Content -> {
                                    // The cast reads state.value again, so it relies on that value
                                    // being the same object the when branch matched.
                                    val content = state.value as OrderListState.Content
                                    OrderList(
                                        list = content.items,
                                        onItemClick = viewModel::onOrderClicked,
                                        onExpandOrCollapseClick = viewModel::onExpandOrCollapseClick,
                                        onCreateNewOrderClick = viewModel::onCreateNewOrderClicked
                                    )
                                }

                                // No placeholder is shown while loading: the scaffold body stays
                                // empty until a Content state arrives.
                                OrderListState.Loading -> {}
                            }
                        })
                })
        })
}

/**
 * Forwards onClick to NavigationBack as its close action. The content slot uses the shared
 * MergeOrderLambdas.contentLambda, and the bar has zero elevation.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    TitledContent(
        content = MergeOrderLambdas.contentLambda,
        title = {
            NavigationBack(
                onClosePressed = onClick,
                text = stringResource(2131951665)
            )
        }, elevation = 0.dp
    )
}

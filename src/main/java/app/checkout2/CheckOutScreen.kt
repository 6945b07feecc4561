package app.checkout2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.state.CheckoutScreenState
import app.checkout.ui.CheckOutViewModel
import app.ui.components.LoadingIndicator
import checkout.completeorder.CompleteOrderViewModel
import nl.ah.appie.model.checkout.OrderValidationModel

/**
 * The complete-order step's content for one screen state: a loading indicator while waiting, the error
 * (with a retry that reloads) or the order's list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CheckOutContent(
    state: CheckoutScreenState,
    viewModel: CompleteOrderViewModel,
    onExternalValidationHandling: (List<OrderValidationModel>) -> Unit,
    topAppBarState: TopAppBarState,
    listState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    when (state) {
        is CheckoutScreenState.Pending -> {
            // Only the waiting state (a fetch or a submit running) resets the top bar; the initial one shows
            // the indicator alone.
            if (state is CheckoutScreenState.Pending.Waiting) {
                LaunchedEffect(topAppBarState) { FirstLoadEffect(topAppBarState)() }
            }
            Box(modifier, contentAlignment = Alignment.Center) {
                LoadingIndicator()
            }
        }
        is CheckoutScreenState.Error -> {
            LaunchedEffect(topAppBarState) { SecondLoadEffect(topAppBarState)() }
            CheckoutError(
                state.checkoutError,
                remember(viewModel) { viewModel::reload },
                onExternalValidationHandling,
                modifier,
            )
        }
        is CheckoutScreenState.Content -> ItemList(
            state.items,
            viewModel,
            listState,
            contentPadding,
            modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        )
    }
}

/**
 * The checkout's first step (CompleteOrderFragment hosts it): back goes to the view model, its actions and
 * destinations are handled by CompleteOrderNavigationEffect, and each screen state fades in over the last.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CompleteOrderScreen(
    viewModel: CheckOutViewModel,
    onExternalValidationHandling: (List<OrderValidationModel>) -> Unit,
    modifier: Modifier,
    completeOrderViewModel: CompleteOrderViewModel,
) {
    val scaffoldState = rememberScaffoldState()
    val listState = rememberLazyListState()
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        state = topAppBarState,
        snapAnimationSpec = spring(stiffness = 400.0f),
        flingAnimationSpec = rememberSplineBasedDecay(),
    )
    val uiState by completeOrderViewModel.screenState.collectAsStateWithLifecycle()
    BackHandler(enabled = true, onBack = remember(completeOrderViewModel) { completeOrderViewModel::onBackPressed })
    CompleteOrderNavigationEffect(completeOrderViewModel, viewModel)

    val content = remember(modifier, scaffoldState, completeOrderViewModel, scrollBehavior, listState, onExternalValidationHandling, topAppBarState) {
        CheckoutStepAnimation(modifier, scaffoldState, completeOrderViewModel, scrollBehavior, listState, onExternalValidationHandling, topAppBarState)
    }
    // The transition the decompiled SwitchFunction kind 2 builds between two states that are not failures
    // (merged with the order overview's; built here): the new state fades in over 220 ms after 90 ms while
    // scaling up from 0.97, the old one fades out over 90 ms. The content key is the state's class.
    AnimatedContent(
        targetState = uiState,
        transitionSpec = {
            (fadeIn(tween(220, 90)) + scaleIn(tween(220, 90), initialScale = 0.97f)) togetherWith fadeOut(tween(90))
        },
        label = "complete-order-content",
        contentKey = { it::class },
    ) { state ->
        with(content) { invoke(state) }
    }
}

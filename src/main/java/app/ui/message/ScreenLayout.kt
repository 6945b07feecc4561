/*
 * Lays out the product details screen as a Material 3 Scaffold. ScreenContent fills the top bar
 * slot with TopBarContent, which calls back into TopBar. It puts ScaffoldContent in the snackbar
 * slot and PageStateContent in the body, which receives the scaffold's inner padding. One
 * onUIEventSent callback receives both top bar events and retry clicks. TopBar shows a back button
 * and animates the actions in and out as the action list becomes non-empty or empty.
 */
package app.ui.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.settings.SnackbarHostState
import app.topbar.ProductDetailsTopBarViewData
import app.ui.components.AppTopBar
import app.ui.components.BackButton
import app.ui.insets.screenWindowInsets
import productdetail.viewdata.ProductDetailResult
import ui.event.NavigationEvent
import ui.event.UiEvent

object ScreenLayout {

    @Composable
    fun ScreenContent(
        modifier: Modifier,
        state: ProductDetailResult,
        topBarViewData: ProductDetailsTopBarViewData,
        onUIEventSent: (UiEvent) -> Unit,
        scaffoldState: SnackbarHostState?,
        mainContent: @Composable () -> Unit
    ) {

        Scaffold(
            modifier = modifier,
            topBar = {
                TopBarContent(topBarData = topBarViewData, onEvent = onUIEventSent)()
            },
            snackbarHost = {
                ScaffoldContent(scaffoldState = scaffoldState)()
            },
            contentWindowInsets = screenWindowInsets(),
            content = { padding ->
                PageStateContent(
                    uiState = state,
                    onRetry = onUIEventSent,
                    content = mainContent,
                )(padding)
            },
        )
    }


    @Composable
    fun TopBar(
        topBarViewData: ProductDetailsTopBarViewData,
        onUIEventSent: (NavigationEvent) -> Unit
    ) {
        // Resources are read once here and passed to TopBarActions for the actions to use.
        val resources = LocalContext.current.resources

        AppTopBar(
            title = ProductDetailsComposables.emptyContent,
            navigationIcon = {
                // BackgroundTask's kind 0 (a merged class), built in place: back sends BackClickedEvent.
                val onBackClick = remember(onUIEventSent) { { onUIEventSent(NavigationEvent.BackClickedEvent) } }
                BackButton(onBackClick)
            },
            actions = {
                AnimatedVisibility(
                    visible = topBarViewData.actions.isNotEmpty(),
                    enter = fadeIn(tween(300)) + expandHorizontally(tween(300)),
                    exit = fadeOut(tween(300)) + shrinkHorizontally(tween(300))
                ) {
                    TopBarActions(topBarViewData, onUIEventSent, resources)
                }
            },
            windowInsets = screenWindowInsets(),
        )
    }
}

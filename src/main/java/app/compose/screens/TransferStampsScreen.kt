/*
 * Builds the stamp transfer screen: a top bar with a back control, a header with the campaign's
 * stamp image and name, a two-tab row for requesting or gifting stamps, and a cross-faded body for
 * the selected tab. All data comes in through viewState and every user action leaves through the
 * caller's callbacks. TransferStampsScreen wraps TransferTabBar, which positions the tab row from
 * the selected tab and hands the state on to TabBarContent. TabBarContent picks the tab's body and
 * reports that tab's error through onSendStamps.
 */
package app.compose.screens

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.gifting.ui.TwoLineText
import app.hilt.fragment.TransferStampsTarget
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import app.stamps.TransferStampsBottomSheetState
import app.tabs3.TabRow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import app.ui.components.AppieSurface
import app.ui.components.NavigationBack
import app.ui.components.TitledContent

/**
 * Only onRetry is used here, fired by the back control; every other callback and isEnabled pass
 * unchanged to TransferTabBar. Each callback has a no-op default except isEnabled.
 */
@Composable
fun TransferStampsScreen(
    viewState: TransferStampsBottomSheetState,
    onRetry: () -> Unit = {},
    onPrimaryAction: (String) -> Unit = {},
    onSecondaryAction: (String) -> Unit = {},
    onShareStamps: (error: String, resultMessage: String) -> Unit = { _, _ -> },
    onSelectCount: (error: String, count: Int) -> Unit = { _, _ -> },
    onSendStamps: (error: String, resultMessage: String) -> Unit = { _, _ -> },
    onConfirm: (error: String, selectedTabName: String) -> Unit = { _, _ -> },
    isEnabled: (Int) -> Boolean,
    content: (title: String, resultMessage: String, position: Int) -> Unit = { _, _, _ -> },
) {

    // The title is the object's single lambda instance, so each recomposition passes the same
    // title value.
    AppieSurface(
        modifier = Modifier.fillMaxSize(), topBar =
        {
            TitledContent(
                content =
                {
                    NavigationBack(onClosePressed = {
                        onRetry()
                    })
                },
                modifier = Modifier.fillMaxWidth(),
                title = TransferStampsComposableCache.transferStampsTextLambda,

                )
        }) { paddingValues ->

        Box(Modifier.padding(paddingValues)) {
        TransferTabBar(
            viewState = viewState,
            onPrimaryAction = onPrimaryAction,
            onSecondaryAction = onSecondaryAction,
            onShareStamps = onShareStamps,
            onSelectCount = onSelectCount,
            onSendStamps = onSendStamps,
            onConfirm = onConfirm,
            isEnabled = isEnabled,
            content =content
        )
        }
    }
}

@Composable
private fun TransferTabBar(
    viewState: TransferStampsBottomSheetState,
    onPrimaryAction: (String) -> Unit,
    onSecondaryAction: (String) -> Unit,
    onShareStamps: (error: String, resultMessage: String) -> Unit,
    onSelectCount: (error: String, count: Int) -> Unit,
    onSendStamps: (error: String, resultMessage: String) -> Unit,
    onConfirm: (error: String, selectedTabName: String) -> Unit,
    isEnabled: (Int) -> Boolean,
    content: (title: String, resultMessage: String, position: Int) -> Unit,
) {
    // Tab order is fixed here: index 0 is RequestStamps and index 1 is GiftStamps. The row, the
    // selected index and the dispatcher all rely on this one list.
    val tabIDs = remember {
        listOf(
            TransferStampsTarget.RequestStamps,
            TransferStampsTarget.GiftStamps,
        )
    }
    // Titles are resolved on every composition. The list compares equal by content, so the
    // remember keys below stay unchanged while the strings do.
    val tabTitles = tabIDs.map {
        val resources = LocalContext.current.resources
        it.title.resolve(resources)
    }

    // With GiftStamps selected this gives 1; a tab absent from tabIDs would give -1.
    val selectedIndex = tabIDs.indexOf(viewState.selectedTab)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val transferViewData = viewState.transferViewData

        // The header shows the same stamp image and campaign name whichever tab is selected.
        TwoLineText(
            imageUrl = transferViewData.stampImageUrl,
            description = transferViewData.campaignName)
        TabRow(
            selectedTabIndex = selectedIndex,
            onTabSelected = remember(tabTitles, tabIDs, onPrimaryAction, onSecondaryAction) {
                // A new dispatcher is made only when the titles, the tab list or either action
                // changes. It receives its own copy of the titles rather than the list built
                // above.
                ActionDispatcher(ArrayList(tabTitles), tabIDs, onPrimaryAction, onSecondaryAction)
            },
            tabs = tabIDs)

        TabBarContent(
            viewState = viewState,
            onShareStamps = onShareStamps,
            onSelectCount = onSelectCount,
            onSendStamps = onSendStamps,
            onConfirm = onConfirm,
            isEnabled = isEnabled,
            content = content
        )
    }
}

@Composable
private fun TabBarContent(
    viewState: TransferStampsBottomSheetState,
    onShareStamps: (error: String, resultMessage: String) -> Unit,
    onSelectCount: (error: String, count: Int) -> Unit,
    onSendStamps: (error: String, resultMessage: String) -> Unit,
    onConfirm: (error: String, selectedTabName: String) -> Unit,
    isEnabled: (Int) -> Boolean,
    content: (title: String, resultMessage: String, position: Int) -> Unit,
) {

    // The crossfade key is the selected tab, and the body reads the lambda parameter, so an
    // outgoing tab fading out renders its own content.
    Crossfade(targetState = viewState.selectedTab, label = "CrossfadeLable") { selectedTab ->
        val resources = LocalContext.current.resources
        val title = selectedTab.title.resolve(resources)

        val requestViewData = viewState.requestViewData
        val giftStampsViewData = viewState.giftStampsViewData

        // Only the selected tab's data counts: with RequestStamps selected and the gift data an
        // Error, the message is still empty. A non-error state, or an Error without a message
        // resource, also gives an empty string.
        val errorMessage: String = when (selectedTab) {
            TransferStampsTarget.RequestStamps -> (requestViewData as? RequestViewData.Error)?.errorMessage?.let { stringResource(it) }
            TransferStampsTarget.GiftStamps -> (giftStampsViewData as? GiftStampsViewData.Error)?.errorMessage?.let { stringResource(it) }
        } ?: ""

        // Reports the selected tab's error whenever its data changes
        LaunchedEffect(requestViewData, giftStampsViewData) {
            // The effect restarts when either tab's data changes, but reports only if the selected
            // tab's own data is an Error. Crossfade composes each tab's body separately, so this
            // check also runs when a tab's body first appears.
            val shouldShowMessage = when (selectedTab) {
                TransferStampsTarget.RequestStamps -> requestViewData is RequestViewData.Error
                TransferStampsTarget.GiftStamps -> giftStampsViewData is GiftStampsViewData.Error
            }
            if (shouldShowMessage) {
                // The resolved tab title goes first, then the message, which is empty if the Error
                // has no message resource.
                onSendStamps(title, errorMessage)
            }
        }
        when (selectedTab) {
            // onConfirm serves as the retry handler. Sharing forwards the first value unchanged
            // and replaces the second with the link's url.
            TransferStampsTarget.RequestStamps -> {
                // The request tab's body: the link's QR code and share button (its link shared), or the error's retry.
                RequestStampsContent(
                    viewData = requestViewData,
                    onShareOption = { text, link -> onShareStamps(text, (link as RequestViewData.RequestLink).url) },
                    onRetry = onConfirm
                )
            }
            // The screen's isEnabled becomes the amount validator here, onSelectCount the gift
            // button's handler and content the retry handler.
            TransferStampsTarget.GiftStamps -> {
                // The gift tab's body: the amount form, or the error's retry with the amount.
                GiftStampsContent(
                    viewData = giftStampsViewData,
                    onGiftStampsButtonClick = onSelectCount,
                    validateGiftingAmountOnChange = isEnabled,
                    onRetryClick = content,
                )
            }
        }
    }
}

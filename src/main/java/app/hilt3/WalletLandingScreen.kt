package app.hilt3

import action.ScreenAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.utils.resources
import app.feed.ui2.EmptyStateContent
import app.feed.ui2.ItemHeaderLambda
import app.feed.ui2.ShowActionCard
import app.feed.ui2.TitleWithSubtitle
import app.label.text.ResourceString
import app.ui.theme3.ThemeLocals
import app.wallet.viewdata.ComponentViewData

/**
 * The wallet landing (written, issue 76 session 50, in place of app/feed/ui2/LoyaltyScreen's sheet, whose scaffold,
 * header and list pieces stand nowhere or in another version): as LoyaltyScreen lays it out (session 53), the tree's
 * scroll-aware wallet background (app/feed/ui2/EmptyStateContent) behind the list, the header total as the list's first
 * item (ItemHeaderLambda, ShowHeader), then the cards, each card's title, state and amount (the built TitleWithSubtitle)
 * and its secondary action (ShowActionCard, the miles' donate button); a click gives the card's action to the view model.
 */
@Composable
internal fun WalletLandingScreen(viewModel: WalletLandingViewModel) {
    val viewData by viewModel.viewData.collectAsStateWithLifecycle()
    val spacings = ThemeLocals.spacings.current
    val screenSize = ThemeLocals.screenSize.current
    val listState = rememberLazyListState()
    Box(Modifier.fillMaxSize()) {
        EmptyStateContent(screenSize, listState, false)
        LazyColumn(Modifier.fillMaxSize(), state = listState) {
            item { ItemHeaderLambda(screenSize, viewData).invoke(this) }
            items(viewData.components) { card ->
                val (title, subTitle, action) = when (card) {
                    is ComponentViewData.LoyaltyViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                    is ComponentViewData.DctViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                    is ComponentViewData.OblanorViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                    is ComponentViewData.TemporaryProgramViewData -> Triple(card.title, card.subTitle, card.viewActionType)
                }
                Column(Modifier.fillMaxWidth().background(ThemeLocals.colors.current.background)) {
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.onActionClicked(action) }.padding(spacings.medium()),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TitleWithSubtitle(Modifier.weight(1f), title, subTitle)
                        (card as? ComponentViewData.LoyaltyViewData)?.let { Text(it.formattedAmount.resolve(resources())) }
                    }
                    val secondary = (card as? ComponentViewData.LoyaltyViewData)?.secondaryAction
                    (secondary?.title as? ResourceString)?.let {
                        ShowActionCard(it, secondary.onClickedAction, viewModel::onActionClicked)
                    }
                }
            }
        }
    }
}

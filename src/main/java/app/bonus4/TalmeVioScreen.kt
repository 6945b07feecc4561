/*
 * Draws the bonus overview in Compose from the view model's state: a spinner while the first
 * section loads, then the search hint, the week header, the bonus box button, the two tabs and the
 * selected tab's offers. The selected tab index lives in saveable state and changes only when
 * productEvents emits a page, and each change runs PageSelectionHandler for that page. The index
 * also picks the tab's presenter, paging result, sections and list name. TabContent renders that
 * paging result as a spinner, an error with retry, an empty text, or a lazy list of the
 * advertisement, section titles and offer cards, with clicks and quantity changes wired back to
 * the view model.
 */
package app.bonus4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation.destinations.BonusPage
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout7.Product2
import app.paging.PagingResult
import app.util.flow.trigger
import bonus.overview.TalmeVioTabPresenter
import bonus.overview.TalmeVioViewModel
import bonus6.BonusMarker
import bonus6.AlvoVanModel
import bonus6.ContentItem2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import advertisement3.AdvertisementModel
import app.ui.components.CloseIconButton
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import bonusstate.BonusPageState
import cyrano.BonusPeriodSheet
import shopping.intent.state.GarleTroState
import com.eldevex.albertheijn.R
import java.time.format.DateTimeFormatter
import androidx.lifecycle.SavedStateHandle
import app.basket.ui.ListItem
import app.basket.ui.renderCard
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createBonusCards
import app.model.basket.LargeProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import app.ui.activation.CardWithActions
import app.viewdata2.ListItemViewData
import app.viewdata2.ResponsiveMappers
import bonus.LargeOfferAlvoVanCardViewData
import bonus.SmallOfferAlvoVanCardViewData
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The bonus overview: the search hint, the chosen week with its dates, and the two tabs (highlighted
 * and all offers), each with its advertisement and its offers as they load.
 */
@Composable
internal fun TalmeVioScreen(viewModel: TalmeVioViewModel) {
    val state by viewModel.state.collectAsState()
    // Only the first section's state decides the screen; the week header, tabs and offers all read
    // from it once it is Content.
    when (val section = state.firstSection) {
        BonusPageState.Section.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is BonusPageState.Section.Content -> {
            val resources = LocalContext.current.resources
            // Index 0 is the highlighted tab and 1 is all offers. This order matches labels,
            // BonusPage.entries and the presenter and result choices below. Being saveable, the
            // index survives recreation.
            var selectedTab by rememberSaveable { mutableIntStateOf(0) }
            // A tapped tab turns the page through the view model (tracked, advertisements refreshed); each shown page is tracked.
            LaunchedEffect(viewModel) { viewModel.productEvents.collect { selectedTab = it.ordinal } }
            // Keyed on the index, so it runs on the first composition for page 0 and again after
            // every change, including a restored index; each run makes a new handler.
            LaunchedEffect(selectedTab) { PageSelectionHandler(viewModel)(BonusPage.entries[selectedTab]) }
            // Remembered per view model, so every tab's onClick shares one opener across
            // recompositions.
            val openTab = remember(viewModel) { PageTabOpener(viewModel) }
            Column(Modifier.fillMaxSize()) {
                Text(section.searchBar.searchFieldHintText.resolve(resources), Modifier.padding(16.dp))
                // The week and its dates open the period sheet, where the other week can be picked.
                var showPeriodSheet by rememberSaveable { mutableStateOf(false) }
                Column(Modifier.clickable { showPeriodSheet = true }) {
                    Text(section.toolbar.title.resolve(resources), Modifier.padding(horizontal = 16.dp))
                    // The pattern follows the device's default locale; in English, for example, 3
                    // March formats as "3 Mar".
                    val dates = DateTimeFormatter.ofPattern("d MMM")
                    Text(
                        stringResource(R.string.bonus_date_range, section.toolbar.startDate.format(dates), section.toolbar.endDate.format(dates)),
                        Modifier.padding(horizontal = 16.dp),
                    )
                }
                // The sheet's data is asked for on each recomposition while the flag is set; a
                // null result shows no sheet but leaves the flag set.
                if (showPeriodSheet) viewModel.periodSheetViewData()?.let { sheet ->
                    BonusPeriodSheet(sheet, Modifier, remember(viewModel) { PeriodSelectionHandler(viewModel) }, onClose = { showPeriodSheet = false })
                }
                // The week's personal offers (the bonus box) open on their own screen.
                Button(onClick = DateSelectionHandler(viewModel), Modifier.padding(horizontal = 16.dp)) {
                    Text(stringResource(R.string.bonus_box_view_offers))
                }
                // The selected label is also passed on as the list name for card mapping and for
                // quantity changes.
                val labels = listOf(stringResource(R.string.bonus_deals), stringResource(R.string.bonus_all))
                // The indicator spans the selected tab's text; an unselected label is recoloured (TabLabel).
                TabRow(
                    selectedTabIndex = selectedTab,
                    indicator = { tabPositions ->
                        TextTabIndicator(selectedTab, LocalSpacing.current.tabIndicatorHeight, LocalColors.current.primary, tabPositions)
                    },
                ) {
                    labels.forEachIndexed { index, label ->
                        Tab(selected = selectedTab == index, onClick = { openTab(BonusPage.entries[index], label) }, text = { TabLabel(selectedTab == index, label) })
                    }
                }
                // Each offer shows as its card (image, discount label, price), as the category page draws it.
                val context = LocalContext.current
                // Built once per context: the application's generated component is cast to
                // AppComponent, and a fresh ViewModelComponent with an empty SavedStateHandle
                // makes the card mappers. The cast throws if the application is not a
                // GeneratedComponentManagerHolder.
                val cards = remember(context) {
                    val component = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
                    ViewModelComponent(component, SavedStateHandle()).createBonusCards()
                }
                val presenter = if (selectedTab == 0) viewModel.highlightedBonusTabPresenter else viewModel.allBonusTabPresenter
                // With no period selection, both tabs get an empty section list through orEmpty,
                // so the pages show without titles.
                val period = viewModel.periodSelection?.selectedPeriod
                TabContent(
                    presenter = presenter,
                    result = if (selectedTab == 0) section.highlightedBonus else section.allBonus,
                    onRetry = { viewModel.refreshTrigger.trigger() },
                    onAlvoVanClick = viewModel::openAlvoVan,
                    onProductClick = viewModel::openProduct,
                    onBannerClick = remember(viewModel) { ViewDataAddHandler(viewModel) },
                    onBannerDismiss = remember(viewModel) { ViewDataRemoveHandler(viewModel) },
                    sections = (if (selectedTab == 0) period?.highlightedSections else period?.generalSections).orEmpty(),
                    onSectionClick = remember(viewModel) { BonusSectionOpener(viewModel) },
                    cards = cards,
                    listName = labels[selectedTab],
                    onPlus = { position, card -> viewModel.increaseQuantity(position, card, labels[selectedTab]) },
                    onMinus = { position, card -> viewModel.decreaseQuantity(position, card, labels[selectedTab]) },
                )
            }
        }
    }
}

/**
 * Renders one tab's paging result. Sections pair with pages by index: page i gets the title of
 * sections[i] above it, and a page beyond the end of sections gets no title.
 */
@Composable
private fun TabContent(
    presenter: TalmeVioTabPresenter,
    result: PagingResult<BonusMarker, Throwable>,
    onRetry: () -> Unit,
    onAlvoVanClick: (AlvoVanModel) -> Unit,
    onProductClick: (Product2) -> Unit,
    onBannerClick: (Int, GarleTroState.Available) -> Unit,
    onBannerDismiss: (Int, GarleTroState.Available) -> Unit,
    sections: List<ContentItem2.Section>,
    onSectionClick: (String, String) -> Unit,
    cards: ResponsiveMappers,
    listName: String,
    onPlus: (ItemRelativePosition, app.model.basket.ProductCardViewData) -> Unit,
    onMinus: (ItemRelativePosition, app.model.basket.ProductCardViewData) -> Unit,
) {
    // The dismissal below is remembered per presenter, so switching tabs swaps the presenter and
    // forgets it. The comparison uses equality, so a banner emitted again equal to the dismissed
    // one stays hidden.
    val banner by presenter.banner.collectAsState()
    // A dismissed advertisement stays hidden on its tab until the tab's banner changes.
    var dismissedBanner by remember(presenter) { mutableStateOf<AdvertisementModel?>(null) }
    when (result) {
        // Idle and Loading look the same, a centred spinner over the whole tab.
        PagingResult.NonDataState.Idle, PagingResult.NonDataState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        is PagingResult.NonDataState.Error -> Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // This branch has no data at all, so the whole tab is replaced by the headline and a
            // retry button.
            Text(stringResource(R.string.bonus_common_headline_error))
            Button(onClick = onRetry) { Text(stringResource(R.string.action_try_again)) }
        }
        // A result with no offers shows only this text, with no advertisement and no section
        // titles.
        PagingResult.EmptyResult -> Text(stringResource(R.string.bonus_home_widget_no_cards), Modifier.padding(16.dp))
        is PagingResult.DataState -> LazyColumn(Modifier.fillMaxSize()) {
            // The tab's advertisement opens its target (the first row of the list).
            // Its close button dismisses it (tracked).
            banner?.takeIf { it != dismissedBanner }?.let { advertisement ->
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Both the click and the close handlers get the advertisement wrapped as
                        // GarleTroState.Available at position 0.
                        Text(advertisement.title, Modifier.weight(1f).clickable { onBannerClick(0, GarleTroState.Available(advertisement)) }.padding(16.dp))
                        // The dismissal is recorded locally after the handler is called, so the
                        // row drops out on the next composition.
                        CloseIconButton(onClick = {
                            onBannerDismiss(0, GarleTroState.Available(advertisement))
                            dismissedBanner = advertisement
                        }, tint = LocalColors.current.primary)
                    }
                }
            }
            // One page per section: the section's title opens its category page (all its offers in the shown week).
            // A section holds single products and bonus groups; a product opens its page, a group its own screen.
            result.data.pages.forEachIndexed { index, page ->
                sections.getOrNull(index)?.let { section ->
                    item { Text(section.title, Modifier.clickable { onSectionClick(section.title, section.title) }.padding(16.dp)) }
                }
                // Items have no keys. The position carries the offer's index within its own page,
                // not within the whole list, so the first offer of every page is at 0.
                items(page.size) { at ->
                    val offer = page[at]
                    val position = ItemRelativePosition(at, null)
                    val padding = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    // Each offer is mapped on its own as a one-item list and remembered per offer
                    // and mappers; a mapping that yields no item gives null and draws nothing.
                    when (val item = remember(offer, cards) { cards.createItems(listOf(offer), listName).firstOrNull() }) {
                        is ListItemViewData.ProductCardListItemViewData -> when (val card = item.defaultProductCardViewData) {
                            is SmallProductCardViewData -> Box(padding) {
                                // On a small card the first button decreases the quantity, the
                                // second increases it, and the fourth does nothing.
                                renderCard(
                                    viewData = card,
                                    viewDataCallback = { onProductClick(card.originalProduct) },
                                    onFirstButtonClickCallback = { onMinus(position, card) },
                                    onSecondButtonClickCallback = { onPlus(position, card) },
                                    onFourthButtonClickCallback = {},
                                )
                            }
                            is LargeProductCardViewData -> Box(padding) {
                                // On a large card a long click decreases the quantity and the
                                // first action increases it; the remaining callbacks do nothing.
                                ListItem(
                                    viewData = card,
                                    onClick = { onProductClick(card.originalProduct) },
                                    onLongClick = { onMinus(position, card) },
                                    onFirstAction = { onPlus(position, card) },
                                    activatePremiumListener = {},
                                    setProductQuantityListener = {},
                                    onThirdAction = {},
                                )
                            }
                            else -> Unit
                        }
                        is ListItemViewData.AlvoVanCardListItemViewData -> when (val card = item.alvoVanCardViewData) {
                            is LargeOfferAlvoVanCardViewData ->
                                CardWithActions(padding, Modifier, card, { onAlvoVanClick(card.originalAlvoVan) }, { onAlvoVanClick(card.originalAlvoVan) })
                            is SmallOfferAlvoVanCardViewData ->
                                app.ui.activation.renderCard(padding, Modifier, card, { onAlvoVanClick(card.originalAlvoVan) }, { onAlvoVanClick(card.originalAlvoVan) })
                        }
                        // Nothing is drawn here, but the offer still takes up a lazy item slot.
                        null -> Unit
                    }
                }
            }
            // An error that comes with data keeps the loaded pages on screen and adds a retry row
            // at the end, which fires the same refreshTrigger as the full-screen retry.
            if (result is PagingResult.DataState.Error) {
                item { Button(onClick = onRetry, Modifier.padding(16.dp)) { Text(stringResource(R.string.action_try_again)) } }
            }
        }
    }
}

package app.home3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.tordelio.BenefitsContent
import member.viewdata.BaseViewData
import member.viewdata.AddSeldeNexViewData
import member.viewdata.ActivateSeldeNexViewData
import member.viewdata.LoginOrActivateSeldeNexViewData
import app.benefits.viewdata.BenefitsComponentViewData
import app.home2.TordeLioEvent
import app.callbacks4.FeedbackBannerViewData
import app.callbacks4.FeedbackContent
import app.checkout.ScopedActionFunction
import app.compose.screens.PageIncrementFunction
import app.compose3.MarketingCarousel
import app.cooking.activity.ViewActionFunction
import app.design.utils.conditionalModifier
import app.entrypoint.MyAhLaneViewData as LaneViewData
import app.favorites2.FavoriteListsLane
import app.favorites2.FavoriteListsLaneViewData
import app.feed.content.PositionProductDispatcher
import app.healthyfood.HealthyFoodLaneViewData
import app.hilt.fragment3.SearchLambda
import app.home2.SmartShopEvent
import ixnobex.SelroRaItem
import app.mylist.lambdas.ItemActionLambda
import app.mylist.lambdas.ItemPositionLambda
import app.mylist.lambdas.PositionProductLambda
import app.mylist.lambdas.ProductClickLambda
import app.mylist.lambdas.ProductPositionLambda
import app.mylist.lambdas.ShoppableLambda
import app.home.ui.LaneSection
import app.home2.AdvertisementEvent
import app.home2.BriteTixEvent
import app.home2.HealthyFoodLaneEvent
import app.home2.HomeViewModel
import app.healthyfood.HealthyFoodLaneItemViewData
import app.swipe.ItemRelativePosition
import app.lane.DontForgetLaneViewData
import app.ralledor.RalleDor
import app.ralledor.RalleDorType
import app.ralledor.RalleDorViewData
import app.home2.BonusEvent
import app.home2.ProductCardEvent
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.design.utils.testTagged
import androidx.compose.runtime.currentComposer
import app.britetix.renderBriteTix
import app.britetix.BriteTixViewData
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.ui.theme3.ThemeLocals
import app.viewdata.BelbetorLaunchViewData
import app.viewdata.LorveZoMessageViewData
import app.weekmenu.search.WeekMenuListFunction
import carousel.CarouselContent
import checkbox.ToggleableActionLambda
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import orders.ui.SelroRaScreen
import belbetor.popups.BelbeTorPopupContent
import bridevel.BelbetorScreen
import shopping.intent.state.GarleTroState
import product.ui.render as ProductTile
import ixnobex.PageEntriesLaneViewData
import Uv.AdvertisementItemAdapter
import app.util.DialogHolder
import app.windowsize.ScreenSize
import belbetor.popups.PopupText
import app.home2.CookingWeekMenuBannerEvent
import telrinex.BelbetorCallback
import app.lorvezo.LorveZoMessage
import productactions.PanelEventHandler

@Composable
fun renderPromoCarousel(viewModel : HomeViewModel, modifier : Modifier, garleTro : GarleTroState.Available, screenSize : ScreenSize){
    val onPromoItemClick = remember(viewModel){
        ItemPositionLambda(viewModel, 1)
    }
    // (PromoItemShownLambda stood nowhere: the impression callback is QuantityChangeHandler.)
    val onPromoItemShown = remember(viewModel){
        QuantityChangeHandler(viewModel)
    }
    // The adapter is not remembered, so a new instance is built on every recomposition. The two
    // remembered callbacks keep their identity across those rebuilds.
    val productAdapter = AdvertisementItemAdapter({ index, item -> onPromoItemClick(index, item) }, onPromoItemShown, false)
    productAdapter.RenderAdvertisement(1, garleTro, screenSize, modifier)
    // This event is sent once per item, not each time this function composes.
    val event: AdvertisementEvent = AdvertisementEvent.OnAdvertisementBound(garleTro)
    LaunchedEffect(viewModel, garleTro) {
        viewModel.onAdvertisementEvent(event)
    }
}

@Composable
fun renderSeldeNex(ralleDorViewData : RalleDorViewData, viewModel : HomeViewModel){
    // Test tags for the lane and its title; both are cleared when the lane has no type
    val laneTestTag : DialogHolder<ComponentId> = DialogHolder()
    // Both tags start with the "home" label. The lane type below then adds a hint, or clears the
    // tags when no lane type is set.
    laneTestTag.value = ComponentId(ComponentType.CONTAINER).also { it.screen = "home" }
    val laneTitleTestTag : DialogHolder<ComponentId> = DialogHolder()
    laneTitleTestTag.value = ComponentId(ComponentType.TEXT).also { it.screen = "home" }

    when (ralleDorViewData.laneType) {
        // With the tags cleared, both conditional modifiers below are skipped, so neither the lane
        // nor the title gets a test tag.
        null -> {
            laneTestTag.value = null
            laneTitleTestTag.value = null
        }
        RalleDorType.BonusFolder -> {
            // The safe calls are no-ops only if a value was cleared. On these paths both values
            // were set just above.
            laneTestTag.value?.hint = "bonusFolderLane"
            laneTitleTestTag.value?.hint = "bonusFolderTitle"
        }
        RalleDorType.FreeDelivery -> {
            laneTestTag.value?.hint = "freeDeliveryLane"
            laneTitleTestTag.value?.hint = "freeDeliveryTitle"
        }
        RalleDorType.Personal -> {
            laneTestTag.value?.hint = "braleVikLane"
            laneTitleTestTag.value?.hint = "braleVikTitle"
        }
    }

    // The top padding comes from the current theme's spacing, so it follows whichever theme is
    // provided higher in the tree.
    val spacing = ThemeLocals.SpacingLocal.current
    val laneModifier = Modifier
        .padding(
            top = spacing.spacing()
        )
        .conditionalModifier(
            laneTestTag.value != null
        ) { ConditionalModifierLambda(laneTestTag).invoke(this, currentComposer, 0) }
    // SwitchLambda's kind 0 (merged with a status text), built in place.
    val titleModifier =
        Modifier.conditionalModifier(laneTitleTestTag.value != null) { testTagged(laneTitleTestTag.value!!, false) }

    val onProductItemClick = remember(viewModel){
        ProductPositionLambda(viewModel, 1)
    }
    val onProductItemShown = remember(viewModel){
        BelbetorCallback(viewModel, 2)
    }
    val onProductAddToCart = remember(viewModel){
        WeekMenuListFunction(viewModel)
    }
    val onProductUnitClick = remember(viewModel){
        ProductCardHandler(viewModel)
    }
    val onProductToDefault = remember(viewModel){
        ProductSelectHandler(viewModel)
    }
    val onProductActivated = remember(viewModel){
        ProductViewSelectHandler(viewModel)
    }
    // This callback captures the lane data, so it is also keyed on that data. Without that key it
    // would keep the first lane after the data changed.
    val onProductActivatedFromPrefilledActivity = remember(viewModel, ralleDorViewData){
        ToggleableActionLambda(1, viewModel, ralleDorViewData)
    }
    // With no keys, this is created once and kept for as long as this lane stays in composition.
    val onLaneAppeared = remember{
        PageIncrementFunction
    }
    // Positional, as the decompiled call: click, plus, minus, impression, bonus group click and
    // impression, the lane button, the position provider.
    RalleDor(
        laneModifier,
        titleModifier,
        Modifier,
        ralleDorViewData,
        { position, product -> onProductItemClick(position, product) },
        { position, product -> onProductItemShown(position, product) },
        onProductAddToCart,
        onProductUnitClick,
        onProductToDefault,
        onProductActivated,
        onProductActivatedFromPrefilledActivity,
        onLaneAppeared
    )
}

@Composable
fun renderSectionBlock(item : PopupText, viewModel : HomeViewModel){
    // Both dispatchers are rebuilt only when the view model changes, so the popup content receives
    // stable callbacks across recompositions. They are the week-menu banner's events; the impression
    // is built in place (the merged DispatchLambda's kind 3 posts to a ZalbeBexViewModel instead).
    val dispatchAction = remember(viewModel) {
        { title: String -> viewModel.onCookingWeekMenuBannerEvent(CookingWeekMenuBannerEvent.OnCookingWeekMenuBannerImpression(title)) }
    }
    val dispatchViewed : ViewActionFunction = remember(viewModel) {
        ViewActionFunction(viewModel, 1)
    }
    // A plain Modifier is passed, so the popup content applies no caller layout.
    BelbeTorPopupContent.showPopup(
        modifier = Modifier,
        data = item,
        onImpression = dispatchAction,
        onClick = { title -> dispatchViewed(title) }
    )
}

@Composable
fun renderPanel(lane : DontForgetLaneViewData, viewModel : HomeViewModel, allowUiUpdates : Boolean, updateParent : () -> Unit){
    val onTileImpression = remember(viewModel){
        ProductPositionHandler(viewModel)
    }
    // This callback is also keyed on updateParent, so a new parent callback replaces the captured
    // one instead of leaving the old one in place.
    val onItemRemoved = remember(viewModel, updateParent){
        ProductActionHandler(viewModel, updateParent)
    }
    val onItemMarkedBought = remember(viewModel){
        PositionProductLambda(viewModel, 1)
    }
    val onItemPageChanged = remember(viewModel){
        ProductClickLambda(viewModel, 1)
    }
    // The flag is inverted here, so the tile receives true while UI updates are not allowed.
    ProductTile(lane, onTileImpression, onItemRemoved, { p, c -> onItemMarkedBought(p, c) }, { p, c -> onItemPageChanged(p, c) }, !allowUiUpdates)
}

@Composable
fun renderTileSection(healthyFoodLane : HealthyFoodLaneViewData, viewModel : HomeViewModel){
    val topBarChevronClick = remember(viewModel){
        PositionProductDispatcher(viewModel, 2)
    }
    val bottomFilterButtonClick = remember(viewModel){
        ItemActionLambda(viewModel, 1)
    }
    // No modifier is passed, so the carousel applies no caller layout.
    CarouselContent(
        viewData = healthyFoodLane,
        onItemClicked = { item, position -> topBarChevronClick(item, position) },
        onItemImpression = { item, position -> bottomFilterButtonClick(item, position) }
    )
}

// Picks the composable for a home feed item by the type of its view data
@Composable
fun renderHomeItem(modifier : Modifier, data: Any, position: Int, screenSize : ScreenSize, nbaViewHeight : Float, onNbaHeightEvaluated : (Float) -> Unit, uiEventHandler : HomeViewModel){
    val allowUiUpdates = remember{
        // The never-equal policy makes every write notify readers, even when the same Boolean is
        // written again, so each write forces the dependent branch to recompose.
        mutableStateOf(true, neverEqualPolicy())
    }
    // The first matching branch wins, so the order matters for any data that matches more than one
    // type. Data of a type not listed renders nothing.
    when(data){
        is LaneViewData -> {
            LaneSection(screenSize, data, uiEventHandler)
        }
        is BaseViewData -> {
            renderCard(data, uiEventHandler)
        }
        is GarleTroState.Available -> {
            renderPromoCarousel(uiEventHandler, modifier, data, screenSize)
        }
        is HealthyFoodLaneViewData -> {
            renderTileSection(data, uiEventHandler)
        }
        is PopupText -> {
            renderSectionBlock(data, uiEventHandler)
        }
        is FeedbackBannerViewData -> {
            // Remembering the method reference keeps the callback identity stable across
            // recompositions, so the child can skip recomposing when only the handler would
            // differ.
            val onFeedbackUiEvent = remember(uiEventHandler){
                uiEventHandler::onFeedbackEvent
            }
            FeedbackContent(
                viewData = data,
                onFeedbackUiEvent = onFeedbackUiEvent
            )
        }
        is FavoriteListsLaneViewData -> {
            val onFavoriteListUIEvent = remember(uiEventHandler){
                uiEventHandler::onFavoriteEvent
            }
            FavoriteListsLane(
                favoriteData = data,
                favoriteUIEvent = onFavoriteListUIEvent
            )
        }
        is RalleDorViewData -> {
            renderSeldeNex(data, uiEventHandler)
        }
        is LorveZoMessageViewData -> {
            val onLorveZoUIEvent = remember(uiEventHandler){
                uiEventHandler::onElveLorEvent
            }
            LorveZoMessage(
                viewData = data,
                onUiEvent = onLorveZoUIEvent
            )
        }
        is BelbetorLaunchViewData -> {
            val onBelbeTorUIEvent = remember(uiEventHandler){
                uiEventHandler::onBelbeTorPromptEvent
            }
            BelbetorScreen(
                belbetorData = data,
                uiEventHandler = onBelbeTorUIEvent
            )
        }
        is DontForgetLaneViewData -> {
            // Reading the state here, inside this branch, means only a Dont Forget lane recomposes
            // when the flag changes; other item types never read it.
            val state = allowUiUpdates.value
            // This is remembered without keys, so the same callback instance and the same state
            // holder survive for as long as this item stays in composition.
            // Writing the flag again (never-equal policy) recomposes this lane after a card tap.
            val enableUiUpdates : Function0<Unit> = remember{
                { allowUiUpdates.value = true }
            }
            renderPanel(data, uiEventHandler, state, enableUiUpdates)
        }
        is BriteTixViewData -> {
            // The merged ZalbeBexFormTextArea's home kind (1), built in place.
            val activateAction = remember(uiEventHandler){
                { viewData: BriteTixViewData -> uiEventHandler.onBriteTixEvent(BriteTixEvent.Click(viewData)) }
            }
            val buttonAction = remember(uiEventHandler){
                ScopedActionFunction(uiEventHandler, 3)
            }
            // The measured height goes back to the caller through onNbaHeightEvaluated. The caller
            // then passes it in again as nbaViewHeight on the next composition.
            renderBriteTix(
                viewData = data,
                topPadding = nbaViewHeight,
                onNbaHeightEvaluated = { height -> onNbaHeightEvaluated(height.toFloat()) },
                onActivate = activateAction,
                onShown = { viewData -> buttonAction(viewData) }
            )
        }
        is PageEntriesLaneViewData -> {
            // Only these two render types produce content; every other render type leaves this
            // slot empty.
            when(data.renderType){
                PageEntries.RenderType.MARKETINGCAROUSEL -> {
                    renderMarketingCarousel(data, uiEventHandler)
                }
                PageEntries.RenderType.SUPERSHOPS -> {
                    renderSuperShops(data, position, uiEventHandler)
                }
                else -> {}
            }
        }
    }
}

@Composable
fun renderMarketingCarousel(lane : PageEntriesLaneViewData, viewModel : HomeViewModel){
    val onMarketingItemShown = remember(viewModel){
        PositionItemHandler(viewModel)
    }
    val onMarketingItemClick = remember(viewModel){
        ShoppableLambda(viewModel, 1)
    }
    MarketingCarousel(
        marketingData = lane,
        onItemImpression = onMarketingItemShown,
        onMarketingCarouselItemClicked = { item, position -> onMarketingItemClick(item, position) }
    )
}

// The benefits card's state as the view model's events name it: the card to add, or to activate
// (also from the log-in-or-activate card); the log-in card has none, and its buttons post no event.
private fun BaseViewData.benefitsState(): BenefitsComponentViewData? = when (this) {
    is AddSeldeNexViewData -> BenefitsComponentViewData.Add
    is ActivateSeldeNexViewData, is LoginOrActivateSeldeNexViewData -> BenefitsComponentViewData.Activate
    else -> null
}

@Composable
fun renderCard(benefits : BaseViewData, viewModel : HomeViewModel){
    val primaryButton = stringResource(benefits.primaryButtonRes)
    val secondaryButton = stringResource(benefits.secondaryButtonRes)
    val title = stringResource(benefits.titleRes)
    val description = stringResource(benefits.descriptionRes)
    // The resolved strings are part of the key, so a configuration change that alters them, such
    // as a new locale, rebuilds the click callbacks with the new text. (CardFirstAction,
    // CardSecondAction and CardThirdAction stood nowhere: each posts the view model's TordeLioEvent
    // with the card's texts and the pressed element's text, built in place.)
    val primaryButtonClick = remember(viewModel, benefits, primaryButton, secondaryButton, title, description){
        { benefits.benefitsState()?.let { viewModel.onTordeLioEvent(TordeLioEvent.Accept(title, description, primaryButton, it)) }; Unit }
    }
    val secondaryButtonClick = remember(viewModel, benefits, primaryButton, secondaryButton, title, description){
        { benefits.benefitsState()?.let { viewModel.onTordeLioEvent(TordeLioEvent.Dismiss(title, description, secondaryButton, it)) }; Unit }
    }
    val onTileClick = remember(viewModel, benefits, primaryButton, secondaryButton, title, description){
        { benefits.benefitsState()?.let { viewModel.onTordeLioEvent(TordeLioEvent.Click(title, description, description, it)) }; Unit }
    }
    // This is keyed only on the view model, so it is not rebuilt when the card data or texts
    // change.
    val onTileImpression = remember(viewModel){
        PanelEventHandler(viewModel, 1)
    }
    BenefitsContent(
        viewData = benefits,
        onViewBenefitsClick = onTileClick,
        onPrimaryButtonClick = primaryButtonClick,
        onSecondaryButtonClick = secondaryButtonClick,
        onItemImpression = onTileImpression
    )
}

@Composable
fun renderSuperShops(lane : PageEntriesLaneViewData, position: Int, viewModel : HomeViewModel){
    // A plain Modifier is passed, so the super shops screen adds no layout of its own from this
    // call site.
    val nestedModifier : Modifier = Modifier
    // Both handlers capture the lane, so they are keyed on it and rebuilt whenever a new lane
    // arrives.
    // (ItemClickHandler and ItemLongClickHandler read another version's SelroRaSection; their work is
    // built here on the lane's SmartShopEvent.)
    val onClick = remember(viewModel, lane){
        { item: SelroRaItem, itemPosition: ItemRelativePosition, _: String, laneTitle: String ->
            viewModel.onSmartShopEvent(SmartShopEvent.OnOpenSmartShopItem(item, itemPosition, laneTitle))
        }
    }
    val onItemPositionChanged = remember(viewModel, lane){
        { laneTitle: String, item: SelroRaItem, itemPosition: ItemRelativePosition ->
            viewModel.onSmartShopEvent(SmartShopEvent.OnSmartShopItemImpression(laneTitle, item, itemPosition))
        }
    }
    // With no keys, this is created once and does not depend on the view model.
    val onBonusVisit = remember{
        SearchLambda(2)
    }
    SelroRaScreen(
        viewData = lane,
        index = position,
        onClickSelroRaItem = onClick,
        onSelroRaItemShown = onItemPositionChanged,
        onSelroRaSeeMoreLinkClick = { link, visited -> onBonusVisit(link, visited) },
        modifier = nestedModifier
    )
}

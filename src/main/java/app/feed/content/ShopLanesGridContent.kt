/*
 * Fills a lazy grid with entries for each shop page component. invoke walks
 * content.viewData.components in order and, by each component's runtime type, adds an item that
 * pairs a key object with a renderer. The renderer holds the component, its index and the
 * callbacks it needs. Lane and header renderers get one of two modifiers, worked out first from
 * isTablet, columnCount and availableWidth. ShopHeaderViewData goes to ShopHeaderLane.items
 * instead of a single item. After the loop a spacer item is added only while ctaViewState reports
 * visible, so it follows every component.
 */
package app.feed.content

import androidx.compose.runtime.State
import griditems.LazyGridItems
import ixnobex.ArticleLaneViewData
import ixnobex.BrandHeaderViewData
import ixnobex.ConsistentCtaViewState
import ixnobex.ZalbeBexFormViewData2
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewState
import ixnobex.MarketingHeaderViewData
import ixnobex.PageEntriesLaneViewData
import ixnobex.FenvoTiaViewData
import ixnobex.RecipeLaneViewData
import ixnobex.ShopHeaderViewData
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier
import app.dimens.Dimensions
import app.helpers.ItemKeyMapper
import app.belbetor.rules.MappingFunction1
import app.auth.cookies.PboErrorHandler
import suppliers.SelfscanSupplier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import lazygrid.FilterItem

/**
 * No callback is called here: invoke only passes them on to renderers and ShopHeaderLane.items, so
 * their effects happen later, when those run.
 */
class ShopLanesGridContent(val isTablet: Boolean, val columnCount: Int, val availableWidth: Float, val content: ZalbeBexViewState.Content, val onShopHeaderClick: Function2<Any?, Any?, Unit>, val onShopHeaderItemClick: Function2<Any?, Any?, Unit>, val onShopHeaderItemShown: Function2<Any?, Any?, Unit>, val onShopHeaderLinkClick: Function2<Any?, Any?, Unit>, val onShopHeaderProductClick: Function2<Any?, Any?, Unit>, val onShopHeaderProductShown: Function2<Any?, Any?, Unit>, val onShopHeaderQuantityChange: Function2<Any?, Any?, Unit>, val onLinkClick: Function2<Any?, Any?, Unit>, val onArticleClick: Function4<Any?, Any?, Any?, Any?, Unit>, val onArticleShown: Function4<Any?, Any?, Any?, Any?, Unit>, val onArticleLaneShown: Function4<Any?, Any?, Any?, Any?, Unit>, val onProductClick: Function2<Any?, Any?, Unit>, val onProductShown: Function1<Any?, Unit>, val onRetry: Function0<Unit>, val onArticleLaneClick: Function2<Any?, Any?, Unit>, val onFenvoTiaItemClick: Function3<Any?, Any?, Any?, Unit>, val onFenvoTiaItemShown: Function3<Any?, Any?, Any?, Unit>, val onFenvoTiaClick: Function2<Any?, Any?, Unit>, val onFenvoTiaShown: Function1<Any?, Unit>, val onComponentShown: Function2<Any?, Any?, Unit>, val onMarketingHeaderShown: Function1<Any?, Unit>, val onMarketingHeaderItemClick: Function4<Any?, Any?, Any?, Any?, Unit>, val onMarketingHeaderItemShown: Function3<Any?, Any?, Any?, Unit>, val ctaViewState: ConsistentCtaViewState, val headerState: State, val onBrandHeaderButtonClick: Function2<Any?, Any?, Unit>, val onFormSubmit: Function2<Any?, Any?, Unit>, val onPageEntryClick: Function2<Any?, Any?, Unit>, val onPageEntryAction: Function5, val onPageEntryShown: Function2<Any?, Any?, Unit>, val onPageEntryLinkClick: Function3<Any?, Any?, Any?, Unit>, val onPageEntrySelect: Function1<Any?, Unit>, val onPageEntryDismiss: Function1<Any?, Unit>, val onPageEntryButtonClick: Function2<Any?, Any?, Unit>, val onRichContentLinkClick: Function3<Any?, Any?, Any?, Unit>, val onRichContentShown: Function3<Any?, Any?, Any?, Unit>) : Function1<FilterItem, Unit> {
    override fun invoke(lp: FilterItem) {
        // On tablets, i_2.m gets Dimensions.sizeOne when exactly two columns are shown and sizeTwo
        // for any other count; phones get i_2.d(Modifier, 1f). Only article lanes and page entry
        // lanes use this value.
        val laneModifier = if (isTablet) { if (columnCount == 2) i_2.m(Modifier, Dimensions.sizeOne) else i_2.m(Modifier, Dimensions.sizeTwo) } else i_2.d(Modifier, 1f)
        // On tablets, i_2.r gets the smaller of availableWidth and sizeThree. With 300 and 400 it
        // gets 300; with 500 and 400 it gets 400; equal values give the same width either way.
        // Only marketing and brand headers use this value.
        val productMod = if (isTablet) { val pw = Dimensions.sizeThree; i_2.r(Modifier, if (availableWidth.compareTo(pw) <= 0) availableWidth else pw) } else i_2.d(Modifier, 1f)
        // Grid order follows this list. i is the component's position in it, counting components
        // of every type, not only those that take it.
        val list = content.viewData.components
        for ((i, v) in list.withIndex()) {
            // A component whose type matches none of these branches adds nothing to the grid.
            when (v) {
                is ArticleLaneViewData -> {
                    // Every branch builds a new key object and renderer for each component, so no
                    // renderer is shared between components.
                    val id = ActionRowComposable()
                    val c = ArticleBlockRenderer(laneModifier, v, onArticleClick, onLinkClick, onArticleShown, onArticleLaneShown, onProductClick, onProductShown, onRetry, onArticleLaneClick)
                    // Every component item passes 5 as the last argument, while the trailing
                    // spacer passes 7.
                    LazyGridItems.item(lp, null, id, ComposableLambda(162133394, c, true), 5)
                }
                is FenvoTiaViewData -> {
                    val key = AcceptTermsDialogShower(0)
                    val renderer = RecipeListRenderer(v, onFenvoTiaItemClick, onFenvoTiaItemShown, onFenvoTiaClick, onFenvoTiaShown)
                    LazyGridItems.item(lp, null, key, ComposableLambda(-1898624119, renderer, true), 5)
                }
                is RecipeLaneViewData -> {
                    val key = MappingFunction1(2)
                    val renderer = HeaderRenderer(i, v, onComponentShown)
                    LazyGridItems.item(lp, null, key, ComposableLambda(1106140490, renderer, true), 5)
                }
                is MarketingHeaderViewData -> {
                    val key = ItemKeyMapper(2)
                    val renderer = ItemRowRenderer(productMod, i, onComponentShown, v, onMarketingHeaderShown, onLinkClick, onMarketingHeaderItemClick, onMarketingHeaderItemShown, ctaViewState, headerState)
                    LazyGridItems.item(lp, null, key, ComposableLambda(-184062197, renderer, true), 5)
                }
                is BrandHeaderViewData -> {
                    val key = PboErrorHandler(1)
                    val renderer = ActionItemRenderer(productMod, i, onComponentShown, v, onLinkClick, onBrandHeaderButtonClick)
                    LazyGridItems.item(lp, null, key, ComposableLambda(-1474264884, renderer, true), 5)
                }
                is ShopHeaderViewData -> {
                    // The index is passed as a lambda. Because i is a new val on each pass, every
                    // call sees its own component's index.
                    ShopHeaderLane.items(lp, v, { i }, onShopHeaderClick, onShopHeaderItemClick, onShopHeaderItemShown, onShopHeaderLinkClick, onShopHeaderProductClick,
                        onShopHeaderProductShown, onShopHeaderQuantityChange, onLinkClick)
                }
                is ZalbeBexFormViewData2 -> {
                    val key = SelfscanSupplier(1)
                    val renderer = TextInputRenderer(v, i, onComponentShown, onFormSubmit)
                    LazyGridItems.item(lp, null, key, ComposableLambda(240297038, renderer, true), 5)
                }
                is PageEntriesLaneViewData -> {
                    val key = DispatchFunction1(0)
                    val renderer = ProductItemRenderer(v, laneModifier, onPageEntryClick, onPageEntryAction, onPageEntryShown, onPageEntryLinkClick, onProductClick, onProductShown, onRetry, onPageEntrySelect, onPageEntryDismiss, onPageEntryButtonClick)
                    LazyGridItems.item(lp, null, key, ComposableLambda(-1049905649, renderer, true), 5)
                }
                is ZalbeBexRichContentLaneViewData -> {
                    val key = ItemKeyFunctionB()
                    val renderer = CardRenderer(v, i, onRichContentLinkClick, onRichContentShown, onLinkClick)
                    LazyGridItems.item(lp, null, key, ComposableLambda(1954858960, renderer, true), 5)
                }
            }
        }
        // Trailing spacer while the CTA is visible
        if (ctaViewState.visible.getValue() as Boolean) { LazyGridItems.item(lp, null, null, SpacerSingletons.spacerContentLambda, 7) }
    }
}

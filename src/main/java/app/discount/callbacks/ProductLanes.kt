/*
 * Builds the layout provider for the product search results list, pairing each kind of list item
 * with an adapter whose callbacks all lead back to one ProductSearchViewModel. The remember call
 * has no keys, so the provider and every handler are built once for this place in the composition
 * and keep the viewModel and focusManager passed the first time. Only the handlers for product
 * clicks and quantity buttons, search term clicks and ObvaBex click and add also take
 * focusManager. Each function reference carries viewModel as its receiver, plus a member name and
 * JVM descriptor that give the reference its identity.
 */
package app.discount.callbacks

import Uv.AdvertisementItemAdapter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import filteractions.FilterActionCallback
import filters.FilterState
import focus.FocusController
import app.compose.internal.CompositeListItemLayoutProvider
import app.compose.internal.PagingItemAdapter
import orders.ReopenOrderReference
import productactions.ProductActionCallback
import productitem.ProductItemAdapter
import app.productsearch3.ProductSearchViewModel
import recipes.RecipeClickReference
import recipes.RecipePlusReference
import references.NoArgFunctionReference
import app.lane.ui.LoadMoreAdapter
import searchlist.ReopenOrderBannerAdapter
import searchlist.SearchHeaderAdapter
import searchterms.SearchTermCallback
import spacer.SpacerAdapter

/**
 * Remembers the item adapters of the product search results list, each bound to [viewModel].
 */
@Composable
fun productLanes(
    viewModel: ProductSearchViewModel,
    focusManager: FocusController,
): CompositeListItemLayoutProvider = remember {
    // Kind values choose the branches here: CallbackFunction2 with kind 0 takes the advertisement
    // impression branch, and CallbackFunction1 with kind 0 takes the ObvaBex shown branch.
    // AdvertisementClickFunction takes flags before owner and receiver, unlike the other
    // references, so its order 0, class, viewModel still makes viewModel the receiver. Its invoke
    // tracks the tap and launches the coroutine directly. FenvoTiaAdapter gets no onItemDismiss,
    // so dismissing a recipe in that lane has no effect, and SearchHeaderAdapter starts from a
    // fresh FilterState.
    CompositeListItemLayoutProvider(
        arrayOf<PagingItemAdapter<*>>(
            ProductItemAdapter(
                ProductClickHandler(focusManager, viewModel),
                ProductPlusClickHandler(focusManager, viewModel),
                ProductMinusClickHandler(focusManager, viewModel),
                ProductImpressionHandler(viewModel),
                ProductQuantityHandler(viewModel),
                ProductFavoriteHandler(viewModel),
                ProductActionCallback(viewModel, 2),
                ProductLongClickHandler(viewModel),
                ProductCategoryHandler(viewModel),
                32,
            ),
            LoadMoreAdapter(
                LoadNextItemsFunction(
                    0,
                    0,
                    ProductSearchViewModel::class.java,
                    viewModel,
                    "loadNextItems",
                    "loadNextItems(J)V",
                ),
            ),
            SearchHeaderAdapter(
                FilterState(),
                FilterClickHandler(viewModel),
                FilterRemoveHandler(viewModel),
                SortClickHandler(viewModel),
                FilterShownHandler(viewModel),
                CategoryClickHandler(viewModel),
                FilterActionCallback(viewModel, 1),
                FilterOverviewHandler(viewModel, 0),
            ),
            EmptyStateAdapter(
                NoArgFunctionReference(
                    0,
                    viewModel,
                    ProductSearchViewModel::class.java,
                    "resetFilters",
                    "resetFilters()V",
                    0,
                    1,
                ),
                MissingProductFeedbackFunction(
                    0,
                    0,
                    ProductSearchViewModel::class.java,
                    viewModel,
                    "onMissingProductFeedbackButtonClicked",
                    "onMissingProductFeedbackButtonClicked()V",
                ),
            ),
            SearchTermAdapter(
                SearchTermClickHandler(focusManager, viewModel),
                SearchTermCallback(viewModel, 3),
            ),
            SpacerAdapter(),
            AdvertisementItemAdapter(
                AdvertisementClickFunction(
                    2,
                    0,
                    ProductSearchViewModel::class.java,
                    viewModel,
                    "onAdvertisementClicked",
                    "onAdvertisementClicked(ILnl/ah/appie/feature/component/advertisement/AdvertisementViewData\$Available;)V",
                ),
                CallbackFunction2(
                    2,
                    viewModel,
                    ProductSearchViewModel::class.java,
                    "onAdvertisementImpression",
                    "onAdvertisementImpression(ILnl/ah/appie/feature/component/advertisement/AdvertisementViewData;)V",
                    0,
                    0,
                ),
                true,
            ),
            RecipeLaneAdapter(
                RecipeClickReference(
                    1,
                    viewModel,
                    ProductSearchViewModel::class.java,
                    "onRecipeClick",
                    "onRecipeClick(Lnl/ah/appie/cooking/feature/component/recipes/lanes/presentation/model/RecipeModelViewData;)V",
                    0,
                    1,
                ),
            ),
            FenvoTiaAdapter(
                RecipeShownHandler(viewModel),
                RecipeItemClickHandler(viewModel),
                RecipeShowAllHandler(viewModel),
                onPlusButtonClick = RecipePlusReference(
                    1,
                    viewModel,
                    ProductSearchViewModel::class.java,
                    "onRecipePlusButtonClicked",
                    "onRecipePlusButtonClicked(Lnl/ah/appie/cooking/feature/component/recipes/lanes/presentation/model/RecipeModelViewData;)V",
                    0,
                    1,
                ),
            ),
            ObvaBexAdapter(
                CallbackFunction1(
                    1,
                    viewModel,
                    ProductSearchViewModel::class.java,
                    "onObvaBexShown",
                    "onObvaBexShown(Lnl/ah/appie/filterable/products/presentation/viewdata/ObvaBexViewData;)V",
                    0,
                    0,
                ),
                ObvaBexClickHandler(focusManager, viewModel),
                ObvaBexAddHandler(focusManager, viewModel),
            ),
            ReopenOrderBannerAdapter(
                ReopenOrderReference(
                    0,
                    viewModel,
                    ProductSearchViewModel::class.java,
                    "onCyreTorBannerClicked",
                    "onCyreTorBannerClicked()V",
                    0,
                    1,
                ),
            ),
        )
    )
}

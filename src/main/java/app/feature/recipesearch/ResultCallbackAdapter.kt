/*
 * A two-argument callback whose action is chosen by variant. Variant 0 ignores both arguments and
 * sends a recipe products-added analytics event built from the cookbook view model. Variant 1
 * launches an activity for the product id of the second argument through the checkout fragment's
 * launcher. Any other variant derives a tracking id and asks the product search view model to
 * choose an alternative. Here target is cast differently in each case.
 */
package app.feature.recipesearch

import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment
import app.hilt.fragment3.CookbookViewModel
import app.model.basket.BasketProductCardViewData
import app.model.basket.ProductCardViewData
import app.offers.mapper.ProductTrackingIdProvider
import app.productsearch3.ProductSearchViewModel
import app.recipe.analytics.RecipeEvent
import app.search.analytics.SearchAnalyticsEvent
import app.swipe.ItemRelativePosition

class ResultCallbackAdapter(
    private val target: Any,
    private val variant: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            0 -> {
                val delegate = target as CookbookViewModel
                // The event pairs the current search query with the recipe id from the view
                // model's UI state.
                val productsAddedEvent = RecipeEvent.ProductsAdded(delegate.searchInput.query(), delegate.uiState.recipeId)
                val analyticsEvent = SearchAnalyticsEvent.Recipe(productsAddedEvent)
                delegate.analytics.track(analyticsEvent)
            }
            1 -> {
                val viewData = second as BasketProductCardViewData
                val fragment = target as CheckoutAtpFragment
                fragment.activityLauncher.launch(fragment.activityIntentFactory.createIntent(viewData.productId))
            }
            else -> {
                val itemRelativePosition = first as ItemRelativePosition
                val productCardViewData = second as ProductCardViewData
                // The tracking id is computed from the same position and card, and all three are
                // then passed on together.
                val trackingId = ProductTrackingIdProvider.get(itemRelativePosition, productCardViewData)
                (target as ProductSearchViewModel).chooseAlternative(itemRelativePosition, productCardViewData, trackingId)
            }
        }
    }
}

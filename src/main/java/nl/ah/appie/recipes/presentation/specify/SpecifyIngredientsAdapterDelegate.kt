/*
 * Builds the card display state for recipe ingredient rows in a product card list. The adapter
 * delegate hands the shared configurator, type check and layout supplier to the generic card
 * delegate and plugs in its own view holder. That view holder turns an ingredient with a linked
 * product into a product card state carrying the ingredient itself, then adds the configurator's
 * extras. Any other item uses the base card state.
 */
package nl.ah.appie.recipes.presentation.specify

import android.view.View
import dc.BonusProductHelper
import de0.IngredientItem
import lx.BonusProductCardItem
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.CardAdapterDelegate.Configurator
import app.listing.ListItem as Shoppable
class SpecifyIngredientsAdapterDelegate(
    configurator: Configurator,
    extraViewTypeCheck: (Shoppable) -> Boolean,
    viewConfigurator: (() -> CardItem)?
) :
    CardAdapterDelegate<CardItem>(
        configurator = configurator,
        extraViewTypeCheck = extraViewTypeCheck,
        layoutCreator = viewConfigurator,
        viewHolderCreator = ::IngredientViewHolder
    ) {

    /**
     * Each state built here keeps a reference to its ingredient under the "property_ingredient"
     * extra, so code reading the card can get back to the ingredient.
     */
    class IngredientViewHolder(
        view: View,
        item: CardItem,
        configurator: Configurator
    ) : CardViewHolder(view, item, configurator) {

        override fun createCardState(item: Any, compositeHashCode: Int): CardState {
            // Only an IngredientItem whose product is non-null gets a state here; a plain product,
            // or an ingredient with no product, leaves cardState null.
            val cardState = (item as? IngredientItem)?.let { ingredientItem ->
                ingredientItem.product?.let { product ->
                    CardState(
                        request = BonusProductCardItem(product),
                        false,
                        true,
                        null,
                        productLabels = product.productLabels,
                        initialQuantity = configurator.extras["initialQuantity"] as? Int,
                        notice = product.hasNotice,
                        hasSimplePrice = BonusProductHelper.hasSimplePrice(product),
                        false,
                        null,
                        false,
                        product = product,
                        compositeHashCode = compositeHashCode,
                        unitInfo = product.unitInfo,
                        null,
                        defaultQuantity = ingredientItem.quantity ?: 0,
                        false,
                        true,
                        false,
                        false,
                        true,
                        false,
                        isTickerEnabled = product.isTickerEnabled
                    ).apply {
                        // Product properties and activation status go in as extras next to the
                        // typed fields above.
                        addExtra("propertyIconsExtra", product.properties)
                        addExtra(
                            "propertyBonusActivationStatusExtra",
                            product.activationStatus
                        )
                        addExtra("property_ingredient", ingredientItem)
                    }
                }
            }

            // Configurator extras are copied only onto a state built above; the base state
            // returned below gets none from this line.
            configurator.extras.forEach { (key, value) -> cardState?.addExtra(key, value) }

            // For example, an IngredientItem with a null product ends up with the base class's
            // card state.
            return cardState ?: super.createCardState(item, compositeHashCode)
        }
    }

}

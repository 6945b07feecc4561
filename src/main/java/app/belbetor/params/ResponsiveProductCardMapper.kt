/*
 * Turns AddToListParams into responsive product card data by delegating to the adaptive card
 * factory. Outside variant two of the call-to-action experiment, it swaps the action component on
 * both the small and large cards for a label. The label's colour follows the product's Etos and
 * bonus flags. Its text shows the added quantity or a generic "added" string.
 */
package app.belbetor.params

import com.eldevex.albertheijn.R

import app.checkout7.Product2
import app.experiment.variation.ExperimentRegistry
import app.label.text.RawString
import app.label.text.ResourceString
import app.model.basket.ProductButton
import app.model.basket.ResponsiveProductCardViewData
import app.product.isEtos
import style.ColorStyle
import productcard.AdaptiveProductCardViewDataFactory
import productcard.ProductCardViewDataFactory
import productcard.ResponsiveProductCardViewDataMapperParams

/**
 * Maps the product to the responsive product card view data.
 *
 * Unless the consistent call-to-action variant is active, both card sizes get a quantity badge.
 */
internal class ResponsiveProductCardMapper(
    responsiveProductCardViewDataMapper: AdaptiveProductCardViewDataFactory
) : AlternativeProductCardMapper {
    private val mapper: ProductCardViewDataFactory = responsiveProductCardViewDataMapper

    override fun map(params: AddToListParams): ResponsiveProductCardViewData {
        val product = params.product
        val mapperParams = ResponsiveProductCardViewDataMapperParams(
            product = product,
            listName = params.listName,
            analyticsExtraMetaData = params.analyticsExtraMetaData
        )

        // The factory builds both card sizes from the product, list name and analytics metadata;
        // below, only their action components may change.
        val rpcvd = mapper.map(mapperParams)

        val largeCardButtonGroup = rpcvd.largeProductCardViewData

        // The consistent call-to-action variant keeps the factory's default action components unchanged.
        return if (params.consistentCallToActionVariationGroupId ==
            ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens.variantTwo.id
        ) {
            rpcvd
        } else {
            val cardViewData = rpcvd.smallProductCardViewData
            // Each size gets its own badge, built from the same product and quantity; every other
            // field is carried over from the factory output through copy.
            ResponsiveProductCardViewData(
                smallProductCardViewData = cardViewData.copy(
                    actionComponentViewData = buildBadge(product, params.quantity)
                ),
                largeProductCardViewData = largeCardButtonGroup.copy(
                    actionComponentViewData = buildBadge(product, params.quantity)
                )
            )
        }
    }

    private companion object {
        // Shows "+quantity" when a quantity is known, otherwise the "added" text.
        private fun buildBadge(product: Product2, quantity: Int?) = ProductButton.ActionLabel(
            colorStyle = if (product.isEtos) {
                // Etos is checked before bonus, so an Etos product that is also on bonus gets the
                // Etos style.
                ColorStyle.Etos
            } else {
                if (product.isBonus) {
                    ColorStyle.Bonus
                } else {
                    ColorStyle.Ah
                }
            },
            text = if (quantity != null) {
                // Quantity 2 gives "+2"; only null falls back to the resource text, so 0 gives
                // "+0".
                RawString("+$quantity")
            } else {
                ResourceString(R.string.product_added, null)
            }
        )
    }
}

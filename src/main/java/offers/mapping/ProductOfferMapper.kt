/*
 * Turns one scratching offer that wraps a product into its product-card view data. It first reads
 * the product's orderability, minimum order quantity and last reserved amount. Those values feed
 * both the availability badge and the plus-minus control, so the two agree. Fields wrapped in
 * resolveUnlessRedeemed are null for a redeemed offer. The images, title, banner, list name and
 * original product are set either way.
 */
package offers.mapping

import bonus.ProductOfferCardViewData
import app.label.LabelPresenter
import app.offers.ProductBelvaTraOfferModel as ProductScratchingOfferModel
import app.product.unitPrice
import app.campaign2.ObserveAssignmentsUseCase
import image.source.toUrls
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.ShoppableOrderabilityChecker
import product.preview.data.limitFor
import productcard.AvailabilityLabelFactory

class ProductOfferMapper(
    private val canProductBeAddedToBasketUseCase: ShoppableOrderabilityChecker,
    private val getShoppableQuantityUseCase: GetShoppableQuantityUseCase,
    private val getLastReservedProductAmountUseCase: GetLastReservedAmountUseCase,
    private val smallLandaRoViewDataFactory: LabelPresenter,
    private val availabilityLabelFactory: AvailabilityLabelFactory,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) {

    fun map(
        belvaTraOfferModel: ProductScratchingOfferModel,
        listName:String
    ): ProductOfferCardViewData {

        val product = belvaTraOfferModel.product
        val isBasketOrderable = canProductBeAddedToBasketUseCase.canBeOrdered(product)

        // The quantity and the reserved amount are looked up once, then shared by the badge and
        // the quantity control.
        val minOrderQuantity = getShoppableQuantityUseCase.getQuantity(product)
        val lastReservedAmount = getLastReservedProductAmountUseCase.getLastReservedAmount(product)

        // The badge is built only for an unredeemed offer. Whether it is null also decides the
        // title limit below, so a redeemed offer's title uses the limit for minOrderQuantity
        // false.
        val badge = belvaTraOfferModel.resolveUnlessRedeemed {
            availabilityLabelFactory.getProductLabel(
                product,
                lastReservedAmount = lastReservedAmount,
                minOrderQuantity = minOrderQuantity,
            )
        }

        // Takes one snapshot of the current assignments value and passes it to the quantity
        // control as its shopping list.
        val shopping = observeAssignmentsUseCase().value

        return ProductOfferCardViewData(
            images = product.images.toUrls(),
            price = belvaTraOfferModel.resolveUnlessRedeemed {
                belvaTraOfferModel.resolveOfferPrice()
            },

            priceOriginal = belvaTraOfferModel.resolveUnlessRedeemed {
                // The original price shows the product's unit price rather than a list price.
                product.unitPrice
            },

            availabilityLabelViewData = badge,

            plusMinComponentViewData = belvaTraOfferModel.resolveUnlessRedeemed {
                // The control combines orderability, minimum quantity, reserved amount and the
                // shopping snapshot. For example, an offer whose product can't be ordered passes
                // isOrderable false.
                belvaTraOfferModel.product.quantity(
                    lastReservedAmount = lastReservedAmount,
                    minOrderQuantity = minOrderQuantity,
                    isOrderable = isBasketOrderable,
                    shoppingList = shopping,
                )
            },
            titleViewData = product.titleViewData(
                titleLimit = product.limitFor(minOrderQuantity = badge != null)
            ),
            unitSizeViewData = belvaTraOfferModel.resolveUnlessRedeemed {
                belvaTraOfferModel.product.toDeliveryInfo(
                    titleLimit = product.limitFor(minOrderQuantity = belvaTraOfferModel.title != null),
                    isOrderable = isBasketOrderable
                )
            },
            landaRoViewData = smallLandaRoViewDataFactory.bannerFor(belvaTraOfferModel),
            bonusLabelViewData = belvaTraOfferModel.resolveUnlessRedeemed {
                belvaTraOfferModel.toBonusLabelViewData()
            },

            activationButtonViewData = null,
            highlightBorderColorStyle = belvaTraOfferModel.resolveUnlessRedeemed { DescriptionBadge.default() },

            originalProduct = belvaTraOfferModel.product,
            listName = listName,
            analyticsExtraMetaData = null,
        )
    }
}

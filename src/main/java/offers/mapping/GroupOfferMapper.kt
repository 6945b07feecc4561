/*
 * Turns one scratching offer that wraps an alvoVan into its offer-card view data. Six fields go
 * through resolveUnlessRedeemed: the example price, the original price, the bonus label, the
 * chevron, the highlight border and the availability label. For a redeemed offer those fields come
 * out null, except the availability label, which has a fallback. The images, title, banner, list
 * name and original alvoVan are set whether or not the offer is redeemed.
 */
package offers.mapping

import bonus.AlvoVanOfferCardViewData
import app.label.LabelPresenter
import app.offers.AlvoVanBelvaTraOfferModel as AlvoVanScratchingOfferModel
import app.pricing2.PriceOriginalViewData
import image.source.toUrls
import product.preview.data.limitForItem
import productcard.AvailabilityLabelFactory

class GroupOfferMapper(
    private val smallLandaRoViewDataFactory: LabelPresenter,
    private val availabilityLabelFactory: AvailabilityLabelFactory
) {

    fun map(belvaTraOfferModel: AlvoVanScratchingOfferModel, listName:String): AlvoVanOfferCardViewData {

        val alvoVan = belvaTraOfferModel.alvoVan

        val bonusLabelViewData = AlvoVanViewDataMapper.bonusLabelViewData(
            alvoVan = alvoVan,
        )

        // The badge is computed only for an unredeemed offer; a redeemed offer leaves it null.
        val badge = belvaTraOfferModel.resolveUnlessRedeemed {
            availabilityLabelFactory.getBonusLabel(alvoVan)
        }

        return AlvoVanOfferCardViewData(
            images = alvoVan.images.orEmpty().toUrls(),
            examplePrice = belvaTraOfferModel.resolveUnlessRedeemed {
                belvaTraOfferModel.resolveOfferPrice()
            },
            examplePriceOriginal = belvaTraOfferModel.resolveUnlessRedeemed {
                // The from-price counts as an original price only when exampleHasListPrice is
                // true. If exampleHasListPrice is false, the result is null even when a from-price
                // exists.
                alvoVan.exampleFromPrice?.takeIf { alvoVan.exampleHasListPrice }?.let(::PriceOriginalViewData)
            },
            title = AlvoVanViewDataMapper.titleViewData(
                alvoVan = alvoVan,
                titleLimit = alvoVan.limitForItem()
            ),
            exampleDescription = null,
            landaRoViewData = smallLandaRoViewDataFactory.bannerFor(belvaTraOfferModel),
            bonusLabelViewData = belvaTraOfferModel.resolveUnlessRedeemed {
                alvoVan.toBonusLabelViewData()
            },

            chevronViewData = belvaTraOfferModel.resolveUnlessRedeemed {
                belvaTraOfferModel.toChevronDetailViewData()
            },
            highlightBorderColorStyle = belvaTraOfferModel.resolveUnlessRedeemed { DescriptionBadge.default() },

            activationButtonViewData = null,

            availabilityLabel = belvaTraOfferModel.resolveUnlessRedeemed {
                badge
            } ?: availabilityLabelFactory.getBonusLabel(alvoVan),

            originalAlvoVan = alvoVan,
            listName = listName
        )
    }
}

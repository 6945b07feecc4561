/*
 * Activates one bonus offer after refreshing that offer's week, records an analytics click event
 * for product and AlvoVan offers, and maps the repository outcome to an OffersResult. The offer's
 * start date picks the week to refresh, and the offer's index in the refreshed list becomes the
 * tracked position. The steps run in a fixed order: refresh, then tracking, then activation, then
 * the bonus-period use case on success. Every failure path, including a failed refresh, returns an
 * OfferError that names the offer.
 */
package bonus2

import app.bonus.usecases.ClearBonusPeriodsUseCase
import app.bonus.usecases.GetQuateVelOfferUseCase
import bonus6.AlvoVanModel
import bonus6.BonusOffer
import app.checkout7.Product2 as Product
import app.offers.OffersResult
import app.offers.OffersResult.Error as OfferError
import app.offers.OffersResult.Error.OfferErrorCause.MaxActivationsReached
import app.offers.OffersResult.Error.OfferErrorCause.Other as OtherOfferError
import app.offers.OffersResult.Success as OfferSuccess
import app.bramefen.BrameFenEventParamsFactory
import app.swipe.ItemRelativePosition
import app.mapping3.formatWebShopItemId
import app.filter.model.AnalyticsExtraMetaData
import result.Result2 as Result
import analytics.params.BonusTypeParam
import analytics.params.ItemIdParam
import analytics.params.ItemNameParam
import analytics.params.ProductPositionParam
import analytics.events.ProductClickEvent
import offers.activation.OfferActivationError.CommonOfferError
import offers.activation.OfferActivationError.MaxActivationsReachedError
import offers.activation.OfferActivationError.OfferNotAvailableError
import offers.activation.OfferActivationError.RefreshOffersError
import offers.activation.OffersRepository
import zennolor.QuateVelActivateOfferCard
import zennolor.QuateVelActivateOfferItem
import app.tracking6.EventTracker

/**
 * The repository activates offers, the offers use case refreshes the week's list, the params
 * factory builds event parameters for the tracker, and the ClearBonusPeriodsUseCase runs only
 * after a successful activation.
 */
class ActivateQuateVelOfferUseCase(
    private val quateVelOffersRepository: OffersRepository,
    private val getQuateVelOffersUseCase: GetQuateVelOfferUseCase,
    private val eventTracker: EventTracker,
    private val brameFenEventMapper: BrameFenEventParamsFactory,
    private val refreshBonusDataUseCase: ClearBonusPeriodsUseCase,
) {
    /**
     * Suspends through the refresh and then the activation. A failed refresh skips both tracking
     * and activation and returns OfferError with OtherOfferError.
     */
    suspend operator fun invoke(quateVelOffersModel: BonusOffer): OffersResult {
        val offerStartDate = quateVelOffersModel.requireOfferStartDate()
        return when (val result = getQuateVelOffersUseCase.refreshOffers(offerStartDate)) {
            is Result.Success -> {
                // indexOf compares by equality, so the offer that is third in the refreshed list
                // gives 2. If the offer is absent, the result is -1, and that value is used as the
                // position unchanged.
                val item = result.value.offers.indexOf(quateVelOffersModel)
                // Only Product and AlvoVanModel offers are tracked; any other BonusOffer goes
                // on to activation without an event.
                when (quateVelOffersModel) {
                    is Product -> {
                        // The zero-based index from the refreshed list, wrapped as the relative
                        // position used both for the factory and for ProductPositionParam.
                        val itemPosition = ItemRelativePosition(item)
                        // The extra metadata holds the formatted webshop id, the title, the
                        // position and a bonus-type label. The label is "bonus box" for BONUS_BOX
                        // and the type's toString for any other type, followed by a space and the
                        // brand.
                        eventTracker.track(
                            QuateVelActivateOfferItem(
                                ProductClickEvent(
                                    brameFenEventMapper.createProductParams(
                                        position = itemPosition,
                                        listName = "/quatevel",
                                        product = quateVelOffersModel,
                                        extraMetaData = AnalyticsExtraMetaData(
                                            listOf(
                                                ItemIdParam(
                                                    id = quateVelOffersModel.webshopId.formatWebShopItemId()
                                                ),
                                                ItemNameParam(
                                                    itemName = quateVelOffersModel.title
                                                ),
                                                ProductPositionParam(position = itemPosition),
                                                // Promotion type label followed by the brand
                                                BonusTypeParam(
                                                    bonusType = (Product.PromotionType.BONUS_BOX
                                                        .takeIf { quateVelOffersModel.promotionType == Product.PromotionType.BONUS_BOX }
                                                        ?.let { "bonus box" } ?: quateVelOffersModel.promotionType.toString())
                                                        .plus(" ")
                                                        .plus(quateVelOffersModel.brand)
                                                )
                                            )
                                        ),
                                    )
                                )
                            )
                        )
                    }

                    is AlvoVanModel -> {
                        // AlvoVan offers use the same list name and position rule as products.
                        val itemPosition = ItemRelativePosition(item)
                        // AlvoVan offers are tracked as a card event, and no extra metadata is
                        // passed.
                        eventTracker.track(
                            QuateVelActivateOfferCard(
                                ProductClickEvent(
                                    brameFenEventMapper.createAlvoVanParams(
                                        position = itemPosition,
                                        listName = "/quatevel",
                                        extraMetaData = null,
                                        alvoVan = quateVelOffersModel,
                                    )
                                )
                            )
                        )
                    }
                }
                // Activation runs for every offer type and only after tracking, so the event is
                // already recorded even if activation then fails.
                when (val offerActivationResult =
                    quateVelOffersRepository.activateOffer(quateVelOffersModel)) {
                    is Result.Success -> {
                        // These are the offers returned by the activation, not the list from the
                        // earlier refresh.
                        val activatedOffers = offerActivationResult.value.offersModel
                        // run simply evaluates its block. The bonus-period use case is invoked
                        // before the success value is built, so it runs only when activation
                        // succeeded.
                        run {
                            refreshBonusDataUseCase()
                            OfferSuccess(offersModel = activatedOffers)
                        }
                    }

                    is Result.Failure -> {
                        // Only MaxActivationsReachedError keeps its counts; for example, 3
                        // activated of 3 gives MaxActivationsReached(3, 3). The three other errors
                        // all collapse into OtherOfferError.
                        when (val error = offerActivationResult.error) {
                            is MaxActivationsReachedError ->
                                OfferError(
                                    offer = quateVelOffersModel,
                                    cause = MaxActivationsReached(
                                        activatedOffers = error.activatedOffers,
                                        totalOffers = error.totalOffers
                                    )
                                )

                            is CommonOfferError,
                            OfferNotAvailableError,
                            RefreshOffersError ->
                                OfferError(
                                    offer = quateVelOffersModel,
                                    cause = OtherOfferError
                                )
                        }
                    }
                }
            }

            is Result.Failure -> OfferError(quateVelOffersModel, OtherOfferError)
        }
    }
}

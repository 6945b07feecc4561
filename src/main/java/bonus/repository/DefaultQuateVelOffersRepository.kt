package bonus.repository

import app.cache.ValiditySource
import app.mapping.toQuateVelOffer
import app.util.result.ResultHelper
import arrow.core.Either
import bonus.api.BonusApi
import app.checkout7.ActivationStatus
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import model.bonus.BonusBoxOffersModel
import bonus6.BonusOffer
import nl.ah.appie.dto.bonus.ChooseAndActivateBonusSection
import offers.activation.ActivateOfferSuccess
import offers.activation.GetOffersError
import offers.activation.OfferActivationError
import offers.activation.OffersRepository

/**
 * Keeps the bonus box offers of one bonus start date in a shared state
 * that is cleared whenever the data validity source emits.
 */
class DefaultQuateVelOffersRepository(
    private val appScope: CoroutineScope,
    internal val bonusApi: BonusApi,
    dataValidity: ValiditySource,
) :
    OffersRepository {
    // the offers together with the bonus start date they were fetched for
    private data class QuateVelOffersWithDate(val bonusStartDate: LocalDate, val offers: BonusBoxOffersModel)

    internal val offersState =
        MutableStateFlow<Either<GetOffersError, QuateVelOffersWithDate?>>(Either.Right(null))

    init {
        /**
         * Collects for as long as appScope lives. Each validity emission drops the cached offers,
         * and active observers then fetch again through observeOffers.
         */
        appScope.launch {
            dataValidity.validityFlow.collect {
                // clear the state as soon as the data is invalidated
                offersState.value = Either.Right(null)
            }
        }
    }

    override fun observeOffers(bonusStartDate: LocalDate): Flow<Either<GetOffersError, BonusBoxOffersModel?>> {
        val offersFlow =
            offersState
                .flatMapLatest { state ->
                    val currentOffersWithDate = state.getOrNull()
                    // A Right state whose date differs from the requested one, including
                    // Right(null), starts a fetch. A Left state passes through unchanged, so an
                    // error reaches observers instead of starting another fetch.
                    if (state is Either.Right && currentOffersWithDate?.bonusStartDate != bonusStartDate) {
                        // refreshOffers() writes the fetched offers into offersState, which emits them again
                        flow<Either<GetOffersError, QuateVelOffersWithDate?>> {
                            // This inner flow emits nothing itself. The write into offersState
                            // restarts flatMapLatest, and because the dates then match, the else
                            // branch emits the stored value.
                            refreshOffers(bonusStartDate, clear = false)
                        }
                    } else {
                        flowOf(state)
                    }
                }
                .map { state -> state.map { it?.offers } }

        return offersFlow
    }

    override suspend fun activateOffer(offer: BonusOffer): Either<OfferActivationError, ActivateOfferSuccess> {
        // A Left or empty state means no offers are loaded, and activation is refused.
        val currentQuateVelListWithDate = offersState.value.getOrNull()
        // the offers have to be loaded before an offer can be activated
        val currentQuateVelList =
            currentQuateVelListWithDate?.offers
                ?: return Either.Left(OfferActivationError.OfferNotAvailableError)

        val currentBonusOffers: BonusBoxOffersModel = currentQuateVelList
        val actualOffer =
            currentBonusOffers.offers.firstOrNull { it.offerId == offer.offerId }
                ?: run {
                    // An offer id missing from the loaded list is logged and treated as not
                    // available.
                    Logger.d("Unknown bonus box offer ${offer.offerId}")
                    return Either.Left(OfferActivationError.OfferNotAvailableError)
                }

        // Only ACTIVATABLE offers go on. An offer already marked ACTIVATION_PENDING is rejected,
        // so a second activation of the same offer is refused while the first runs.
        if (actualOffer.bonusActivationStatus != ActivationStatus.ACTIVATABLE) {
            return Either.Left(OfferActivationError.OfferNotAvailableError)
        }

        // mark the offer as pending while the activation runs
        val localQuateVelList =
            BonusBoxOffersModel.withOffers(
                currentQuateVelList,
                currentQuateVelList.offers.map {
                    if (it.offerId == offer.offerId) {
                        offer.withStatus(ActivationStatus.ACTIVATION_PENDING)
                    } else {
                        it
                    }
                },
            )
        // Observers see the pending status before the remote call starts.
        offersState.value =
            Either.Right(QuateVelOffersWithDate(currentQuateVelListWithDate.bonusStartDate, localQuateVelList))

        // Keeps the pending state published for 1000 ms before the activation call.
        delay(1000L)

        val refreshOfferError =
            ResultHelper.safeCall(
                call = DoActivateOfferCoroutine(offer, this@DefaultQuateVelOffersRepository),
                SimpleErrorMapper(),
                ActionDispatcher(trigger = currentQuateVelList),
            )

        // On failure the list captured before the pending mark is stored again, so the pending
        // status does not stay.
        return if (refreshOfferError is Either.Left) {
            // restore the offers as they were before the activation attempt
            offersState.value = Either.Right(currentQuateVelListWithDate)
            return Either.Left(refreshOfferError.value)
        } else {
            // Refreshes by the offer's own start date, and the result replaces the stored state
            // for that date.
            val refreshedOffers = refreshOffers(offer.offerStartDate, clear = false)
            if (refreshedOffers is Either.Right) {
                Either.Right(ActivateOfferSuccess(refreshedOffers.value))
            } else {
                Either.Left(OfferActivationError.RefreshOffersError)
            }
        }
    }

    override suspend fun getOffers(date: LocalDate): Either<GetOffersError, BonusBoxOffersModel> {
        // Left and Right(null) both give null from getOrNull, so this waits past cleared states
        // and errors until offers for the date arrive.
        return observeOffers(date).first { it.getOrNull() != null } as Either<GetOffersError, BonusBoxOffersModel>
    }

    private suspend fun fetchOffers(date: LocalDate): Either<GetOffersError, BonusBoxOffersModel> {
        val response =
            ResultHelper.safeCall(
                call = { bonusApi.fetchChooseAndActivate(date.toString()) },
                ErrorMapper(),
                RequestErrorMapper(),
            )
        return when (response) {
            is Either.Right -> {
                val section: ChooseAndActivateBonusSection = response.value
                // Each group or product in the section is mapped to one offer, and the count below
                // is taken from this mapped list.
                val offers = section.alvoVanOrProducts.map { it.toQuateVelOffer() }
                Either.Right(
                    BonusBoxOffersModel(
                        maxActivatedOffers = section.maxActivations,
                        nonActivatableOffersCount = offers.filter { it.isActivated() }.size,
                        offers = offers,
                    ),
                )
            }
            is Either.Left -> response
        }
    }

    /**
     * Fetches the offers for the given date and stores them in the state.
     * @param date the date to fetch the offers for
     * @param clear whether to reset the state before fetching
     */
    private suspend fun refreshOffers(
        date: LocalDate,
        clear: Boolean,
    ): Either<GetOffersError, BonusBoxOffersModel> {
        if (clear) {
            // Observers see Right(null) while the fetch runs, which makes observeOffers start a
            // fetch of its own.
            offersState.value = Either.Right(null)
        }
        val result = fetchOffers(date)
        // Errors are stored as well, so observers receive the Left instead of the previous offers.
        offersState.value = when (result) {
            is Either.Right -> Either.Right(
                QuateVelOffersWithDate(
                    date,
                    result.value
                )
            )
            is Either.Left -> result
        }
        return result
    }
}

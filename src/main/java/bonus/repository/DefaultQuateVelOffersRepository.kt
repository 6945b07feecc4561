package bonus.repository

import app.cache.ValiditySource
import app.mapping3.toQuateVelOffer
import app.util.result.ResultHelper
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
import kotlinx.coroutines.launch
import logging.Logger
import bonus6.BonusOffer
import bonus6.QuateVelOffers
import nl.ah.appie.dto.bonus.ChooseAndActivateBonusSection
import offers.activation.ActivateOfferSuccess
import offers.activation.OffersError
import offers.activation.OfferActivationError
import offers.activation.OffersRepository
import result.Result2 as Result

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
    internal data class QuateVelOffersWithDate(val date: LocalDate, val offers: QuateVelOffers)

    internal val offersState =
        MutableStateFlow<Result<OffersError, QuateVelOffersWithDate?>>(Result.Success(null))

    init {
        /**
         * Collects for as long as appScope lives. Each validity emission drops the cached offers,
         * and active observers then fetch again through observeOffers.
         */
        appScope.launch {
            dataValidity.validityFlow.collect {
                // clear the state as soon as the data is invalidated
                offersState.value = Result.Success(null)
            }
        }
    }

    override fun observeOffers(bonusStartDate: LocalDate): Flow<Result<OffersError, QuateVelOffers?>> {
        val offersFlow =
            offersState
                .flatMapLatest { state ->
                    val currentOffersWithDate = state.getOrNull()
                    // A Right state whose date differs from the requested one, including
                    // Right(null), starts a fetch. A Left state passes through unchanged, so an
                    // error reaches observers instead of starting another fetch.
                    if (state is Result.Success && currentOffersWithDate?.date != bonusStartDate) {
                        // refreshOffers() writes the fetched offers into offersState, which emits them again
                        flow<Result<OffersError, QuateVelOffersWithDate?>> {
                            // This inner flow emits nothing itself. The write into offersState
                            // restarts flatMapLatest, and because the dates then match, the else
                            // branch emits the stored value.
                            refreshOffers(bonusStartDate, isForceUpdate = false)
                        }
                    } else {
                        flowOf(state)
                    }
                }

        return OffersFlow(offersFlow, this)
    }

    override suspend fun activateOffer(offer: BonusOffer): Result<OfferActivationError, ActivateOfferSuccess> {
        // A Left or empty state means no offers are loaded, and activation is refused.
        val currentQuateVelListWithDate = offersState.value.getOrNull()
        // the offers have to be loaded before an offer can be activated
        val currentQuateVelList =
            currentQuateVelListWithDate?.offers
                ?: return Result.Failure(OfferActivationError.OfferNotAvailableError)

        val currentBonusOffers: QuateVelOffers = currentQuateVelList
        val actualOffer =
            currentBonusOffers.offers.firstOrNull { it.requireOfferId() == offer.requireOfferId() }
                ?: run {
                    // An offer id missing from the loaded list is logged and treated as not
                    // available.
                    Logger.d("Unknown bonus box offer ${offer.requireOfferId()}")
                    return Result.Failure(OfferActivationError.OfferNotAvailableError)
                }

        // Only ACTIVATABLE offers go on. An offer already marked ACTIVATION_PENDING is rejected,
        // so a second activation of the same offer is refused while the first runs.
        if (actualOffer.bonusActivationStatus != ActivationStatus.ACTIVATABLE) {
            return Result.Failure(OfferActivationError.OfferNotAvailableError)
        }

        // mark the offer as pending while the activation runs
        val localQuateVelList =
            currentQuateVelList.withOffers(
                currentQuateVelList.offers.map {
                    if (it.requireOfferId() == offer.requireOfferId()) {
                        offer.withStatus(ActivationStatus.ACTIVATION_PENDING)
                    } else {
                        it
                    }
                },
            )
        // Observers see the pending status before the remote call starts.
        offersState.value =
            Result.Success(QuateVelOffersWithDate(currentQuateVelListWithDate.date, localQuateVelList))

        // Keeps the pending state published for 1000 ms before the activation call.
        delay(1000L)

        val refreshOfferError =
            ResultHelper.execute(
                call = DoActivateOfferCoroutine(offer, this@DefaultQuateVelOffersRepository)::run,
                SimpleErrorMapper,
                tryHandleMaxPersonalOffers(currentQuateVelList),
            )

        // On failure the list captured before the pending mark is stored again, so the pending
        // status does not stay.
        return if (refreshOfferError is Result.Failure) {
            // restore the offers as they were before the activation attempt
            offersState.value = Result.Success(currentQuateVelListWithDate)
            return Result.Failure(refreshOfferError.error)
        } else {
            // Refreshes by the offer's own start date, and the result replaces the stored state
            // for that date.
            val refreshedOffers = refreshOffers(offer.requireOfferStartDate(), isForceUpdate = false)
            if (refreshedOffers is Result.Success) {
                Result.Success(ActivateOfferSuccess(refreshedOffers.value))
            } else {
                Result.Failure(OfferActivationError.RefreshOffersError)
            }
        }
    }

    suspend fun getOffers(date: LocalDate): Result<OffersError, QuateVelOffers> {
        // Right(null) gives null from getOrNull, so this waits past cleared states until offers
        // for the date or an error arrive.
        return observeOffers(date).first { it is Result.Failure || it.getOrNull() != null } as Result<OffersError, QuateVelOffers>
    }

    private suspend fun fetchOffers(date: LocalDate): Result<OffersError, QuateVelOffers> =
        ResultHelper.execute(
            call = {
                val section: ChooseAndActivateBonusSection = bonusApi.fetchChooseAndActivate(date.toString())!!
                // Each group or product in the section is mapped to one offer, and the count below
                // is taken from this mapped list.
                val offers = section.alvoVanOrProducts.map { it.toQuateVelOffer() }
                QuateVelOffers(
                    maxActivatedOffers = section.maxActivations,
                    nonActivatableOffersCount = offers.filter { it.isActivated() }.size,
                    offers = offers,
                )
            },
            ErrorMapper1,
            OffersNotFound,
        )

    /**
     * Fetches the offers for the given date and stores them in the state.
     * @param date the date to fetch the offers for
     * @param isForceUpdate whether to reset the state before fetching
     */
    override suspend fun refreshOffers(date: LocalDate) = refreshOffers(date, isForceUpdate = true)

    internal suspend fun refreshOffers(
        date: LocalDate,
        isForceUpdate: Boolean,
    ): Result<OffersError, QuateVelOffers> {
        if (isForceUpdate) {
            // Observers see Right(null) while the fetch runs, which makes observeOffers start a
            // fetch of its own.
            offersState.value = Result.Success(null)
        }
        val result = fetchOffers(date)
        // Errors are stored as well, so observers receive the Left instead of the previous offers.
        offersState.value = when (result) {
            is Result.Success -> Result.Success(
                QuateVelOffersWithDate(
                    date,
                    result.value
                )
            )
            is Result.Failure -> result
        }
        return result
    }
}

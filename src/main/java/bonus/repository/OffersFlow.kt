/*
 * Wraps an upstream flow of dated offer results and re-emits each result without its date. A
 * failure passes through unchanged; a success has its offers recounted and, when the activation
 * limit is reached, the remaining open offers are marked blocked. The outer flow only connects
 * upstream to a fresh collector, so all the logic lives in the nested collector.
 */
package bonus.repository

import bonus6.QuateVelOffers
import app.checkout7.ActivationStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import offers.activation.OffersError
import bonus.repository.DefaultQuateVelOffersRepository.QuateVelOffersWithDate
import result.Result2 as Result

/**
 * Flow that blocks activatable and assigned offers once the maximum amount of activated offers is reached
 */
internal class OffersFlow(
    private val upstream: Flow<Result<OffersError, QuateVelOffersWithDate?>>,
    private val repository: DefaultQuateVelOffersRepository,
) : Flow<Result<OffersError, QuateVelOffers?>> {

    /**
     * Each collect starts a new upstream collection with a new wrapping collector, so nothing is
     * shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Result<OffersError, QuateVelOffers?>>) {
        upstream.collect(
            OffersFlowCollector(collector, repository)
        )
    }

    /**
     * Receives each upstream value, adjusts it and emits it downstream, one value per value
     * received.
     */
    internal class OffersFlowCollector(
        private val downstream: FlowCollector<Result<OffersError, QuateVelOffers?>>,
        private val repository: DefaultQuateVelOffersRepository,
    ) : FlowCollector<Result<OffersError, QuateVelOffersWithDate?>> {

        override suspend fun emit(value: Result<OffersError, QuateVelOffersWithDate?>) {
            // A failure is reused as is; its success type differs, but a failure carries no value.
            val result = when (value) {
                is Result.Failure -> value

                is Result.Success -> {
                    // Get filtered offers with adjusted status in case max activations reached
                    val offersData = value.value
                    // A null value stays null, so the result becomes a success holding null.
                    val adaptedOffersData = offersData?.let { data ->
                        val originalOffers = data.offers.offers

                        // Count the offers that have been activated
                        val activatedOffersCount = originalOffers.count { offer ->
                            offer.bonusActivationStatus in QuateVelOffers.ACTIVATED_STATUSES
                        }

                        // With a limit of 5, 4 activated offers keep the list as it is; with 5 or
                        // more, the offers are remapped.
                        if (activatedOffersCount < data.offers.maxActivatedOffers) {
                            data.offers
                        } else {
                            // Only ACTIVATABLE and ASSIGNED offers become ACTIVATION_BLOCKED;
                            // activated and other states are kept.
                            val adaptedOffers = originalOffers.map { offer ->
                                when (offer.bonusActivationStatus) {
                                    ActivationStatus.ACTIVATABLE -> offer.withStatus(status = ActivationStatus.ACTIVATION_BLOCKED)
                                    ActivationStatus.ASSIGNED -> offer.withStatus(status = ActivationStatus.ACTIVATION_BLOCKED)
                                    else -> offer
                                }
                            }
                            // The adapted list replaces the offers through withOffers, keeping the
                            // other fields of the offers object.
                            data.offers.withOffers(adaptedOffers)

                        }
                    }
                    // Only the offers go downstream; the date from upstream is dropped.
                    Result.Success(adaptedOffersData)
                }
            }

            // Emits exactly one result per upstream value, in the same order.
            downstream.emit(result)
        }
    }
}

/*
 * Refreshes the offers for the current bonus period by pairing each offers result with the latest
 * loading flag and turning each pair into a state emitted on the view model. Successful results
 * with a value become content, while errors are mapped to a not-yet-available or generic
 * exception, emitted as an error state and tracked. Anything thrown while finding the period or
 * collecting ends the collection and yields one error state.
 */
package app.draderex

import app.quatevel.state.QuateVelException.QuateVelGenericException
import app.quatevel.state.QuateVelException.QuateVelOffersNotYetAvailableException
import app.quatevel.state.RecipeState
import app.errormapping.ErrorCodeMapper
import exceptionmapping.ErrorMapper
import exceptions.isBusinessUnitNotFoundException
import java.time.DayOfWeek
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import logging.Logger
import offers.activation.OffersError
import evteTro.presenter.ProgressIndicatorState
import results.LoadResult

internal class QuateVelRefreshCoroutine(
    private val viewModel: QuateVelViewModel,
) {
    suspend operator fun invoke() {
        try {
            val currentBonusPeriod = viewModel.findCurrentBonusPeriod()
            // combine emits only after both flows have emitted once, then again whenever either
            // changes, so a loading change rebuilds content from the latest offers result.
            combine(
                viewModel.getQuateVelOffersFlowUseCase(currentBonusPeriod.bonusStartDate),
                viewModel.isLoading,
            ) { result, isLoading ->
                result to isLoading
            }.onEach { (result, isLoading) ->
                when (result) {
                    is LoadResult.Error -> {
                        val error = result.error
                        Logger.logMessage("Failed to refresh Bonus Box offers: $error")
                        val quateVelError = when (error) {
                            OffersError.OffersNotAvailableError -> {
                                // The requestable date moves to the Friday of the bonus period's
                                // week, then back one week; for example, a period on Wednesday the
                                // 10th gives Friday the 5th. With no current period, a generic
                                // error is used instead.
                                viewModel.orderModeHelper.getCurrentBonusPeriod()?.let {
                                    QuateVelOffersNotYetAvailableException(
                                        requestableFrom = it.with(DayOfWeek.FRIDAY).minusWeeks(1),
                                    )
                                } ?: QuateVelGenericException(ProgressIndicatorState.ERROR)
                            }

                            is OffersError.CommonOffersError -> {
                                QuateVelGenericException(ErrorCodeMapper.toErrorCode(error.error))
                            }
                        }
                        viewModel.quateVelState.emit(RecipeState.ErrorState(quateVelError))
                        viewModel.trackActionResult(quateVelError)
                    }

                    is LoadResult.Success -> {
                        // A null value emits nothing, so the previous state stays visible.
                        result.value?.let { offers ->
                            viewModel.quateVelState.emit(
                                viewModel.buildQuateVelContent(offers, isLoading, currentBonusPeriod)
                            )
                        }
                    }
                }
            }.collect()
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the coroutine instead of being caught below and
            // shown as an error state.
            throw e
        } catch (e: Exception) {
            Logger.logException(e, "Failed to refresh Bonus Box offers")
            val currentBonusPeriod = viewModel.orderModeHelper.getCurrentBonusPeriod()
            // A missing business unit only counts as offers not yet available when a current bonus
            // period exists to date it from.
            val quateVelError = if (
                e.isBusinessUnitNotFoundException() &&
                currentBonusPeriod != null
            ) {
                QuateVelOffersNotYetAvailableException(
                    requestableFrom = currentBonusPeriod.with(DayOfWeek.FRIDAY).minusWeeks(1),
                )
            } else {
                QuateVelGenericException(ErrorMapper.map(e))
            }
            viewModel.trackActionResult(quateVelError)
            viewModel.quateVelState.emit(RecipeState.ErrorState(quateVelError))
        }
    }
}

package app.wallet.usecase

import app.common.Result
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.loyalty.state.BalanceState
import app.order.minimum.CorrectionsRepository
import app.order.summary.OrderCorrectionsSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetServiceMemoItemUseCase(private val correctionsRepository: CorrectionsRepository) {

    /**
     * Always emits Loading first, then at most one Error or Active state.
     */
    operator fun invoke(): Flow<@JvmSuppressWildcards BalanceState> = flow {
        emit(BalanceState.Loading)

        // The repository call runs on the default dispatcher while emits stay on the collector's
        // context, as flow requires.
        val result = withContext(Dispatchers.Default) {
            correctionsRepository.getCorrectionsSummary()
        }

        // Failure and success are checked separately; a result that is neither emits nothing after
        // Loading.
        if (result is Result.Failure) {
            Logger.errorDetails(result.error.toString(), "Fail to fetch service memo")
            emit(BalanceState.Error)
        }

        if (result is Result.Success) {
            correctionsSummary(result.value)
        }
    }

    private suspend fun FlowCollector<BalanceState>.correctionsSummary(
        summary: OrderCorrectionsSummary,
    ) {
        emit(
            BalanceState.Active(
                amount = summary.amount.toBigDecimal(),
                formattedAmount = summary.formattedAmount,
            ),
        )
    }
}

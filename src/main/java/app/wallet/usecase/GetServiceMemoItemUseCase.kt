/*
 * Emits Loading, then fetches the order corrections summary on the Default dispatcher and maps it
 * to a balance state. On failure it logs the error and emits Error. On success it emits Active
 * with the amount as a BigDecimal and the formatted text.
 */
package app.wallet.usecase

import result.Result2 as Result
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

    operator fun invoke(): Flow<@JvmSuppressWildcards BalanceState> = flow {
        emit(BalanceState.Loading)

        val result = withContext(Dispatchers.Default) {
            correctionsRepository.graphQlOrdersDatasource.getOrderCorrectionsSummary()
        }

        if (result is Result.Failure) {
            Logger.error("Fail to fetch service memo: %s", result.error)
            emit(BalanceState.Error)
        }

        if (result is Result.Success) {
            correctionsSummary(result.value)
        }
    }

    /**
     * This is an extension on the collector so the helper can emit into the enclosing flow, which
     * means it can only be called from inside that flow builder.
     */
    private suspend fun FlowCollector<BalanceState>.correctionsSummary(
        summary: OrderCorrectionsSummary,
    ) {
        emit(
            BalanceState.Active(
                balance = summary.amount.toBigDecimal(),
                balanceFormatted = summary.formattedAmount,
            ),
        )
    }
}

/*
 * Builds the overview screen content as one stream of actions by combining the goal balance with
 * transactions, the digital stamps flag and observed stamps data. Transactions are reprocessed on
 * each transactions event, with older work cancelled by transformLatest, and begin with a start
 * emission; stamps data is reprocessed only when its selected key changes. combine waits until
 * every source has emitted, so ScreenContentStartEmitter's output is sent first to give the
 * collector an initial action.
 */
package app.evlenia.overview

import app.shared.KeySelector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

class ScreenContentFlatMap(private val viewModel: DorviRelOverviewViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<MviAction<PurchaseOverviewState, PurchaseOverviewEffect, NavigationRequest>?>,
        state: StampsEvent
    ) {
        // The goal is requested with a single-item trigger, so it loads once per invocation, with
        // its upstream running on the default dispatcher.
        val balanceFlow = viewModel.getGoalUseCase(
            goalUpdateTriggerFlow = flowOf(Unit)
        ).flowOn(Dispatchers.Default)

        val transactions = TransactionsFlow(viewModel.events)
            .transformLatest { TransactionsFlatMap(viewModel)(this, it) }
            .onStart { TransactionsStartEmitter(viewModel).emit(this) }

        val balanceWithTransactions = tj.k_2.j(
            combine(balanceFlow, transactions) { balance, transactionsState ->
                BalanceTransactionsCombiner().combine(balance, transactionsState)
            }
        )

        val stampsData = viewModel.stampsUseCase.repository.observe()
            .distinctUntilChangedBy(KeySelector(2))
            .transformLatest { StampsDataFlatMap(viewModel)(this, it) }

        val screenContent = combine(
            balanceWithTransactions,
            flow { DigitalStampsFlagEmitter(viewModel).emit(this) },
            stampsData
        ) { content, digitalStampsEnabled, data ->
            ScreenContentCombiner(viewModel = viewModel).combine(content, digitalStampsEnabled, data)
        }

        collector.emitAll(
            tj.H_2(screenContent).onStart { ScreenContentStartEmitter().emit(this) }
        )
    }
}

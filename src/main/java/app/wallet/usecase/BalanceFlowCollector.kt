package app.wallet.usecase

import kotlinx.coroutines.flow.FlowCollector

/** Emits a single trigger value that starts the balance lookup. */
internal val BalanceFlowCollector: suspend FlowCollector<Unit>.() -> Unit = { emit(Unit) }

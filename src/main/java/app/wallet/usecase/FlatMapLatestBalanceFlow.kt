package app.wallet.usecase

import app.loyalty.state.CharityState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Restarts the balance lookup each time the trigger emits.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun FlatMapLatestBalanceFlow(
    useCase: GetQuateTecOverviewUseCase,
    trigger: Flow<Unit>,
): Flow<CharityState> = trigger.flatMapLatest { flow { BalanceCollector(useCase) } }

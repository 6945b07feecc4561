/*
 * Combines five wallet item flows into one flow of lists, holding one latest state per source in
 * array order.
 */
package app.wallet.usecase

import app.loyalty.state.BaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetWalletUseCase(
  private val getPurchaseStampBalanceUseCase: GetPurchaseStampBalanceUseCase,
  private val getQuateTecWalletBalanceUseCase: GetQuateTecOverviewUseCase,
  private val getDctCardItemUseCase: GetDctCardItemUseCase,
  private val getServiceMemoItemUseCase: GetServiceMemoItemUseCase,
  private val getNplCardsUseCase: GetNplCardsUseCase,
) {
  operator fun invoke(): Flow<List<BaseState?>> {
    val flows = arrayOf<Flow<BaseState>>(
      getDctCardItemUseCase(),
      getPurchaseStampBalanceUseCase(),
      getNplCardsUseCase(),
      getServiceMemoItemUseCase(),
      getQuateTecWalletBalanceUseCase(),
    )

    // Nothing is emitted until every source has emitted once, and after that each new value from
    // any source yields a new list.
    return combine(*flows) {
      it.toList()
    }
  }
}

/*
 * Builds the wallet card list for one reload. Three one-shot use-case calls are wrapped as flows
 * and combined with two use-case flows and a constant static item. Each emission is a list in that
 * fixed order.
 */
package app.hilt3

import app.loyalty.state.StaticWalletItem
import app.ui.glue.ReloadTrigger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<List<CardWithBackgroundType>>.loadDataFlatMapLatest(
    @Suppress("UNUSED_PARAMETER") upstreamValue: ReloadTrigger,
    viewModel: WalletLandingViewModel
) {

    with(viewModel) {
        // flow {} defers the call until collection, so the use case runs when combine subscribes.
        val purchaseStampBalanceItem = flow {
            emit(
                getWalletUseCase.purchaseStampBalanceUseCase()
            )
        }
        val quateTecItem = getWalletUseCase.quateTecWalletBalanceUseCase()
        val dctCardItem = flow {
            emit(
                getWalletUseCase.dctCardItemUseCase()
            )
        }
        val serviceMemoItem = flow {
            emit(
                getWalletUseCase.serviceMemoItemUseCase()
            )
        }
        val nplCardItems = getWalletUseCase.nplCardsUseCase()
        // combine waits until every source has emitted once. After that, each new value from the
        // balance or NPL flows re-emits the whole six-element list.
        emitAll(
            combine(
                listOf(
                    purchaseStampBalanceItem,
                    quateTecItem,
                    dctCardItem,
                    serviceMemoItem,
                    nplCardItems,
                    flowOf(StaticWalletItem)
                )
            ) { items ->
                items.toList()
            }
        )
    }

}

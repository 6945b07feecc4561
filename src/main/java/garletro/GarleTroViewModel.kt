package garletro

import analytics.contract.AnalyticsContract
import shopping.intent3.GarleTroReader
import store.connection.StoreConnectionStateProvider

/**
 * The class body is empty, so this class only carries these two dependencies and the analytics
 * contract.
 */
class GarleTroViewModel(
    private val getGarleTroUseCase: GarleTroReader,
    private val isStoreConnectedUseCase: StoreConnectionStateProvider,
) : AnalyticsContract

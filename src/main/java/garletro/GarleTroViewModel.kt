package garletro

import analytics.contract.AnalyticsContract
import analytics.contract.PersonalizationInfo
import shopping.intent3.GarleTroReader
import store.connection.StoreConnectionStateProvider

/**
 * The shopping intent an interaction event is saved with: the member's chosen intent (online when
 * none is chosen yet) and whether the phone is connected to a store.
 */
class GarleTroViewModel(
    private val getGarleTroUseCase: GarleTroReader,
    private val isStoreConnectedUseCase: StoreConnectionStateProvider,
) : AnalyticsContract {

    operator fun invoke(): PersonalizationInfo = PersonalizationInfo(
        mode = when (getGarleTroUseCase.getIntent()) {
            GarleTro.ECOM -> PersonalizationInfo.Mode.Online
            GarleTro.STORE -> PersonalizationInfo.Mode.Store
            null -> PersonalizationInfo.Mode.DefaultOnline
        },
        inStore = isStoreConnectedUseCase(),
    )
}

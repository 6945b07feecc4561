package common

import indoor.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import settings.SmartWalkingRouteSettings

/** The store of the smart walking route: the one whose id the settings hold. */
class StoreSource(settings: SmartWalkingRouteSettings) {
    val flow: Flow<Store> = settings.storeIds.filterNotNull().map { Store(it) }
}

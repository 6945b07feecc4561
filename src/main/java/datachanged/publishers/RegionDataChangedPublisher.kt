/*
 * Converts the region LiveData to a flow and emits a REGION host event when the region differs
 * from the previous value.
 */
package datachanged.publishers

import androidx.lifecycle.asFlow
import app.datachanged.DataSource
import app.datachanged.HostEventType
import app.region.ObserveRegionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RegionDataChangedPublisher(
    private val observeRegionUseCase: ObserveRegionUseCase
) : DataSource {

    override val flow: Flow<HostEventType> get() {
        return observeRegionUseCase
            .regionLiveData
            .asFlow()
            .distinctUntilChanged()
            .map {
                HostEventType.REGION
            }
    }
}

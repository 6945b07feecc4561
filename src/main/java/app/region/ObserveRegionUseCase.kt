package app.region

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/**
 * The region the app runs in as it changes: the region the repository holds, then each new one.
 */
class ObserveRegionUseCase(val regionRepository: RegionRepository) {

    val region: Lazy<MutableLiveData<Region>> get() = regionRepository.regionState

    val regionLiveData: LiveData<Region> get() = regionRepository.regionState.value

    fun observe(): Flow<Region> = regionLiveData.asFlow()

    operator fun invoke(): Flow<Region> = observe()
}

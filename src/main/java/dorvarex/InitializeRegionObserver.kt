package dorvarex

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

class InitializeRegionObserver(
  private val owner: DorvaRexViewModelDelegateImpl
) {
  // Reloads the taxonomies on every region change after the current one
  suspend fun onCreate() {
    owner
      .observeRegionUseCase.region.value
      .asFlow()
      .distinctUntilChanged()
      .drop(1)
      .collectLatest {
        owner.loadTaxonomies(false)
      }
  }
}

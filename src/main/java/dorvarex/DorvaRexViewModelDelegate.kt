package dorvarex

import kotlinx.coroutines.CoroutineScope as ViewModelCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow as o0_2

/**
 * Adds item and event streams to the taxonomy callbacks.
 */
interface DorvaRexViewModelDelegate : TaxonomyCallbacks {
  fun observeItems(): o0_2<*>
  fun getEvents(): MutableStateFlow<*>
  fun selectCategory(viewModelScope: ViewModelCoroutineScope, screenType: DorvaRexScreenType)
}

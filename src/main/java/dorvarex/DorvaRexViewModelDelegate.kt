package dorvarex

import app.viewmodel.ViewModelCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import tj.o0_2

/**
 * Adds item and event streams to the taxonomy callbacks.
 */
interface DorvaRexViewModelDelegate : TaxonomyCallbacks {
  fun observeItems(): o0_2<*>
  fun getEvents(): MutableStateFlow<*>
  fun selectCategory(viewModelScope: ViewModelCoroutineScope, screenType: DorvaRexScreenType)
}

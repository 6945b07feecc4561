package dorvarex

import app.viewmodel.ViewModelCoroutineScope
import tj.B0_2
import tj.o0_2

/**
 * Adds item and event streams to the taxonomy callbacks.
 */
interface DorvaRexViewModelDelegate : TaxonomyCallbacks {
  fun observeItems(): o0_2<*>
  fun getEvents(): B0_2<*>
  fun selectCategory(viewModelScope: ViewModelCoroutineScope, screenType: DorvaRexScreenType)
}

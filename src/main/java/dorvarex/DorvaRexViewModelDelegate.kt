package dorvarex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import taxonomy.items.ShelfItemModel

/**
 * The taxonomy list of a screen: its state, its one-shot navigation events and the clicks that
 * raise them. initialize must run first; it gives the scope the loads run in.
 */
interface DorvaRexViewModelDelegate {
  val state: StateFlow<DorvaRexState>
  val events: Flow<DorvaRexEvent>
  fun onReloadTaxonomies()
  fun initialize(coroutineScope: CoroutineScope, dorvaRexScreenType: DorvaRexScreenType)
  fun onPreviouslyBoughtClicked(title: String)
  fun onSubTaxonomyClicked(index: Int, taxonomyProduct: ShelfItemModel.TaxonomyItem)

  val taxonomyEvents: Flow<DorvaRexEvent> get() = events

  fun onRetry() = onReloadTaxonomies()

  fun onTitleChanged(title: String) = onPreviouslyBoughtClicked(title)

  fun onProductClicked(index: Int, taxonomyProduct: ShelfItemModel.TaxonomyItem) = onSubTaxonomyClicked(index, taxonomyProduct)
}

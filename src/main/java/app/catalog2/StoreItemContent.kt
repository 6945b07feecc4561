/*
 * Renders one row of a lazy list of recent search terms: it picks stores[index], builds a click
 * handler from the view model and that term, and hands both to ViewItemCard. The handler stays in
 * the remembered slot and is rebuilt only when the view model or the term changes.
 */
package app.catalog2

import filter.RecentSearchTerms
import app.filter.ui.ViewItemCard
import store.detail.StoreSearchViewModel
import app.experiment.variation.QuadFunction
import kotlin.jvm.internal.Lambda
import lazylist.LazyItemContext
import androidx.compose.runtime.Composer

class StoreItemContent(
  @JvmField val stores: List<RecentSearchTerms.RecentSearchTerm>,
  @JvmField val scope: StoreSearchViewModel
) : Lambda<Any?>(4), QuadFunction {
  override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    val itemScope = p1 as LazyItemContext
    val index: Int = (p2 as Number).toInt()
    val composer = p3 as Composer
    val changed: Int = (p4 as Number).toInt()
    val dirty: Int
    // Bits 1-3 of changed describe the item scope. When they are 0 the composer is asked, giving 4
    // for changed or 2 for same.
    if (changed and 0xe == 0) {
      dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
    } else {
      dirty = changed
    }
    // Skip when neither the scope nor the index changed.
    if (((if (changed and 0x70 == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val store: RecentSearchTerms.RecentSearchTerm = stores[index]
      composer.startReplaceableGroup(-895891635)
      composer.startReplaceableGroup(248195461)
      val viewModel: StoreSearchViewModel = scope
      val invalid: Boolean = composer.changed(viewModel) or composer.changedInstance(store)
      var remembered: Any? = composer.rememberedValue()
      if (invalid || remembered === Composer.Markers.EMPTY) {
        remembered = BelvaTraDetailsViewModel(viewModel, store)
        composer.updateRememberedValue(remembered)
      }
      val onClick = remembered as Function0<*>
      composer.endReplaceableGroup()
      ViewItemCard.renderItemCard(store, null, null, onClick, composer, 0, 6)
      composer.endReplaceableGroup()
    }
    return Unit
  }
}

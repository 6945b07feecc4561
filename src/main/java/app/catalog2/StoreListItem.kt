/*
 * Draws one row of a lazy store list. stores[index] goes through renderStoreItem with
 * onStoreClick. For any index other than 0, a divider in the theme's colour is then emitted after
 * the item's own content, inside the same group.
 */
package app.catalog2

import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.Modifier
import app.ixrevia.StoreViewData
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2
import app.experiment.variation.QuadFunction
import kotlin.jvm.internal.Lambda
import lazylist.LazyItemContext
import androidx.compose.runtime.Composer
import widgets.Separators

class StoreListItem(
  @JvmField val stores: List<StoreViewData>,
  @JvmField val onStoreClick: Function1<StoreViewData, Unit?>
) : Lambda<Any?>(4), QuadFunction {
  override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    val itemScope = p1 as LazyItemContext
    val index: Int = (p2 as Number).toInt()
    val composer = p3 as Composer
    val changed: Int = (p4 as Number).toInt()
    val dirty: Int
    if (changed and 0xe == 0) {
      dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
    } else {
      dirty = changed
    }
    // Uses the same skip test as the other lazy rows: 146 = 2 (scope same) + 16 (index same) + 128
    // from changed. A new index sets 32 instead of 16, so the row is drawn again.
    if (((if (changed and 0x70 == 0) dirty or (if (composer.changedInt(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.isSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val item: StoreViewData = stores[index]
      composer.startReplaceableGroup(-1711302517)
      renderStoreItem(item, onStoreClick, composer, 0)
      // The inner group wraps the conditional divider, so the slot layout stays stable whether or
      // not the divider is emitted.
      composer.startReplaceableGroup(-1025032865)
      // Every item except the first is preceded by a divider.
      if (index != 0) {
        val modifier: Modifier = g_2.i(Modifier.Companion, C7_2.a(composer), 0.0F, 2)
        Separators.separator(
          0.0F,
          0,
          2,
          (composer.consume(ThemeLocals.colors) as AppColors).divider(),
          composer,
          modifier
        )
      }
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    }
    return Unit
  }
}

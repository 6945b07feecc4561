package app.compose.internal

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.windowsize.ScreenSize
import kotlin.reflect.KClass

/**
 * Adapter to provide custom UI based on item type
 *
 * @param itemType item type
 */
abstract class PagingItemAdapter<T : Any>(val itemType: KClass<out T>) {

  /**
   * Defaults every item to a span of one grid cell; override this for wider items.
   */
  open fun createItemContent(item: T): LazyGridItemSpanScope.(Any) -> GridItemSpan = { GridItemSpan(1) }

  @Composable
  abstract fun renderItem(item: T, index: Int, screenSize: ScreenSize)

  /**
   * Draws the item for an adapter that lays it out with a [modifier]. By default the item is drawn
   * by the three-argument renderItem, which takes no modifier.
   */
  @Composable
  open fun renderItem(item: T, index: Int, screenSize: ScreenSize, modifier: Modifier) {
    renderItem(item, index, screenSize)
  }

  /**
   * The default key is the position, so keys shift when items are inserted or removed; override it
   * for stable identity.
   */
  open fun getKey(index: Int, item: T): Any = index
}

/*
 * Maps a grid slot's span scope and index to a DurationValue. It fetches items[index], then asks
 * layoutProvider for the value for that scope, index and item.
 */
package app.catalog2

import app.experiment.variation.TriFunction
import kotlin.jvm.internal.Lambda
import lazylist.DurationValue
import lazylist.GridSpanContext

class ItemLayoutMapper(
  layoutProvider: ApiModule,
  @JvmField val items: List<Any?>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  @JvmField val layoutProvider: TriFunction = layoutProvider

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val spanScope = p1 as GridSpanContext
    val index: Int = (p2 as Number).toInt()
    val item: Any? = items[index]
    val value: Long = (layoutProvider.apply(spanScope, index, item) as DurationValue).value
    return DurationValue(value)
  }
}

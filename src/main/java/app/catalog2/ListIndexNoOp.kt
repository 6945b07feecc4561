/*
 * Both variants read the item at the given index and return null, so the result never depends on
 * the item. An out-of-range index still throws.
 */
package app.catalog2

import kotlin.jvm.internal.Lambda

class ListIndexNoOp(
  @JvmField val items: List<Any?>,
  @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when (variant) {
      0 -> {
        val index: Int = (p1 as Number).toInt()
        items[index]
        null
      }
      else -> {
        val index: Int = (p1 as Number).toInt()
        items[index]
        null
      }
    }
  }
}

/*
 * Turns an index into items[index] and returns whatever receiver gives for that item. An
 * out-of-range index throws.
 */
package app.catalog2

import kotlin.jvm.internal.Lambda

class ListIndexMapper(
  @JvmField val items: List<Any?>,
  @JvmField val receiver: Function1<Any?, Any?>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    val index: Int = (p1 as Number).toInt()
    val item: Any? = items[index]
    return receiver.invoke(item)
  }
}

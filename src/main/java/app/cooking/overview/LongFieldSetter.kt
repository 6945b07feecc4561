/*
 * Callable that stores each Long it receives in the wrapped LongRef.
 */
package app.cooking.overview

import kotlin.jvm.internal.Ref

class LongFieldSetter(private val holder: Ref.LongRef) : (Long) -> Unit {
  override fun invoke(value: Long) {
    holder.element = value
  }
}

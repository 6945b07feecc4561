/*
 * Callable that stores each Int it receives in the wrapped IntRef.
 */
package app.cooking.overview

import kotlin.jvm.internal.Ref

class IntFieldSetter(private val holder: Ref.IntRef) : (Int) -> Unit {
  override fun invoke(value: Int) {
    holder.element = value
  }
}

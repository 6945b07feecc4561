package app.delegates

import kotlin.reflect.KProperty

/**
 * Resetting means replacing lazyValue with a fresh lazy; the next read runs init again.
 */
class ResettableLazy<PROPTYPE>(private val manager: DelegateList, val init: () -> PROPTYPE) {
  /**
   * Volatile so a replaced lazy is seen by other threads straight away.
   */
  @Volatile
  var lazyValue: Lazy<PROPTYPE> = lazy {
    init()
  }

  fun getValue(property: KProperty<*>): PROPTYPE {
    return lazyValue.value
  }
}

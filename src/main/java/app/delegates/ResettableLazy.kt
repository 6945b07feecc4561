/*
 * Provides a property delegate whose lazy value can be thrown away: each instance registers itself
 * with a DelegateList, and reset swaps in a fresh lazy so the next read reruns init.
 */
package app.delegates

import kotlin.reflect.KProperty

class ResettableLazy<PROPTYPE>(private val manager: DelegateList, val init: () -> PROPTYPE) {
  init {
    manager.items.add(this)
  }

  @Volatile
  var lazyValue: Lazy<PROPTYPE> = lazy {
    init()
  }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): PROPTYPE {
    return lazyValue.value
  }

  fun reset() {
    lazyValue = lazy { init() }
  }
}

/**
 * Builds the delegate for a `by resettableLazy(manager) { ... }` property.
 */
fun <PROPTYPE> resettableLazy(manager: DelegateList, init: () -> PROPTYPE): ResettableLazy<PROPTYPE> =
  ResettableLazy(manager, init)

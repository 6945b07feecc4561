/*
 * Delegate holding its value through a weak reference; reads return null once the object is
 * collected, and assigning null drops the reference.
 */
package app.delegates

import androidx.lifecycle.DefaultLifecycleObserver
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakReferenceDelegate<T> {
  private var reference: WeakReference<T>? = null

  operator fun getValue(thisRef: DefaultLifecycleObserver, property: KProperty<*>): T? = reference?.get()

  operator fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
    reference = value?.let { WeakReference(value) }
  }
}

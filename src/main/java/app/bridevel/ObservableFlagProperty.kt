/*
 * A Boolean delegate, false at first, that passes each assigned value to every repository
 * observer's onBusyChanged, even when unchanged.
 */
package app.bridevel

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableFlagProperty(private val repository: BelbetorTripRepository) :
    ObservableProperty<Boolean>(false) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        repository.observers.forEach { it.onBusyChanged(newValue) }
    }
}

/*
 * An Int delegate, zero at first, that asks the repository to recompute its busy state after every
 * assignment.
 */
package app.bridevel

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableQuantityProperty(private val repository: BelbetorTripRepository) :
    ObservableProperty<Int>(0) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        repository.updateBusy()
    }
}

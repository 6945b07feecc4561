/*
 * Property delegate that stores each assigned value under ACTION_KEY in the owner's
 * SavedStateHandle and also in value.
 */
package payment.action

import kotlin.reflect.KProperty

class SavedStateDelegate<T>() {
    var value: T? = null
    operator fun setValue(thisRef: SavedStateOwner, property: KProperty<*>, value: T) {
        thisRef.savedStateHandle["ACTION_KEY"] = value
        this.value = value
    }
}

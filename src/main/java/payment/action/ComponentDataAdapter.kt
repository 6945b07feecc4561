/*
 * Wraps each piece of component data in a ComponentDataEvent and hands it to the callback, so the
 * adapter can be passed as a plain function.
 */
package payment.action

import component.ComponentDataCallback
import com.adyen.checkout.components.core.ActionComponentData

class ComponentDataAdapter(private val callback: ComponentDataCallback) : (ActionComponentData) -> Unit {
    override fun invoke(componentData: ActionComponentData) {
        callback.invoke(ActionEvent.ComponentDataEvent(componentData))
    }
}

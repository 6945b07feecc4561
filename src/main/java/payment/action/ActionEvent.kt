/*
 * A sealed set of events an action component can emit: returned component data, a required
 * permission, or a checkout error.
 */
package payment.action

import com.adyen.checkout.components.core.ActionComponentData
import order.checkout.usecases.CheckoutError

sealed class ActionEvent {
    class ComponentDataEvent(val componentData: ActionComponentData) : ActionEvent()
    class PermissionEvent(val requiredPermission: String) : ActionEvent()
    class ErrorEvent(val error: CheckoutError) : ActionEvent()
}

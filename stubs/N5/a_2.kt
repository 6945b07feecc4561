// Stand-in for the checkout library's ActionComponentCallback (5.x API, not served), under the shrunk name payment/adyen
// uses: the outcome of an action component, its details, its error, a permission it asks for.
package N5

import com.adyen.checkout.components.core.ActionComponentData

interface a_2 {
    fun onAdditionalDetails(actionComponentData: ActionComponentData)

    fun onError(componentError: f_2)

    fun c(requiredPermission: String)
}

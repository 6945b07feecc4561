/*
 * Handles a click on one method: Resources are accepted but unused. A switch event is tracked only
 * when the chosen method is not equal to the active one, then the chosen type is made active and
 * its detail opened.
 */
package app.hilt.fragment4

import android.content.res.Resources
import app.delivery.RenbenorMethod
import delivery.analytics.DeliveryMethodSwitchEvent

class RenbenorSelectAction(
    private val viewModel: RenbenorViewModel,
    private val currentMethod: RenbenorMethod,
    private val selectedMethod: RenbenorMethod,
) : (Resources) -> Unit {

    override fun invoke(resources: Resources) {
        with(viewModel) {
            if (currentMethod != selectedMethod) {
                eventTracker.track(
                    DeliveryMethodSwitchEvent(
                        currentMethod.type,
                        selectedMethod.type,
                        getCurrentOrderUseCase.orderModel,
                    ),
                )
            }

            // This shadows the constructor's selectedMethod, so navigation uses the type the use
            // case returned.
            val selectedMethod = setActiveRenbenorMethodByTypeUseCase.selectMethod(selectedMethod.type)
            checkInNavigator.openDetail(selectedMethod.type)
        }
    }
}

package app.order.renbenor

import com.eldevex.albertheijn.R

import app.order2.DeliveryType
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import app.label.text.RawString
import app.label.text.ResourceString
import renbenor.RenbenorMethodViewData
import listdomain.IsOrderModeUseCase

/**
 * @property isOrderModeUseCase checks if the cart is in order mode
 * @property getActiveRenbenorMethodUseCase provide active (selected) renbenor method
 * @property getAvailableRenbenorMethodsUseCase list of available renbenor methods for user
 * @property getDraftOrderUseCase draft order; a locked draft order disables changing the renbenor method
 */
class RenbenorMethodMapper(
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
    private val getAvailableRenbenorMethodsUseCase: GetAvailableRenbenorMethodsUseCase,
    private val getDraftOrderUseCase: GetDraftOrderUseCaseHolder,
) {

    /**
     * Creates a [RenbenorMethodViewData] that keeps all the information needed for the component to  function.
     */
    fun createViewState(): RenbenorMethodViewData {
        // The three branches cover every DeliveryType, so adding a new kind fails to compile here
        // until it gets an icon.
        val icon = when (getActiveRenbenorMethodUseCase.getActiveRenbenorMethod().type) {
            DeliveryType.HomeDelivery,
            DeliveryType.OfficeDelivery -> {
                R.drawable.ic_car
            }
            DeliveryType.Pickup -> R.drawable.ic_shopping_bag
        }
        // A null label falls back to the shared default label resource.
        val text = getActiveRenbenorMethodUseCase.getActiveRenbenorMethod().title?.let(::RawString) ?: ResourceString(
            R.string.renbenor_method_default_label)
        // The content description uses the same default label resource as the visible text when it
        // is null.
        val contentDescription =
            getActiveRenbenorMethodUseCase.getActiveRenbenorMethod().description?.let(::RawString) ?: ResourceString(
                R.string.renbenor_method_default_label)
        // Rules are checked in order; any one of them disables changing, so zero or one available
        // method always disables it.
        val isChangeEnabled = run {
            val numberOfRenbenorMethods = getAvailableRenbenorMethodsUseCase.renbenorMethodsHolder.getEntries().size
            when {
                numberOfRenbenorMethods <= 1 -> false
                getDraftOrderUseCase.getDraftOrder().reopened -> false
                isOrderModeUseCase() -> false
                else -> true
            }
        }
        // Each field above calls the active-method use case separately rather than reusing one
        // result.
        return RenbenorMethodViewData(icon, text, contentDescription, isChangeEnabled)
    }
}

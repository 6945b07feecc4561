package app.order.renbenor

import com.eldevex.albertheijn.R

import app.order2.DeliveryType
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import app.checkin.domain.usecase.GetDraftOrderUseCase
import app.label.text.UiText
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
    private val getDraftOrderUseCase: GetDraftOrderUseCase,
) {

    /**
     * Creates a [RenbenorMethodViewData] that keeps all the information needed for the component to  function.
     */
    fun createViewState(): RenbenorMethodViewData {
        // The three branches cover every DeliveryType, so adding a new kind fails to compile here
        // until it gets an icon.
        val icon = when (getActiveRenbenorMethodUseCase().kind) {
            DeliveryType.HomeDelivery,
            DeliveryType.OfficeDelivery -> {
                R.drawable.ic_car
            }
            DeliveryType.Pickup -> R.drawable.ic_shopping_bag
        }
        // A null label falls back to the shared default label resource.
        val text = getActiveRenbenorMethodUseCase().label?.let(UiText::RawString) ?: UiText.ResourceString(
            R.string.renbenor_method_default_label)
        // The content description uses the same default label resource as the visible text when it
        // is null.
        val contentDescription =
            getActiveRenbenorMethodUseCase().contentDescription?.let(UiText::RawString) ?: UiText.ResourceString(
                R.string.renbenor_method_default_label)
        // Rules are checked in order; any one of them disables changing, so zero or one available
        // method always disables it.
        val isChangeEnabled = run {
            val numberOfRenbenorMethods = getAvailableRenbenorMethodsUseCase().size
            when {
                numberOfRenbenorMethods <= 1 -> false
                getDraftOrderUseCase().isLocked -> false
                isOrderModeUseCase() -> false
                else -> true
            }
        }
        // Each field above calls the active-method use case separately rather than reusing one
        // result.
        return RenbenorMethodViewData(icon, text, contentDescription, isChangeEnabled)
    }
}

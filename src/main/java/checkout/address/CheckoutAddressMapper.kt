/*
 * Turns the current delivery target and an optional slot notice into the checkout address shown to
 * the user, made of a text, a hint and a tooltip.
 */
package checkout.address

import com.eldevex.albertheijn.R

import app.delivery.DeliveryTarget
import app.label.text.ResourceString
import app.slot.SlotNotice
import address.Address2
import checkin.domain.usecase.InitAddressUseCase
import listdomain.IsOrderModeUseCase

internal class CheckoutAddressMapper(
  private val getAddressUseCase: InitAddressUseCase,
  private val isOrderModeUseCase: IsOrderModeUseCase,
) {
  /**
   * Returns null when there is no delivery target; otherwise always returns an address.
   */
  fun createState(notice: SlotNotice?): Address2? {
    val address: DeliveryTarget = getAddressUseCase() ?: return null
    // OneTime and Home get a hint only outside order mode, Office never gets one, and Pickup
    // always gets Default.
    val state = getAddressUseCase().let {
      when (it) {
        is DeliveryTarget.OneTime -> isOrderModeUseCase().let { isOrderMode ->
          if (isOrderMode) null else Address2.Hint.Default
        }
        is DeliveryTarget.Home -> isOrderModeUseCase().let { isOrderMode ->
          if (isOrderMode) null else Address2.Hint.Highlight
        }
        is DeliveryTarget.Office -> null
        is DeliveryTarget.Pickup -> Address2.Hint.Default
        null -> null
      }
    }
    // A tooltip needs a Default hint outside order mode, so Pickup in order mode keeps its hint
    // but gets no tooltip.
    val tooltip = if (state is Address2.Hint.Default && !isOrderModeUseCase()) {
      notice?.let {
        when (it) {
          is SlotNotice.SlotNoticeInfo -> Address2.Tooltip(it.message, Address2.Tooltip.Style.Icon)
          is SlotNotice.SlotNoticeSuccess ->
            Address2.Tooltip(it.message, Address2.Tooltip.Style.IconAndPointer)
          is SlotNotice.SlotNoticeError ->
            Address2.Tooltip(it.message, Address2.Tooltip.Style.Pointer)
          is SlotNotice.SlotNoticeWarning ->
            Address2.Tooltip(it.message, Address2.Tooltip.Style.Tip)
        }
      }
    } else {
      null
    }

    // The street with number and the city fill the string resource's two format arguments.
    return Address2(
      text = ResourceString(R.string.checkout_hybrid_address,
          listOf(address.addressModel.streetAndNumber, address.addressModel.city)),
      hint = state,
      tooltip = tooltip,
    )
  }
}

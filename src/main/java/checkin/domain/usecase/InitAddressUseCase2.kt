/*
 * Resolves a delivery target for a given delivery type from the current order, the member state or
 * the pickup-point repository, and passes it to setAddressUseCase. getOrInitAddress first reads
 * the stored target and falls back to initAddress only when that target is missing or of the wrong
 * kind for the type. The office and pickup helpers are public too, but they do not store what they
 * return.
 */
package checkin.domain.usecase

import app.delivery.DeliveryTarget
import app.member.holder.GetMemberUseCase
import app.order2.DeliveryType
import belvatra.repository.ScratchingDetailsRepository
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase

class InitAddressUseCase2(
    private val getAddressUseCase: InitAddressUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val getMemberUseCase: GetMemberUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val pupRepository: ScratchingDetailsRepository,
    private val setAddressUseCase: SetAddressUseCase,
    private val getOfficeLocationIdUseCase: OfficeLocationIdUseCase,
) {

    suspend fun getOfficeDeliveryAddress(): DeliveryTarget.Office? {
        // The order's pickup id takes precedence; the office location id is consulted only when
        // the order or its pupId is null.
        val pickupId = getCurrentOrderUseCase.orderModel?.pupId ?: getOfficeLocationIdUseCase.invoke()
        val address = getMemberUseCase.getMemberState().address
        // If either the address or the id is missing, the result is null rather than a partial
        // target.
        return if (address == null || pickupId == null) null else DeliveryTarget.Office(address, pickupId)
    }

    suspend fun getPickupDeliveryAddress(): DeliveryTarget.Pickup? {
        val pickupId = getCurrentOrderUseCase.orderModel?.pupId ?: return null
        // Yields null when the repository finds no pickup point or that point has no address.
        return pupRepository.fetchScratchingById(pickupId.toInt())?.address?.let { address ->
            DeliveryTarget.Pickup(
                addressModel = address,
                pickupId = pickupId
            )
        }
    }

    suspend fun initAddress(deliveryType: DeliveryType): DeliveryTarget? {
        val address: DeliveryTarget? = when (deliveryType) {
            DeliveryType.HomeDelivery -> {
                // In order mode only the current order's address is used, without falling back to the member's
                val address = if (isOrderModeUseCase.isOrderMode()) {
                    getCurrentOrderUseCase.orderModel?.address
                } else {
                    getMemberUseCase.getMemberState().address
                }
                address?.let {
                    DeliveryTarget.Home(address)
                }
            }

            DeliveryType.OfficeDelivery -> getOfficeDeliveryAddress()
            DeliveryType.Pickup -> getPickupDeliveryAddress()
        }
        // setAddress is called even with null when nothing resolves for the type.
        setAddressUseCase.setAddress(address)
        return address
    }

    suspend fun getOrInitAddress(deliveryType: DeliveryType): DeliveryTarget? {
        val address = getAddressUseCase.addressRepository.get()
        // HomeDelivery accepts a stored OneTime as well as a Home target, so a stored OneTime is
        // returned as is, while a stored Pickup under OfficeDelivery leads to initAddress.
        val isAddressValid = address != null && when (deliveryType) {
            DeliveryType.HomeDelivery -> address is DeliveryTarget.Home || address is DeliveryTarget.OneTime
            DeliveryType.Pickup -> address is DeliveryTarget.Pickup
            DeliveryType.OfficeDelivery -> address is DeliveryTarget.Office
        }
        return if (isAddressValid) address else initAddress(deliveryType)
    }
}

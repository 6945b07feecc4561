/*
 * Decides which screen check-in opens on by running a fixed chain of checks: login, webshop
 * membership, and agreement between the server and the local open order. It then sets up the
 * renbenor method and address, handles the address-change deeplink, and finally either resumes an
 * open order into slot selection or starts fresh via reopenable orders, pickup point selection or
 * slot selection. The order of steps matters: the method store is refreshed before a method is
 * picked from it, and the address is initialised for the picked method's type.
 */
package checkin.domain.usecase

import app.delivery.DraftOrder
import app.delivery.RenbenorMethod
import app.delivery.SlotSelection
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.member.domain.model.MembershipModel
import app.member.holder.GetMemberUseCase
import app.navigation6.ScreenDestination
import app.order.minimum.OrderRepository
import app.order2.ClaimStatus
import app.order2.DeliveryType
import app.slot.SlotId
import ordermode.OrderModeHelper

class DetermineStartingDestinationUseCase(
    private val setInitialDraftOrderUseCase: SetInitialDraftOrderUseCase,
    private val getDraftOrderUseCase: GetDraftOrderUseCaseHolder,
    private val getMemberUseCase: GetMemberUseCase,
    private val initAddressUseCase: InitAddressUseCase2,
    private val fetchRenbenorMethodsUseCase: FetchRenbenorMethodsUseCase,
    private val getAvailableRenbenorMethodsUseCase: GetAvailableRenbenorMethodsUseCase,
    private val setActiveRenbenorMethodByTypeUseCase: SetActiveRenbenorMethodByTypeUseCase,
    private val orderModeHelper: OrderModeHelper,
    private val orderRepository: OrderRepository,
    private val setAddressUseCase: SetAddressUseCase
) {

    /**
     * A RequestException from any step below ends check-in on the network-error screen carrying
     * that error; other exceptions reach the caller unchanged.
     */
    suspend operator fun invoke(): ScreenDestination {
        return try {
            determineDestination()
        } catch (error: RequestException) {
            ScreenDestination.NetworkError(error)
        }
    }

    private suspend fun determineDestination(): ScreenDestination {
        // Anonymous members are sent to Login before any order or store call is made.
        val memberState = getMemberUseCase.getMemberState()
        if (memberState.isAnonymous) {
            return ScreenDestination.Login
        }

        if (!memberState.hasMembership(MembershipModel.WEBSHOP)) {
            return ScreenDestination.AddMembership
        }

        // The local open order is read once and reused by the mismatch check and the later
        // branches; initRenbenorMethod reads orderModel again on its own.
        val order = orderModeHelper.orderModel

        // The server and the local order mode disagree about an open order
        if (orderRepository.hasActiveOrder() != (order != null)) {
            // On mismatch, check-in stops here, before renbenor methods are refreshed or the
            // draft is touched.
            return ScreenDestination.MyList
        }

        // Suspends until the store has reloaded, so the method selection and the available-entries
        // check below use the refreshed store.
        fetchRenbenorMethodsUseCase.refresh()
        val renbenorMethod = initRenbenorMethod()
        val renbenorMethodType = renbenorMethod.type
        // The return value is ignored; only the side effect of initialising the address for this
        // method type is needed.
        initAddressUseCase.getOrInitAddress(renbenorMethodType)

        // The deeplink branch short-circuits everything after it. With no open order, the one-time
        // address change is offered only if home delivery is among the available methods;
        // otherwise, and whenever an order is open, the result is MyList.
        if (getDraftOrderUseCase.getDraftOrder().orderStartedFromAddressChangeDeeplink) {
            return when {
                order == null -> {
                    val hasHomeDeliveryOption = getAvailableRenbenorMethodsUseCase.renbenorMethodsHolder.getEntries()
                        .any { it.type == DeliveryType.HomeDelivery }
                    if (hasHomeDeliveryOption) {
                        ScreenDestination.OneTimeAddressChange
                    } else {
                        ScreenDestination.MyList
                    }
                }

                else -> ScreenDestination.MyList
            }
        }

        if (order != null) {
            val claimStatus = order.state

            // The slot choice is rebuilt only when time slot, delivery date and shift code are all
            // present. For example, a time slot with a null shiftCode yields NoneSelected.
            val timeSlot = order.timeSlot?.let { timeSlot ->
                val deliveryDate = order.deliveryDate ?: return@let null
                val shiftCode = order.shiftCode ?: return@let null
                val slotId = SlotId.createId(
                    startTime = timeSlot.start,
                    endTime = timeSlot.end,
                    shiftCode = shiftCode
                )

                SlotSelection.SlotSelected(
                    slotId = slotId,
                    date = deliveryDate,
                    time = timeSlot,
                    shiftCode = shiftCode,
                    deliveryLocationId = null
                )
            } ?: SlotSelection.NoneSelected

            // The order is marked reopened only for ClaimStatus.REOPENED, and the deeplink flag is
            // set to false.
            val draft = DraftOrder(
                orderId = order.orderId,
                reopened = claimStatus == ClaimStatus.REOPENED,
                slot = timeSlot,
                orderStartedFromAddressChangeDeeplink = false
            )

            setInitialDraftOrderUseCase.setDraftOrder(draft)
            return ScreenDestination.SlotSelection

        } else {
            // With no open order, the stored address is set to null before reopenable orders are
            // fetched.
            setAddressUseCase.setAddress(null)

            val reopenable = orderRepository.fetchReopenableOrders()

            // Reopenable orders take precedence. Otherwise Pickup leads to pickup point selection,
            // and every other type, office delivery included, leads to slot selection.
            return when {
                reopenable.isNotEmpty() -> ScreenDestination.ReopenableOrders(reopenable)
                else -> when (renbenorMethodType) {
                    DeliveryType.Pickup -> ScreenDestination.PupSelection
                    else -> ScreenDestination.SlotSelection
                }
            }
        }
    }

    /**
     * Prefers the local open order's type and asks the server only when there is no local order,
     * then maps that type and makes it the active method.
     */
    private suspend fun initRenbenorMethod(): RenbenorMethod {
        val orderType = orderModeHelper.orderModel?.type
            ?: orderRepository.fetchOrderType()
        val renbenorMethodType = RenbenorMethodMapper.toRenbenorMethodType(orderType)
        return setActiveRenbenorMethodByTypeUseCase.selectMethod(renbenorMethodType)
    }
}

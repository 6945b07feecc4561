/*
 * Gathers what the slot screen needs. It resolves the active method and its delivery address
 * first, then loads the notice, slot days and promo flag concurrently and bundles them into one
 * result.
 */
package checkin.domain.usecase

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.first
import listdomain.IsOrderModeUseCase
import nl.ah.appie.domaindata.checkin.domain.model.SlotException
import nl.ah.appie.framework.network.error.RequestException

class SlotScreenDependencies(
    val synoVexPromoUseCase: ObserveShowSynoVexPromoUseCase,
    val initAddressUseCase: InitAddressUseCase2,
    val isOrderModeUseCase: IsOrderModeUseCase,
    val getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
    val getSlotsUseCase: GetSlotsUseCase,
    val getSlotsCommunicationBlockUseCase: GetSlotsCommunicationBlockUseCase,
) {

    /**
     * In a supervisorScope, a failing child cancels neither its siblings nor this scope, so its
     * exception surfaces at await, where it can be caught.
     */
    suspend operator fun invoke(): DeliverySlotResult = supervisorScope {
        val renbenorMethod = getActiveRenbenorMethodUseCase.getActiveRenbenorMethod()
        // Without an address nothing is loaded, and an unknown slot error wrapping a bare request
        // exception is returned instead.
        val deliveryTarget = initAddressUseCase.getOrInitAddress(renbenorMethod.type)
            ?: return@supervisorScope DeliverySlotResult.Error(
                SlotException.Unknown(RequestException())
            )

        // In order mode the notice is skipped and stays null.
        val infoDeferred = async {
            if (isOrderModeUseCase() ) {
                null
            } else {
                getSlotsCommunicationBlockUseCase(renbenorMethod.type)
            }
        }

        val slotsDeferred = async {
            getSlotsUseCase(deliveryTarget)
        }

        val showSynoVexPromoDeferred = async {
            synoVexPromoUseCase.invoke().first()
        }

        // Only a SlotException becomes an Error result. Any other failure from the awaited calls
        // propagates.
        try {
            DeliverySlotResult.Success(
                address = deliveryTarget.addressModel,
                info = infoDeferred.await(),
                slots = slotsDeferred.await(),
                showSynoVexPromo = showSynoVexPromoDeferred.await(),
            )
        } catch (e: SlotException) {
            DeliverySlotResult.Error(e)
        }
    }
}

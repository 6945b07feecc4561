/*
 * Groups four injected collaborators, the delivery-slot and campaign use cases and both toolbar
 * makers, into one injectable object.
 */
package order.mode

import app.campaign2.IsCampaignAssignedUseCase
import javax.inject.Inject
import listdomain.GetDeliverySlotUseCase

class OrderModeDependencies @Inject constructor(
    val getCurrentDeliveryTimeSlotUseCase: GetDeliverySlotUseCase,
    val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase,
    val nonOrderModeMaker: NonOrderModeMaker,
    val orderModeMaker: OrderModeMaker
)

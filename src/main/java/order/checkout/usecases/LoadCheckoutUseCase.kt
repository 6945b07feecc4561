/*
 * Bundles the campaign properties lookup, order mode helper and order repository that the checkout
 * classes read through public fields.
 */
package order.checkout.usecases

import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.order.minimum.OrderRepository
import ordermode.OrderModeHelper

class LoadCheckoutUseCase(
    val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
    val orderModeHelper: OrderModeHelper,
    val orderRepository: OrderRepository
)

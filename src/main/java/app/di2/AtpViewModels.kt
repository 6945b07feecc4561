/*
 * Assembles an AtpViewModel by hand for the view model component, pulling shared services from
 * appComponent providers and building the use cases, availability messages, analytics trackers and
 * list summary that the view model takes. Each provider is read once into a local so that the same
 * tracker, order-mode helper and order-list holder reach every collaborator that needs them.
 */
package app.di2

import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.checkout.analytics.CheckoutAnalyticsTracker
import app.member.holder.GetMemberUseCase
import app.shoppinglist.ShoppingListSummary2
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import torteto.AtpViewModel

/**
 * the unavailable products' step (nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment):
 * the checkout's tracker, the active list whose amounts the confirmation sets, and the product list tracker of its cards.
 */
internal fun ViewModelComponent.createAtpViewModel(): AtpViewModel {
    // This one tracker goes to three places: CheckoutAnalyticsTracker, BrameFenTracker and the
    // view model's last argument.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val orderModeHelper = appComponent.orderModeHelperProvider.get()
    val orderLists = appComponent.orderListHolderProvider.get()
    // One ProductAvailabilityMessages instance is shared by the params factory and
    // CheckoutAnalyticsTracker.
    val availability = ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists),
        GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository()))
    val paramsFactory = BrameFenEventParamsFactory(createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists), availability)
    return AtpViewModel(
        CheckoutAnalyticsTracker(eventTracker, orderModeHelper, GetMemberUseCase(appComponent.memberRepositoryProvider.get()), availability),
        ShoppingListSummary2(appComponent.myListHolderProvider.get(), orderLists),
        orderModeHelper,
        BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get()),
        eventTracker,
    )
}

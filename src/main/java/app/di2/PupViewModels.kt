/*
 * Builds the pickup point selection's view model by hand from appComponent's delivery target,
 * renbenor methods holder, order list holder and draft order store. The delivery target is wrapped
 * once by InitAddressUseCase and once by SetAddressUseCase. The single InitAddressUseCase instance
 * is shared by the address mapper, the navigator and the view model. Pickup points come from a new
 * DefaultPupRepository over the GraphQL client.
 */
package app.di2

import app.checkin.listeners.CheckInNavigator
import app.order.renbenor.RenbenorMethodMapper
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.InitAddressUseCase
import checkin.domain.usecase.PupUseCase
import checkin.domain.usecase.SetAddressUseCase
import checkin.repository.DefaultPupRepository
import checkout.address.CheckoutAddressMapper
import delivery.timeslot.OrderTimeSlotProvider
import listdomain.IsOrderModeUseCase
import pickup.map.PupSelectionViewModel

/**
 * the pickup point selection's view model (pickup.map.PupTabsFragment and its tabs), over
 * the app's single check-in state (delivery target, renbenor methods, draft order: AppComponent) and the pickup
 * points of the GraphQL client.
 */
internal fun ViewModelComponent.createPupSelectionViewModel(): PupSelectionViewModel {
    // targets is shared by InitAddressUseCase and SetAddressUseCase, so both wrap the same
    // delivery target object.
    val targets = appComponent.deliveryTargetProvider.get()
    // The methods holder feeds both the active-method use case and
    // GetAvailableRenbenorMethodsUseCase inside RenbenorMethodMapper.
    val methods = appComponent.renbenorMethodsHolderProvider.get()
    // isOrderMode is one instance shared by CheckoutAddressMapper and RenbenorMethodMapper.
    val isOrderMode = IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get()))
    // getAddress is passed three times: to the address mapper, to the navigator and to the view
    // model itself.
    val getAddress = InitAddressUseCase(targets)
    val activeMethod = GetActiveRenbenorMethodUseCase(methods)
    // Arguments are positional and must match PupSelectionViewModel's constructor, with
    // appComponent.application first.
    return PupSelectionViewModel(
        appComponent.application,
        CheckoutAddressMapper(getAddress, isOrderMode),
        CheckInNavigator(getAddress),
        appComponent.analyticsTrackerProvider.get(),
        getAddress,
        PupUseCase(DefaultPupRepository(appComponent.graphQLClientProvider.get())),
        RenbenorMethodMapper(isOrderMode, activeMethod, GetAvailableRenbenorMethodsUseCase(methods),
            GetDraftOrderUseCaseHolder(appComponent.draftOrderStoreProvider.get())),
        SetAddressUseCase(targets),
    )
}

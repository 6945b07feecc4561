/*
 * Builds the view models of the check-in flow and of the delivery availability notification form,
 * over AppComponent's draft order store, delivery target and renbenor methods holder. The check-in
 * builder creates its address, draft order, active method and member use cases once. It passes
 * each of them to both DetermineStartingDestinationUseCase and CheckInViewModel, so the starting
 * destination logic and the screen change the same stores through the same objects. The
 * notification form builds its own use cases over those providers, plus a subscription view
 * factory whose address and method mappers share one order mode check.
 */
package app.di2

import app.checkin.listeners.CheckInNavigator
import app.checkin.listeners.CheckInViewModel
import app.consent4.DeliveryAvailabilityNotificationViewModel
import app.member.holder.AddMembershipUseCase
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.order.renbenor.RenbenorMethodMapper
import checkin.domain.usecase.DetermineStartingDestinationUseCase
import checkin.domain.usecase.DraftOrderStoreHolder
import checkin.domain.usecase.FetchRenbenorMethodsUseCase
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.InitAddressUseCase
import checkin.domain.usecase.InitAddressUseCase2
import checkin.domain.usecase.OfficeLocationIdUseCase
import checkin.domain.usecase.SetActiveRenbenorMethodByTypeUseCase
import checkin.domain.usecase.SetAddressUseCase
import checkin.domain.usecase.SetInitialDraftOrderUseCase
import checkin.repository.DefaultPupRepository
import checkout.address.CheckoutAddressMapper
import delivery.timeslot.OrderTimeSlotProvider
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import region.IsDutchRegionUseCase
import subscription.ui.SubscriptionViewFactory

/**
 * the check-in flow's view model (nl.ah.appie.checkin.CheckInActivity) and its
 * delivery availability notification form (app.consent4.ConsentFragment), over the app's single check-in state
 * (draft order, delivery target, renbenor methods: AppComponent), as createSlotViewModel builds the slot screen's.
 */
internal fun ViewModelComponent.createCheckInViewModel(): CheckInViewModel {
    // The GraphQL client is used here only for DefaultPupRepository inside the address
    // initialization.
    val graphQl = appComponent.graphQLClientProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    val draftOrders = appComponent.draftOrderStoreProvider.get()
    val methods = appComponent.renbenorMethodsHolderProvider.get()
    val targets = appComponent.deliveryTargetProvider.get()
    val orderModeHelper = appComponent.orderModeHelperProvider.get()
    val getMember = GetMemberUseCase(members)
    val isOrderMode = IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get()))
    // CheckInNavigator and InitAddressUseCase2 share getAddress. InitAddressUseCase2, the
    // destination use case and the view model all receive setAddress.
    val getAddress = InitAddressUseCase(targets)
    val setAddress = SetAddressUseCase(targets)
    val setDraftOrder = SetInitialDraftOrderUseCase(draftOrders)
    val setActiveMethod = SetActiveRenbenorMethodByTypeUseCase(methods)
    // The arguments are positional. The order repository goes only to the destination use case,
    // while orderModeHelper reaches both that use case and the view model.
    return CheckInViewModel(
        CheckInNavigator(getAddress),
        DetermineStartingDestinationUseCase(
            setDraftOrder,
            GetDraftOrderUseCaseHolder(draftOrders),
            getMember,
            InitAddressUseCase2(getAddress, GetOrderModelUseCase(appComponent.orderListHolderProvider.get()), getMember,
                isOrderMode, DefaultPupRepository(graphQl), setAddress, OfficeLocationIdUseCase(appComponent.slotRepositoryProvider.get())),
            FetchRenbenorMethodsUseCase(methods),
            GetAvailableRenbenorMethodsUseCase(methods),
            setActiveMethod,
            orderModeHelper,
            appComponent.orderRepositoryProvider.get(),
            setAddress,
        ),
        MemberSessionHolder(members),
        GetActiveRenbenorMethodUseCase(methods),
        setActiveMethod,
        DraftOrderStoreHolder(draftOrders),
        setDraftOrder,
        getMember,
        setAddress,
        appComponent.analyticsTrackerProvider.get(),
        orderModeHelper,
    )
}

/**
 * CheckInNavigator and SetAddressUseCase each read deliveryTargetProvider separately, while the
 * address mapper reuses the navigator's getAddress.
 */
internal fun ViewModelComponent.createDeliveryAvailabilityNotificationViewModel(): DeliveryAvailabilityNotificationViewModel {
    val members = appComponent.memberRepositoryProvider.get()
    val methods = appComponent.renbenorMethodsHolderProvider.get()
    val getAddress = InitAddressUseCase(appComponent.deliveryTargetProvider.get())
    // CheckoutAddressMapper and RenbenorMethodMapper share isOrderMode, so the address view and
    // the method view decide order mode through one check.
    val isOrderMode = IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get()))
    val activeMethod = GetActiveRenbenorMethodUseCase(methods)
    return DeliveryAvailabilityNotificationViewModel(
        AddMembershipUseCase(members),
        CheckInNavigator(getAddress),
        GetMemberUseCase(members),
        SetAddressUseCase(appComponent.deliveryTargetProvider.get()),
        appComponent.analyticsTrackerProvider.get(),
        appComponent.orderModeHelperProvider.get(),
        SubscriptionViewFactory(
            IsDutchRegionUseCase(appComponent.regionRepository()),
            CheckoutAddressMapper(getAddress, isOrderMode),
            RenbenorMethodMapper(isOrderMode, activeMethod, GetAvailableRenbenorMethodsUseCase(methods),
                GetDraftOrderUseCaseHolder(appComponent.draftOrderStoreProvider.get())),
        ),
    )
}

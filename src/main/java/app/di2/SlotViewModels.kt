/*
 * Builds the delivery slot selector's view model by hand. Each appComponent holder is read once
 * into a local val, and the use cases over them are shared by the view model,
 * SlotScreenDependencies and SlotsScreenDataMaker. So every part of the screen uses one member
 * lookup, one order-mode check, one address pair, one active-method check and one draft order
 * wrapper. The promo check held in sortByPrice feeds both the price formatter and the slots mapper
 * factory, and priceFormatter is shared by the day and slot view mappers.
 */
package app.di2

import app.checkin.listeners.CheckInNavigator
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.order.renbenor.RenbenorMethodMapper
import app.region.FeatureRegionMap
import app.slotdisplay.DaySlotViewDataMaker
import app.slotdisplay.SlotContentDescriptionFormatter
import app.slotdisplay.SlotPriceFormatter
import app.slotdisplay.SlotViewDataMapper
import app.slotdisplay.SlotsMapperFactory
import app.slotdisplay.SlotsScreenDataMaker
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.GetSlotsCommunicationBlockUseCase
import checkin.domain.usecase.GetSlotsUseCase
import checkin.domain.usecase.InitAddressUseCase
import checkin.domain.usecase.InitAddressUseCase2
import checkin.domain.usecase.ObserveActiveRenbenorMethodUseCase
import checkin.domain.usecase.ObserveShowSynoVexPromoUseCase
import checkin.domain.usecase.OfficeLocationIdUseCase
import checkin.domain.usecase.SelectDeliverySlotUseCase
import checkin.domain.usecase.SetAddressUseCase
import checkin.domain.usecase.ShouldShowSynoVexPromoUseCase
import checkin.domain.usecase.SlotScreenDependencies
import checkin.repository.DefaultPupRepository
import checkout.address.CheckoutAddressMapper
import delivery.timeslot.OrderTimeSlotProvider
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import slot.selector.SlotViewModel
import subscriptions.data.SubscriptionsRepositoryImpl
import subscriptions.domain.RepositoryHolder

/**
 * the delivery slot selector's view model (calendar/DateSelectionFragment), over the
 * app's single check-in state (draft order, delivery target, renbenor methods: AppComponent) and the slot repository.
 */
internal fun ViewModelComponent.createSlotViewModel(): SlotViewModel {
    // graphQl feeds the subscriptions repository behind the promo observer and the pickup point
    // repository inside InitAddressUseCase2.
    val graphQl = appComponent.graphQLClientProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    // regions goes to the promo observer, the communication block use case and FeatureRegionMap.
    val regions = appComponent.regionRepository()
    val draftOrders = appComponent.draftOrderStoreProvider.get()
    val methods = appComponent.renbenorMethodsHolderProvider.get()
    val targets = appComponent.deliveryTargetProvider.get()
    // slots backs OfficeLocationIdUseCase, GetSlotsUseCase and GetSlotsCommunicationBlockUseCase.
    val slots = appComponent.slotRepositoryProvider.get()
    // orderModeHelper is shared by GetSlotsUseCase, SelectDeliverySlotUseCase and the view model.
    val orderModeHelper = appComponent.orderModeHelperProvider.get()
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val getMember = GetMemberUseCase(members)
    // This order-mode check reads orderListHolderProvider once more, separately from the
    // GetOrderModelUseCase built inside InitAddressUseCase2.
    val isOrderMode = IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get()))
    // getAddress also goes to the navigator, the address mapper, InitAddressUseCase2 and
    // SelectDeliverySlotUseCase.
    val getAddress = InitAddressUseCase(targets)
    // setAddress wraps the same targets as getAddress and is passed both inside
    // InitAddressUseCase2 and to the view model.
    val setAddress = SetAddressUseCase(targets)
    val activeMethod = GetActiveRenbenorMethodUseCase(methods)
    // draftOrder is shared by SlotsScreenDataMaker, RenbenorMethodMapper and the view model.
    val draftOrder = GetDraftOrderUseCaseHolder(draftOrders)
    // showPromo is passed twice: inside SlotScreenDependencies and directly to the view model.
    val showPromo = ObserveShowSynoVexPromoUseCase(RepositoryHolder(SubscriptionsRepositoryImpl(graphQl)),
        ObserveMemberUseCase(members), regions, ObserveActiveRenbenorMethodUseCase(methods))
    // sortByPrice, a ShouldShowSynoVexPromoUseCase over the member and the active method, feeds
    // the price formatter, the slots mapper factory and the view model.
    val sortByPrice = ShouldShowSynoVexPromoUseCase(getMember, activeMethod)
    // priceFormatter is shared by DaySlotViewDataMaker and SlotViewDataMapper. Each of them gets
    // its own SlotContentDescriptionFormatter.
    val priceFormatter = SlotPriceFormatter(getMember, sortByPrice)
    // Arguments are positional and must match SlotViewModel's constructor order.
    return SlotViewModel(
        CheckInNavigator(getAddress),
        MemberSessionHolder(members),
        getAddress,
        getMember,
        SlotScreenDependencies(
            showPromo,
            InitAddressUseCase2(getAddress, GetOrderModelUseCase(appComponent.orderListHolderProvider.get()), getMember,
                isOrderMode, DefaultPupRepository(graphQl), setAddress, OfficeLocationIdUseCase(slots)),
            isOrderMode,
            activeMethod,
            GetSlotsUseCase(slots, getMember, isOrderMode, orderModeHelper),
            GetSlotsCommunicationBlockUseCase(slots, regions),
        ),
        showPromo,
        FeatureRegionMap(regions),
        SelectDeliverySlotUseCase(draftOrders, isOrderMode, orderModeHelper, appComponent.orderRepositoryProvider.get(), getAddress),
        setAddress,
        SlotsScreenDataMaker(
            CheckoutAddressMapper(getAddress, isOrderMode),
            DaySlotViewDataMaker(priceFormatter, SlotContentDescriptionFormatter(), isOrderMode),
            draftOrder,
            SlotsMapperFactory(sortByPrice, SlotViewDataMapper(priceFormatter, SlotContentDescriptionFormatter())),
            RenbenorMethodMapper(isOrderMode, activeMethod, GetAvailableRenbenorMethodsUseCase(methods), draftOrder),
            activeMethod,
        ),
        draftOrder,
        activeMethod,
        sortByPrice,
        orderModeHelper,
        eventTracker,
    )
}

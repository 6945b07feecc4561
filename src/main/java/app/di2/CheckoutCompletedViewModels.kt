/*
 * Builds the order completed screen's view model by hand from the app component's providers,
 * constructing each use case and helper inline and passing it in the order that
 * OrderCompletedViewModel's constructor takes its arguments. A few objects are built once and
 * handed to several consumers so that they work on the same instance: the tooltip store, the
 * cached payments repository and its requests object, the member lookup, the Dutch region check
 * and the calendar intent factory. Objects constructed here are new on every call; anything shared
 * with other screens comes from appComponent.
 */
package app.di2

import app.checkout.analytics.CheckoutAnalyticsTracker
import app.checkout.viewdata.PaymentMethodTipMapper
import app.checkout.viewdata.ViewDataFactory
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.document.remote.DocumentApi
import app.graphql5.SynoVexRepository
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberOffersHolder
import app.member.holder.MemberStateHolder
import app.notifications.NotificationPermissionChecker
import app.order.completed.CalendarIntentFactory
import app.order.completed.OrderCompletedViewModel
import app.payment.PaymentTooltipStore
import app.payment.checkout.IdealPaymentCheckoutEligibility
import app.preferences2.AppPreferences
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import delivery2.SynoVexLoader
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrdersUseCase
import order.checkout.usecases.GetLinkedPaymentsUseCase
import order.checkout.usecases.GetPayAtDeliveryTypeUseCase
import order.checkout.usecases.GetPaymentConfigurationUseCase
import order.checkout.usecases.GetPaymentOptionsUseCase
import order.checkout.usecases.GetRecentPaymentMethodsUseCase
import order.checkout.usecases.GetStaticMovUseCase
import order.checkout.usecases.GetSubmittedOrderDestinationsUseCase
import order.checkout.usecases.GetSynoVexBelowMovMessageUseCase
import order.checkout.usecases.GetTipsCmsResourceBundleUseCase
import order.checkout.usecases.ShouldShowB2BPaymentsPopupUseCase
import order.checkout.usecases.ShouldShowLorveZoPopupUseCase
import order.checkout.usecases.ShouldShowPackslipPopupUseCase
import order.checkout.usecases.ShouldShowSynoVexOfferUseCase
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader

/**
 * checkout's order completed step (app.order.completed.OrderCompletedFragment), the
 * placed order read from the step's arguments: its texts (the CMS tips), the member's subscriptions (push
 * track-and-trace, the paper packing slip) and the prompts that follow an order (business payments, the delivery bundle
 * offer, track-and-trace, the packing slip).
 */
internal fun ViewModelComponent.createOrderCompletedViewModel(): OrderCompletedViewModel {
    val application = appComponent.application
    val members = appComponent.memberRepositoryProvider.get()
    val getMember = GetMemberUseCase(members)
    // One tooltip store over the app preferences goes to the view model and to all four popup
    // checks below, so every one of them works through this single store instance.
    val prefs = PaymentTooltipStore(AppPreferences(application))
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val orderModeHelper = appComponent.orderModeHelperProvider.get()
    // The region check is shared by the analytics tracker's availability messages, the iDEAL
    // eligibility check and the SynoVex offer check.
    val region = IsDutchRegionUseCase(appComponent.regionRepository())
    // The calendar factory goes both to the view model and to ViewDataFactory.
    val calendar = CalendarIntentFactory(application)
    val checkOutRequests = checkout.CheckOutRequests(appComponent.graphQLClientProvider.get())
    // The cached payments repository and its requests object are built once. The pay-at-delivery
    // type, payment options and linked payments all read this instance, and the same requests
    // object also feeds GetRecentPaymentMethodsUseCase.
    val cachedPayments = checkout.DefaultCachedPaymentsRepository(appComponent.paymentRepositoryProvider.get(), checkOutRequests)
    // payAtDelivery is passed twice, inside the payment configuration and directly to the view
    // model, so both use the same cached payments.
    val payAtDelivery = GetPayAtDeliveryTypeUseCase(cachedPayments)
    // The CMS data source gets a Retrofit DocumentApi together with the GraphQL client and Gson.
    // Its bundle use case is consumed only by the tips bundle use case.
    val cms = GetCmsResourceBundleUseCase(CmsDataSource(appComponent.retrofitProvider.get().create(DocumentApi::class.java),
        appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get()))
    // Arguments are positional, so their order must match OrderCompletedViewModel's constructor.
    // GetSubmittedOrderDestinationsUseCase likewise takes the B2B payments, packslip, LorveZo and
    // SynoVex offer checks in that order, and getMember reaches the view model both directly and
    // through those checks.
    return OrderCompletedViewModel(
        CheckoutAnalyticsTracker(eventTracker, orderModeHelper, getMember,
            ProductAvailabilityMessages(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
                GarleTroReader(appComponent.garleTroStateHolderProvider.get()), region)),
        prefs,
        savedStateHandle,
        calendar,
        MemberStateHolder(members),
        NotificationPermissionChecker(application, android.os.Build.VERSION.SDK_INT),
        MemberOffersHolder(members),
        GetSubmittedOrderDestinationsUseCase(
            ShouldShowB2BPaymentsPopupUseCase(
                GetPaymentConfigurationUseCase(payAtDelivery, GetPaymentOptionsUseCase(getMember, cachedPayments),
                    GetLinkedPaymentsUseCase(orderModeHelper, cachedPayments)),
                IdealPaymentCheckoutEligibility(region, IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())),
                getMember, prefs,
            ),
            ShouldShowPackslipPopupUseCase(getMember, prefs),
            ShouldShowLorveZoPopupUseCase(getMember, prefs),
            ShouldShowSynoVexOfferUseCase(getMember, region,
                SynoVexLoader(SynoVexRepository(appComponent.graphQLClientProvider.get()), app.member.holder.IsMemberB2BUseCase(members)),
                prefs, GetOrdersUseCase(appComponent.orderRepositoryProvider.get())),
        ),
        ViewDataFactory(calendar, PaymentMethodTipMapper()),
        eventTracker,
        GetSynoVexBelowMovMessageUseCase(appComponent.pageSource()),
        GetStaticMovUseCase(appComponent.orderListHolderProvider.get()),
        payAtDelivery,
        getMember,
        GetTipsCmsResourceBundleUseCase(cms),
        GetRecentPaymentMethodsUseCase(checkOutRequests),
    )
}

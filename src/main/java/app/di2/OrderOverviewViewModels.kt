package app.di2

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.checkout.payment2.PaymentMethodViewModel
import app.document.remote.DocumentApi
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberB2BUseCase
import app.payment.PaymentTooltipStore
import app.payment.checkout.BancontactAvailabilityChecker
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.payment.checkout.IdealPaymentCheckoutEligibility
import app.payment.checkout.PinPaymentOptionCheck
import app.payment.checkout.RegionFeatureHolder
import app.preferences2.AppPreferences
import app.region.FeatureRegionMap
import checkout.options.PaymentOptionsMapper
import checkout.CheckOutRequests
import checkout.DefaultCachedPaymentsRepository
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import listdomain.GetOrderModelUseCase
import order.checkout.usecases.GetLinkedPaymentsUseCase
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import order.checkout.usecases.GetPayAtDeliveryTypeUseCase
import order.checkout.usecases.GetPaymentChoiceUseCase
import order.checkout.usecases.GetPaymentConfigurationUseCase
import order.checkout.usecases.GetPaymentOptionsUseCase
import order.checkout.usecases.GetPaymentStatusUseCase
import order.checkout.usecases.AuthorizePaymentUseCase
import orderoverview.SubmitOrderApdexTrackingDelegate
import app.performance.DynatraceActions
import app.performance.PerformanceTracker
import order.checkout.usecases.NudgePinEligibility
import order.checkout.usecases.PollOrderStateUseCase
import orderoverview.OrderOverviewViewModel
import region.IsDutchRegionUseCase

/**
 * the checkout's order overview step: the order, its payment configuration (the payment
 * options, the kind of pay at delivery and a reopened order's linked payments, over one cache of the member's
 * payments) and the payment choice from it (the region's and the remote configuration's payment methods), the submit
 * (the confirm mutation, the order's state) and the bank payment's result.
 */
internal fun ViewModelComponent.createOrderOverviewViewModel(): OrderOverviewViewModel {
    val members = appComponent.memberRepositoryProvider.get()
    val getMember = GetMemberUseCase(members)
    val orderMode = appComponent.orderModeHelperProvider.get()
    val dutch = IsDutchRegionUseCase(appComponent.regionRepository())
    val flags = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    return OrderOverviewViewModel(
        savedStateHandle,
        GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        createPaymentConfigurationUseCase(),
        GetPaymentChoiceUseCase(
            BancontactAvailabilityChecker(dutch, flags),
            DctEnrollmentCheckoutEligibility(RegionFeatureHolder(FeatureRegionMap(appComponent.regionRepository())), flags, dutch,
                IsMemberB2BUseCase(members)),
            IdealPaymentCheckoutEligibility(dutch, flags),
            PinPaymentOptionCheck(dutch, flags),
            orderMode,
            getMember,
            NudgePinEligibility(dutch, flags),
        ),
        createCmsResourceBundleUseCase(),
        appComponent.analyticsTrackerProvider.get(),
        appComponent.graphQLClientProvider.get(),
        PollOrderStateUseCase(appComponent.orderRepositoryProvider.get()),
        GetPaymentStatusUseCase(appComponent.paymentRepositoryProvider.get(), getMember),
        AuthorizePaymentUseCase(appComponent.paymentRepositoryProvider.get(), getMember),
        SubmitOrderApdexTrackingDelegate(orderMode, PerformanceTracker(DynatraceActions)),
        app.checkout.overview.DisclaimerViewDataMapper(orderMode, dutch),
    )
}

/**
 * the payment method sheet (app.checkout.payment2.PaymentMethodFragment, opened by the
 * order overview's payment row): the payment methods of the member's payment configuration, the iDEAL banks, the
 * member's cards, the texts of the checkout's CMS bundle.
 */
internal fun ViewModelComponent.createPaymentMethodViewModel(): PaymentMethodViewModel {
    val members = appComponent.memberRepositoryProvider.get()
    val dutch = IsDutchRegionUseCase(appComponent.regionRepository())
    val flags = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    return PaymentMethodViewModel(
        PaymentOptionsMapper(
            GetMemberUseCase(members),
            PaymentTooltipStore(AppPreferences(appComponent.application)),
            PinPaymentOptionCheck(dutch, flags),
            IdealPaymentCheckoutEligibility(dutch, flags),
            DctEnrollmentCheckoutEligibility(RegionFeatureHolder(FeatureRegionMap(appComponent.regionRepository())), flags, dutch,
                IsMemberB2BUseCase(members)),
            BancontactAvailabilityChecker(dutch, flags),
            dutch,
            appComponent.orderModeHelperProvider.get(),
        ),
        createPaymentConfigurationUseCase(),
        createCmsResourceBundleUseCase(),
        appComponent.analyticsTrackerProvider.get(),
        savedStateHandle,
    )
}

/** The member's payment configuration over one cache of the member's payments (options, pay at delivery, linked payments). */
private fun ViewModelComponent.createPaymentConfigurationUseCase(): GetPaymentConfigurationUseCase {
    val payments = DefaultCachedPaymentsRepository(appComponent.paymentRepositoryProvider.get(),
        CheckOutRequests(appComponent.graphQLClientProvider.get()))
    return GetPaymentConfigurationUseCase(GetPayAtDeliveryTypeUseCase(payments),
        GetPaymentOptionsUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get()), payments),
        GetLinkedPaymentsUseCase(appComponent.orderModeHelperProvider.get(), payments))
}

private fun ViewModelComponent.createCmsResourceBundleUseCase() =
    GetOrderOverviewCmsResourceBundleUseCase(GetCmsResourceBundleUseCase(CmsDataSource(
        appComponent.retrofitProvider.get().create(DocumentApi::class.java),
        appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get())))

/** The checkout's stamp booklets sheet (app/counter/StampBookletsFragment), its booklets from its arguments. */
internal fun ViewModelComponent.createStampBookletsViewModel() = app.counter.StampBookletsViewModel(
    savedStateHandle, app.checkout.overview.StampBookletMapper, createCmsResourceBundleUseCase())

/*
 * Builds the view models of the connected debit card screens: the overview, the alias, settings,
 * delete and B2B sheets, issuer selection, pull and push enrollment, and the push confirmation.
 * Most builders wrap AppComponent's analytics tracker in a new DelegatingEventTracker. Where a
 * screen shows CMS copy, the builder creates a new CmsDataSource from the Retrofit DocumentApi,
 * the GraphQL client and Gson. The payment repository is taken from its provider at build time,
 * except for the alias sheet, which receives the provider itself and resolves the repository when
 * it needs it.
 */
package app.di2

import analytics9.ProfileSettingsEvents
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.cards.connected.ConnectedCardsViewModel
import app.cards.connected.UpdateCardAliasViewModel
import app.debitcard.tokenization.ConnectedCardsCopyLoader
import app.debitcard.tokenization.DctEnrollmentToggles
import app.debitcard.tokenization.EnrollNotAvailableCopyLoader
import app.document.remote.DocumentApi
import app.enummap.ConnectedCardsViewDataMapper
import app.member.holder.IsMemberB2BUseCase
import app.payment.checkout.DctEligibilityDependencies
import app.payment.checkout.DctEnrollmentCheckoutEligibility
import app.payment.checkout.GetPaymentMethodsUseCase
import app.payment.checkout.PaymentRepositoryHolder
import app.payment.checkout.RegionFeatureHolder
import app.region.FeatureRegionMap
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import cms.GetSimpleCmsDocumentUseCase
import region.IsDutchRegionUseCase

/**
 * the member's connected debit cards (cards/CardsOverviewFragment) over the payment
 * repository, the member (B2B), the region and feature flags (enrollment) and the CMS (copy).
 */
internal fun ViewModelComponent.createConnectedCardsViewModel(): ConnectedCardsViewModel {
    // GetPaymentMethodsUseCase and PaymentRepositoryHolder share this one repository object.
    val payments = appComponent.paymentRepositoryProvider.get()
    // The view model and the checkout eligibility use this same isB2B, so both see the member's
    // B2B state the same way.
    val isB2B = IsMemberB2BUseCase(appComponent.memberRepositoryProvider.get())
    // Both eligibility objects inside DctEnrollmentToggles share regionFeatures, featureFlags and
    // isDutch; only the checkout one also takes isB2B.
    val regionFeatures = RegionFeatureHolder(FeatureRegionMap(appComponent.regionRepository()))
    val featureFlags = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    val isDutch = IsDutchRegionUseCase(appComponent.regionRepository())
    // One CMS data source serves both copy loaders: a simple document through
    // EnrollNotAvailableCopyLoader and a resource bundle through ConnectedCardsCopyLoader.
    val cms = CmsDataSource(appComponent.retrofitProvider.get().create(DocumentApi::class.java),
        appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get())
    // This tracker is wrapped by ProfileSettingsEvents and is also passed as the last argument.
    val eventTracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
    return ConnectedCardsViewModel(
        ProfileSettingsEvents(eventTracker),
        GetPaymentMethodsUseCase(payments),
        PaymentRepositoryHolder(payments),
        isB2B,
        DctEnrollmentToggles(DctEnrollmentCheckoutEligibility(regionFeatures, featureFlags, isDutch, isB2B),
            DctEligibilityDependencies(regionFeatures, featureFlags, isDutch)),
        EnrollNotAvailableCopyLoader(GetSimpleCmsDocumentUseCase(cms)),
        ConnectedCardsCopyLoader(GetCmsResourceBundleUseCase(cms)),
        ConnectedCardsViewDataMapper(),
        eventTracker,
    )
}

/** the card alias sheet (app/cards/connected/UpdateCardAliasFragment) over the payment repository. */
internal fun ViewModelComponent.createUpdateCardAliasViewModel() =
    UpdateCardAliasViewModel(savedStateHandle, appComponent.paymentRepositoryProvider)

/** a card's settings sheet (app/cards/connected/CardSettingsFragment), its card from its arguments. */
internal fun ViewModelComponent.createCardSettingsViewModel() = app.cards.connected.CardSettingsViewModel(
    ProfileSettingsEvents(app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())), savedStateHandle)

/** a card's delete sheet (app/cards/connected/DeleteCardFragment) over the payment repository and the CMS (copy). */
internal fun ViewModelComponent.createDeleteCardViewModel(): app.cards.connected.DeleteCardViewModel {
    // Each delete sheet gets a new CMS data source, and its copy comes as a resource bundle, as on
    // the cards overview.
    val cms = CmsDataSource(appComponent.retrofitProvider.get().create(DocumentApi::class.java),
        appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get())
    val eventTracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
    // The tracker goes in twice, once inside ProfileSettingsEvents and once on its own.
    return app.cards.connected.DeleteCardViewModel(ConnectedCardsCopyLoader(GetCmsResourceBundleUseCase(cms)),
        app.enummap.DeleteCardViewDataMapper(), ProfileSettingsEvents(eventTracker),
        PaymentRepositoryHolder(appComponent.paymentRepositoryProvider.get()), eventTracker, savedStateHandle)
}

/** the B2B cards sheet (app/cards/connected/B2BCardsFragment) over the CMS (copy). */
internal fun ViewModelComponent.createB2BCardsViewModel() = app.cards.connected.B2BCardsViewModel(
    ConnectedCardsCopyLoader(GetCmsResourceBundleUseCase(CmsDataSource(appComponent.retrofitProvider.get().create(DocumentApi::class.java),
        appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get()))))

/**
 * the card issuer selection (app/hilt/fragments2/CardIssuersSelectionFragment): the debit
 * card payment's banks over the payment repository, for the member; its analytics from its arguments.
 */
internal fun ViewModelComponent.createCardIssuersSelectionViewModel(): app.hilt.fragments2.CardIssuersSelectionViewModel {
    val eventTracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
    // The view model and GetDctPaymentOptionUseCase share getMember, so both ask the same member
    // use case.
    val getMember = app.member.holder.GetMemberUseCase(appComponent.memberRepositoryProvider.get())
    return app.hilt.fragments2.CardIssuersSelectionViewModel(analytics9.EventTrackerHolder(eventTracker), getMember,
        app.payment.checkout.GetDctPaymentOptionUseCase(appComponent.paymentRepositoryProvider.get(), getMember), eventTracker, savedStateHandle)
}

/** the enrollment's wait on the bank's page (app/enrollment/EnrollmentFragment), in checkout or not from its arguments. */
internal fun ViewModelComponent.createPullEnrollmentViewModel(): app.enrollment.EnrollmentViewModel {
    val eventTracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
    // This builder injects only DctEvents, the tracker and the saved state; no payment repository
    // is passed.
    return app.enrollment.EnrollmentViewModel(analytics9.DctEvents(eventTracker), eventTracker, savedStateHandle)
}

/** the debit card enrollment of a bank's deep link (app/debitcard/enrollment/EnrollmentFragment). */
internal fun ViewModelComponent.createDctEnrollmentViewModel(): app.debitcard.enrollment.EnrollmentViewModel {
    val eventTracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
    // EnrollDctCardUseCase wraps the payment repository with its own GetMemberUseCase.
    // PushResultUrlBuilder is referenced as an object, not an instance built here.
    return app.debitcard.enrollment.EnrollmentViewModel(analytics9.DctEvents(eventTracker),
        app.payment.checkout.EnrollDctCardUseCase(appComponent.paymentRepositoryProvider.get(),
            app.member.holder.GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
        app.debitcard.tokenization.PushResultUrlBuilder, savedStateHandle)
}

/** the debit card push enrollment's confirmation (solnoto/SolnoToFragment). */
internal fun ViewModelComponent.createPushConfirmationViewModel(): solnoto.SolnoToViewModel {
    val eventTracker = app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get())
    val members = appComponent.memberRepositoryProvider.get()
    // GetMemberUseCase and ObserveMemberUseCase wrap the same members object, and
    // PushResultUrlBuilder is the same object the push enrollment receives.
    return solnoto.SolnoToViewModel(analytics.PushConfirmationAnalyticsManager(eventTracker), app.member.holder.GetMemberUseCase(members),
        app.member.holder.ObserveMemberUseCase(members), app.debitcard.tokenization.PushResultUrlBuilder,
        mapper.EnrollmentConfirmationViewDataMapper(), eventTracker, savedStateHandle)
}

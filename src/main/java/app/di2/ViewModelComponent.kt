/*
 * Builds every Hilt view model of the app by hand. getHiltViewModelMap maps each view-model class
 * to a Provider lambda, and Hilt's factory, made in the companion's factoryFactory, looks up the
 * requested class there and calls get(). Builder makes each component with the requesting screen's
 * SavedStateHandle, so any lambda that reads savedStateHandle sees that screen's arguments. The
 * lambdas and create* helpers pull shared objects from appComponent's providers and wrap them in
 * new use cases, mappers and holders on each call. Local vals are the only way one instance is
 * shared among several constructor arguments; the component itself keeps nothing but appComponent
 * and the handle.
 */
package app.di2

import app.serialization.OffsetPacker
import app.hilt.fragment3.CookbookViewModel
import recipe.search.RecipeSearchDelegate
import app.cookbook.CookbookCategoryOverviewViewModel
import app.recipes.usecase.VariationGroupGateA
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.SearchFavoriteRecipesUseCase
import app.recipes.usecase.SearchNewRecipesUseCase
import app.recipes.usecase.GetRecipeViewedUseCase
import app.recipes.usecase.GetCmsRecipesUseCase
import app.recipes.usecase.GetRecipesUseCase
import app.cookbook.repository.DefaultCookingRepository
import app.recipe.api.CustomLaneApi
import app.search.recent.RecentSearchRepository
import search.SearchHistoryReader
import search.SearchHistoryAdder
import kotlinx.serialization.json.Json
import app.recipe.impression.RecipeImpressionEventSource
import app.ui.hilt2.WeekMenuViewModel
import app.weekmenu.search.WeekMenuSearchDelegate
import app.recipes.usecase.VariationGroupHolderE
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.GetWeekMenuUseCase
import app.recipes.storage.OwnRecipesHolder
import app.json2.JsonMapper
import app.cookbook.repository.RecipesRepository
import app.fenvotia.presentation.TaxonomyOverviewViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.home.myahlane.EntryPointsOverviewViewModel
import app.entrypoint.EntryPointTitleResolver
import app.home.usecase.EntryPointsHolder
import app.home.usecase.MyAhLaneEntryPointsUseCase
import app.miles.MilesHolderC
import app.region2.RegionMemberUseCase
import discover.data.MyAhLaneV3Repository
import app.callbacks.ChangeDorviRelBoosterViewModel
import app.dorvirel.DorviRelGoalHolder
import app.dorvirel.DorviRelGoalRepositoryHolder
import app.dorvirel.DorviRelGoalRepositoryProvider
import app.stamps.goals.SetSavingGoalViewModel
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.cookbook.repository.RecipeBuilderRepository
import app.cookbook.repository.RecipeDetailRepository
import app.cooking.base.RecipeDetailViewModel
import app.recipe.api.RecipeIngredientApi
import app.recipe.api.RecipeMediaApi
import app.recipe.scraper.RecipeScraperViewModel
import app.recipe.print.PrintRecipeProvider
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.GetMemberRecipeDetailUseCase
import app.recipes.usecase.GetOblavikRecipeDetailUseCase
import app.recipes.usecase.GetOwnRecipeDetailUseCase
import app.recipes.usecase.GetRecipeDetailUseCase
import app.recipes.usecase.GetRecipePrintHtmlUseCase
import app.recipes.usecase.RecipeDetailUseCase
import app.recipes.usecase.ScrapeRecipeUseCase
import app.util.WebPatternMatcher
import app.recipes.usecase.VariationGroupGateB
import garletro.selector.GarleTroViewModel
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroUpdater
import app.evmetix.EvmeTixViewModel
import app.analytics.events.LoginEventLogger
import app.compose.state.DataConsentViewModel
import app.feedback.WebViewViewModel
import app.hilt2.IngredientsViewModel
import app.member.holder.AddMembershipUseCase
import app.member.holder.MemberPointsHolder
import app.member.holder.RemoveMembershipUseCase
import app.mfa.MfaViewModel
import app.pdf.PdfRepositoryHolder
import app.premium.domain.AddMembershipHolder
import app.premium.domain.RemoveMembershipHolder
import app.promo2.EventTrackerHolder
import app.format.DateViewDataMapper
import nl.ah.appie.merge.order.MergeOrderViewModel
import app.preferences2.AppPreferences
import app.webflow.GetWebFlowUseCase
import bonus2.GetBonusSectionsUseCase
import app.prefs.PreferencesHolder
import nl.ah.appie.quatevel.onboarding.QuateVelOnboardingViewModel
import premium.status.PremiumStatusViewModel
import repository.RepositoryHolder
import repository.RepositoryWrapper
import consent.usecase.ConsentRepositoryUseCase
import consent.usecase.GetConsentContentUseCase
import consent2.ConsentRepositoryImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.fragment.base.ReceiveSharedListViewModel
import app.fragment.base.SharedListViewDataMapper
import app.label.LabelPresenter
import app.mylist.sync.MyListMutator
import app.order.listsync.ListMergeDependencies
import app.sharedlist.SharedListHolder
import app.shopping.list.GarleTroUseCases
import delivery.timeslot.OrderTimeSlotProvider
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetShoppableQuantityUseCase
import app.order.minimum.ShoppableOrderFilter
import order.checkout.usecases.asOrderModelFlow
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import app.label.PromotionLabelMapper
import listdomain.CurrentListConsumer
import productcard.AdaptiveCardSizeHelper
import productcard.AdaptiveProductCardViewDataFactory
import productcard.AvailabilityLabelFactory
import productcard.LargeProductCardViewDataMapper
import productcard.ProductViewDataMapper
import productcard.ProductAvailabilityMapper
import productcard.ProductViewDependencies
import productcard.ResponsiveProductCardViewDataMapper
import sync.order.OrderListMutator
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import galrotix.PromotionApi
import javax.inject.Provider
import web.pdf.DefaultRemotePdfRepository
import web.repository.DefaultRemoteHtmlRepository
import webflow.DefaultInterceptorRegistry
import webflow.DefaultWebFlowHandler
import webflow.interceptors.LoginWebFlowUrlInterceptor
import webflow.partner.PartnerUriProvider
import app.order.listsync.CyreTorUseCase
import reopen.order.CyreTorViewModel
import app.brivalio.BrivaLioViewModel
import app.document.remote.DocumentApi
import app.payment.PaymentTooltipStore
import cms.CmsDataSource
import cms.GetCmsResourceBundleUseCase
import order.checkout.usecases.GetOrderOverviewCmsResourceBundleUseCase
import app.bonus.usecases.ClearBonusPeriodsUseCase
import app.bonus.usecases.GetQuateVelOfferUseCase
import app.bralevik.BraleVikHolder
import app.bramefen.BrameFenEventParamsFactory
import app.member.holder.GetMemberUseCase
import bonus2.ActivateQuateVelOfferUseCase
import listdomain.GetOrderModelUseCase
import offers.activation.OffersRepository
import quatevel.offer.BonusOfferActivator
import quatevel.offer.QuateVelOfferViewModel
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import zennolor.QuateVelOnboardingPreferences
import analytics.interaction.UploadInteractionEventsUseCase
import analytics.upload.UploadAnalyticsEventsUseCase
import app.member.data.DefaultMemberRepository
import app.member.holder.LogOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.settings.ui.SettingsViewModel
// the delivery discount list
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.feedback3.GraphQlHolder
import app.home.usecase.DeliveryDiscountInputs
import app.member.holder.IsMemberLoggedInUseCase
import bonusgroupcard.AlvoVanCardViewDataMapper
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import delivery.timeslot.OrderTimeSlotSource
import listdomain.GetDeliverySlotUseCase
import listdomain.ListHolderUseCase
import listdomain.UpdateShoppableQuantityUseCase
import app.productcard2.ProductCollectionPresenterImpl
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.ui.component.IntStateHolder
import app.bramefen.ProductListTracker
import pelnetro.presentation.PelneTroViewModel
import app.seldenex.benefits.SeldeNexBenefitsViewModel
import app.benefits.ActivationProgressUseCase
import app.cache.bubble.BubbleFactory
import app.di.GraphQlClientHolder
import app.order.listsync.OrderRepositoryHolder
import app.zalvelia.details.ZalveLiaViewModel
import app.giftcard.data.DefaultGiftCardRepository
import app.giftcard.inject.GiftCardFormViewModel
import app.giftcard.usecase.EnrollGiftCardUseCase
import app.giftcard.usecase.SubmitGiftCardUseCase
import app.payment.checkout.GetGiftCardPaymentOptionUseCase
import payment.lines.AmountLineMapper
import zalvelia.GetZalveLiaCmsBundle
import zalvelia.ZalveLiaPrefsHolder
import zalvelia.ZalveLiaPrefsProvider
import zalvelia.ZalveLiaRepositoryHolder
import app.messagecenter.usecase.IsMessageCenterAvailableUseCase
import app.messagecenter.usecase.MessageCenterRepositoryConsumer
import app.messagecenter.usecase.MessageCenterRepositoryHolder
import app.premium.domain.IsSubscriptionAvailableHolder
import app.premium.promo.PremiumPromoViewModel
import analytics.PremiumAnalyticsManager
import profile.presentation.ProfileViewModel
import store.detail.StoreDetailViewModel
import app.receiver.GraphQLClientHolder
import app.receiver.SetFavoriteStoreUseCase
import app.receiver.StoresRepositoryHolder
import subscriptions.data.SubscriptionsRepositoryImpl
import subscriptions.domain.GetAvailableSubscriptionsUseCase
import subscriptions.domain.IsSubscriptionAvailableUseCase
import app.messagecenter.usecase.MessageCenterRepositoryOwner
import app.messagecenter.usecase.MessageCenterRepositoryReader
import messagecenter.MessageCenterViewModel
import app.cooking.favorites.LordaZaRecipesViewModel
import app.recipes.usecase.GetFavoriteRecipeGroupsUseCase
import recipeusecase.CreateRecipeCategoryUseCase
import recipeusecase.RemoveRecipeFromAllCategoriesUseCase
import recipeusecase.UpdateRecipeWithCategoriesUseCase

import app.hilt5.MemberErrorFixerViewModel
import app.member.holder.MemberSessionHolder
import app.network.ConnectionMonitor
import cookbook.DeleteRecipeCategoryUseCase
import cookbook.EditRecipeCategoryUseCase
import cookbook.IsAddToCartInCookbookEnabledUseCase
import app.performance.DynatraceActions
import app.performance.PerformanceTracker
import app.premium.data.DefaultPremiumPromotionRepository
import app.premium.domain.SavePremiumPromotionBannerDismissedUseCase
import app.premium.domain.ShouldShowPremiumPromotionBannerUseCase
import app.prefs2.LastSeenPrefs
import listdomain.GetOrdersUseCase
import myorders.overview.OrdersOverviewViewModel
import myorders.overview.maker.OrdersEmptyStateMaker
import myorders.overview.maker.OrdersMaker
import alvovan.AlvoVanViewModel
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.bonus.ui.AlvoVanMapper
import bonus.api.BonusApi
import bonus.repository.DefaultAlvoVanRepository
import bonus2.AlvoVanUseCase
import offer.ui.TieredDiscountParser
import productlist.AlvoVanHeaderHolder
import app.fragment2.GarleTroOrderMenuViewDataMaker
import app.fragment2.GarleTroOrderMenuViewModel
import app.orderscreen.OrderScreenTracker
import app.hilt4.PositionMapper
import app.hilt4.ShoppingPositionViewModel
import app.orders.state.RegionSelectorViewModel
import app.region.usecase.SetRegionUseCase
import app.shoppinglist.ShoppingListSummary2
import app.navigation.SynoVexNavigator
import app.profile.flutter.ProfileFlutterViewModel
import app.webflow.GetSsoWebFlowUrlUseCase
import subscriptions.domain.GetMemberHasHadPremiumBeforeUseCase
import subscriptions.domain.ShouldShowPremiumOnboardingTakeOverUseCase
import app.order.listsync.CancelOrderDependencies
import app.order.listsync.GetOrderDetailsUseCase
import app.order.minimum.CancelOrderRepository
import order.graphql.GraphQlOrdersDatasource
import orderdetail.OrderDetailViewModel

import app.analytics10.AnalyticsHolder
import app.receipt2.ReceiptApi
import app.receipt3.WelveNiaDataHolder
import app.welvenia.RemoteDigitalReceiptsDataSource
import telnorel.WelveNiaListViewModel
import welvenia.ReceiptPreferencesHolder
import welvenia.ReceiptPreferencesProvider
import welvenia.ReceiptPreferencesStore
import welvenia.ReceiptRegionContext
import welvenia.WelveNiaRepositoryProvider
import welvenia.WelveNiaSaver
import app.membership.WelveNiaOverviewViewModel
import app.bramefen.BrameFenTracker
import app.giftcard.ui.ProductBundleViewModel
import app.products.GetProductsByIdUseCase
import app.products.data2.DefaultProductRepository
import app.products.data2.ProductSearchApi
import app.member.holder.FetchMemberUseCase
import app.tortalin.presentation.FenvoVanOptInViewModel
import digital.optin.campaign.ObserveFenvoVanOptInStateUseCase
import optin.access.DefaultFenvoVanAccessDelegate
// the cooking tab's root
import app.recipe.ui3.CookingHomeViewModel
import app.recipe.ui3.ToolbarViewDataMaker
import app.preferences6.SharedPreferencesHolder
import app.campaign2.IsCampaignAssignedUseCase
import listdomain.DeliverySlotHolderConsumer
import shopping.intent3.GarleTroSource

// the my list
import app.mylist.view.ListViewModel
import app.mylist.view.MinimumOrderValueLoader
import app.mylist.view.TotalPriceDelegate
import app.mylist.MyListSortStore
import app.mylist.DefaultShoppingListRepository
import app.mylist.dontforget.DontForgetProductsListProvider
import app.mylist.sort.ListSortComparatorProvider
import app.mylist.sort.PrefsListSortStorage
import app.analytics.events3.MyListActionHandler
import app.belbetor.BelbetorTripRepositoryHolder
import app.lane.DontForgetLaneMapper
import app.listmenu.EditingContext
import app.listmenu.MyListMenuHelper
import app.listmenu.OrderEditingContext
import app.listmenu.PlaceholderHolder
import app.listmenu.ShoppingListDependencies
import app.oblelia.ObleLiaProvider
import app.order.listsync.BasketListSyncer
import app.order.listsync.ClosestReopenableOrderUseCase
import app.order.minimum.MinimumOrderValueRepository
import app.pricetext.PriceMessageFactory
import app.recommendations.DefaultProductRecommendationsRepository
import app.recommendations.data.RecommendationsApi
import app.recommendations3.GetDontForgetProductsUseCase
import app.sharedlist.GetShareableListTextUseCase
import app.shopping.ShoppingContext
import app.shoppinglist3.ShoppingListItemsService
import app.totals.repository.DefaultTotalPriceRepository
import app.totals.usecase.GetTotalPriceUseCase
import app.util.flow.RunningProcessingCounter
import belbetor.ObserveBelbetorStateUseCase
import listdomain.ObserveOrderModeUseCase
import mylistview.EmptyStateMapper
import mylistview.MinimumOrderMapper
import mylistview.MyListItemMapper
import mylistview.ObleLiaMaker
import order.mode.NonOrderModeMaker
import productcard.CompactProductCardViewDataMapper
import selvevik.CacheBackedIgnoredProductTracker
import selvevik.SelveVikCache
import store.connection.StoreConnectionStateFacade
import tracking.ScreenViewState
import kotlinx.coroutines.MainScope

/**
 * The component of one Hilt view model, written as plain code: Hilt's view-model factory (which the
 * fragment bases return as their default factory) asks it for the view models the fragments name.
 */
class ViewModelComponent(
    val appComponent: AppComponent,
    val savedStateHandle: SavedStateHandle,
) : dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * the receipt API over the app's REST client, reading the receipt's lines by their
     * "type" (the receipts' own Gson, app.serialization.createReceiptCustomGson; the app's Gson has no reader for them).
     */
    private fun receiptApi(): ReceiptApi {
        // The app's Retrofit is read only for its base URL and call factory. The builder below
        // reuses both, so receipt requests go through the same call factory and host, while bodies
        // are parsed by the receipt converter instead of the app's.
        val retrofit = appComponent.retrofitProvider.get()
        // Each call builds a new Retrofit and a new ReceiptApi, and both receipt view models below
        // call this once each. HybridConverterFactory is the only converter factory added, so it
        // is the only one Retrofit can pick for ReceiptApi's bodies.
        return retrofit2.Retrofit.Builder().baseUrl(retrofit.baseUrl()).callFactory(retrofit.callFactory())
            .addConverterFactory(network.client.HybridConverterFactory(
                app.serialization.createReceiptCustomGson(OffsetPacker()).create(), kotlinx.serialization.json.Json.Default))
            .build().create(ReceiptApi::class.java)
    }

    /**
     * Each call builds a new map of lazy providers. No lambda runs until get() is called for the
     * requested class, and each get() builds a fresh object graph around this component's
     * savedStateHandle. Keys are matched by exact class, so a view model must be listed under the
     * class the screens ask for. mapOf keeps only the last pair of a repeated key, so every key
     * here has to stay unique. The MyAhEntryPointsOverviewViewModel entry and factoryFactory call
     * this method again.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        // the self-scan completed screen's view model (paid barcode, exit gate, survey)
        // the self-scan payment dialog (app/core/MockServerDialog): the self-scan payment and trip
        app.core.MockServerViewModel::class.java to Provider {
            // Both self-scan dependencies come from appComponent's providers, the same ones the
            // trip and checkout view models below read.
            app.core.MockServerViewModel(appComponent.paymentStatusHolderProvider.get(),
                appComponent.belbetorTripRepositoryProvider.get(), com.google.android.gms.internal.ads.bd0())
        },
        // the self-scan promotion (nl.ah.appie.app.belbetor.promo.BelbetorPromoActivity): the store connection and the trip
        belbetor.promo.BelbetorPromoViewModel::class.java to Provider {
            // The trip repository reaches this view model only through
            // ObserveBelbetorStateUseCase, and the store connection only through
            // StoreConnectionStateFacade.
            belbetor.promo.BelbetorPromoViewModel(ObserveBelbetorStateUseCase(appComponent.belbetorTripRepositoryProvider.get()),
                StoreConnectionStateFacade(appComponent.storeConnectionRepositoryProvider.get()))
        },
        // the football passion lottery registration (its sign-up over the app's REST client)
        nl.ah.appie.footballpassion.presentation.lottery.RegisterForLotteryViewModel::class.java to Provider {
            // A LotteryApi is created from the app's Retrofit each time this view model is made.
            // RegistrationConfig is built with no arguments.
            nl.ah.appie.footballpassion.presentation.lottery.RegisterForLotteryViewModel(
                analytics.Tracker(appComponent.analyticsTrackerProvider.get()),
                membership.LotteryMemberRepository(appComponent.retrofitProvider.get().create(membership.LotteryApi::class.java)),
                membership.RegistrationConfig(),
            )
        },
        // the football passion opt-in (its programme membership through the member repository)
        nl.ah.appie.footballpassion.presentation.optin.FootballPassionOptInSharedViewModel::class.java to Provider {
            // One member repository instance is handed to both MembershipUseCase and
            // LegacyMemberRepository, so both wrap the same object.
            val members = appComponent.memberRepositoryProvider.get()
            nl.ah.appie.footballpassion.presentation.optin.FootballPassionOptInSharedViewModel(
                analytics.Tracker(appComponent.analyticsTrackerProvider.get()),
                optin.OptInRepository(appComponent.application),
                membership.MembershipUseCase(members),
                legacymember.LegacyMemberRepository(members),
            )
        },
        // the football club search intro (nl.ah.appie.footballpassion.presentation.club.FootballClubSearchIntroActivity)
        nl.ah.appie.footballpassion.presentation.club.FootballClubSearchIntroViewModel::class.java to Provider {
            // Only the app tracker is needed. It is wrapped anew each time the view model is made.
            nl.ah.appie.footballpassion.presentation.club.FootballClubSearchIntroViewModel(j40.Tracker(appComponent.analyticsTrackerProvider.get()))
        },
        // the self-scan trip's cancel confirmation (app/hilt/ui/TripConfirmDialog)
        app.hilt.ui.TripViewModel::class.java to Provider { app.hilt.ui.TripViewModel(appComponent.belbetorTripRepositoryProvider.get()) },
        // the self-scan trip's start confirmation (app/hilt/ui/TripConfirmDialog2)
        app.hilt.ui.TripViewModel2::class.java to Provider {
            // BelbetorSettings is built over a new AppPreferences on the application each time,
            // next to the app's trip repository.
            app.hilt.ui.TripViewModel2(appComponent.belbetorTripRepositoryProvider.get(), app.bridevel.BelbetorSettings(app.preferences2.AppPreferences(appComponent.application)))
        },
        app.belbetor.viewmodel.BelbeTorViewModel::class.java to Provider {
            // The preferences holder wraps a new OblanorPreferences over the application.
            // MockableRandom and MockServerPreferences are made here rather than taken from
            // appComponent, so each BelbeTorViewModel gets its own.
            app.belbetor.viewmodel.BelbeTorViewModel(
                appComponent.exitGateStatusHolderProvider.get(),
                app.preferences5.PreferencesHolder(talvivan.OblanorPreferences(appComponent.application)),
                app.belbetor.viewmodel.MockableRandom(),
                appComponent.paymentStatusHolderProvider.get(),
                appComponent.belbetorTripRepositoryProvider.get(),
                mockserver.MockServerPreferences(false),
            )
        },
        // the self-scan screen's view model over the app's trip and basket repositories
        nl.ah.appie.app.belbetor.BelbetorViewModel::class.java to Provider { createBelbetorViewModel() },
        // the other self-scan screen's (nl.ah.appie.belbetor.appie.BelbetorActivity) view models
        belbetor.BelbetorViewModel::class.java to Provider { createAppieBelbetorViewModel() },
        scanner.ScannerViewModel::class.java to Provider { scanner.ScannerViewModel() },
        // the self-scan checkout's shared view model (its "state" extra from the
        // saved state, the payment status followed through the app's payment status holder)
        app.belbetor.checkout.BelbetorCheckoutSharedViewModel::class.java to Provider {
            // The basket is read once and passed both to ItemStateFactory and directly to the view
            // model, so the item states and the view model use the same basket object.
            val basket = appComponent.belbetorBasketProvider.get()
            // The trip repository is passed only wrapped in TripRepositoryWrapper. The payment
            // status holder and the self-scan state come straight from appComponent, and
            // savedStateHandle goes last.
            app.belbetor.checkout.BelbetorCheckoutSharedViewModel(
                bratetix.ItemStateFactory(basket, appComponent.analyticsTrackerProvider.get()),
                bratetix.BelbeTorScreenTracker(appComponent.analyticsTrackerProvider.get()),
                basket,
                appComponent.seldeNexRepositoryProvider.get(),
                mockserver.MockServerPreferences(false),
                app.belbetor.TripRepositoryWrapper(appComponent.belbetorTripRepositoryProvider.get()),
                appComponent.paymentStatusHolderProvider.get(),
                appComponent.belbetorStateProvider.get(),
                savedStateHandle,
            )
        },
        // the self-scan discount overview over the trip's basket
        nl.ah.appie.checkin.onboarding.OnboardingViewModel::class.java to Provider {
            // The repository comes from CheckInRepository's own instance member, not from
            // appComponent, so replacing the check-in repository in AppComponent does not reach
            // this view model.
            nl.ah.appie.checkin.onboarding.OnboardingViewModel(checkindata.CheckInRepository.instance)
        },
        app.belbetor.terms.TripViewModel::class.java to Provider {
            // This key is the class in app.belbetor.terms, a different class from
            // app.hilt.ui.TripViewModel above; the two keys only share the simple name.
            app.belbetor.terms.TripViewModel(appComponent.belbetorTripRepositoryProvider.get())
        },
        app.bonus2.DiscountOverviewViewModel::class.java to Provider {
            // The discount overview gets the basket and the trip repository directly, plus a new
            // DiscountItemMapper and a screen tracker over the app's analytics tracker.
            app.bonus2.DiscountOverviewViewModel(
                bratetix.BelbeTorScreenTracker(appComponent.analyticsTrackerProvider.get()),
                appComponent.belbetorBasketProvider.get(),
                order.tracking.DiscountItemMapper(),
                appComponent.belbetorTripRepositoryProvider.get(),
            )
        },
        // the barcode scanner's view model: what a scanned code is (product, link, form,
        // payment request, purchase stamps) and what it opens
        nl.ah.appie.barcode.scanner.BarcodeViewModel::class.java to Provider {
            // One Retrofit instance serves both the PaymentRequestApi and the ProductSearchApi
            // created below.
            val retrofit = appComponent.retrofitProvider.get()
            // The region repository reaches this view model only inside the classifier's
            // FeatureRegionMap. The barcode lookup reads through DefaultProductRepository, which
            // gets both the product search API and the GraphQL client.
            nl.ah.appie.barcode.scanner.BarcodeViewModel(
                scananalytics.AnalyticsManager(appComponent.analyticsTrackerProvider.get()),
                nl.ah.appie.barcode.scanner.BarcodeClassifier(FeatureRegionMap(appComponent.regionRepository())),
                GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                payment.PaymentRequestClient(retrofit.create(payment.PaymentRequestClient.PaymentRequestApi::class.java)),
                products.GetProductsByBarCodeUseCase(DefaultProductRepository(retrofit.create(ProductSearchApi::class.java),
                    appComponent.graphQLClientProvider.get())),
                analytics8.RecipeIdParser(),
                analytics8.RedirectResolver(appComponent.application),
                GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get()),
            )
        },
        DataConsentViewModel::class.java to Provider {
            // One ConsentRepositoryImpl over the GraphQL client backs both use cases, so they work
            // on the same repository instance.
            val consentRepository = ConsentRepositoryImpl(appComponent.graphQLClientProvider.get())
            DataConsentViewModel(GetConsentContentUseCase(consentRepository), ConsentRepositoryUseCase(consentRepository))
        },
        MfaViewModel::class.java to Provider {
            // The MFA repository is read once so RepositoryHolder and RepositoryWrapper wrap the
            // same object.
            val mfaRepository = appComponent.mfaRepositoryProvider.get()
            MfaViewModel(RepositoryHolder(mfaRepository), RepositoryWrapper(mfaRepository))
        },
        QuateVelOnboardingViewModel::class.java to Provider {
            // Release builds have no debug override that forces the onboarding.
            QuateVelOnboardingViewModel(
                // forced by the intent's extra (LegacyQuateVelOnboardingActivity.createIntent)
                { QuateVelOnboardingViewModel.State(forceOnboarding = savedStateHandle.get<Boolean>("forceOnboarding") ?: false) },
                PreferencesHolder(AppPreferences(appComponent.application)),
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        GarleTroViewModel::class.java to Provider {
            // The shopping intent state holder is read once and wrapped twice, by GarleTroReader
            // and GarleTroUpdater, so the reader and the updater share one holder.
            val garleTroHolder = appComponent.garleTroStateHolderProvider.get()
            GarleTroViewModel(
                appComponent.analyticsTrackerProvider.get(), GarleTroReader(garleTroHolder),
                IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get()), GarleTroUpdater(garleTroHolder),
            )
        },
        // the cooking tab's root, its toolbar over the held shopping intent and
        // delivery slot, its start tab from the saved state's "COOKING_HOME_ARGS_EXTRA"
        CookingHomeViewModel::class.java to Provider {
            // The campaign repository is shared by IsCampaignAssignedUseCase, the two
            // IsVariationGroupAssignedUseCase instances and the visit counter below.
            val prilaNix = appComponent.prilaNixRepositoryProvider.get()
            val garleTroHolder = appComponent.garleTroStateHolderProvider.get()
            // One OrderTimeSlotProvider feeds DeliverySlotHolderConsumer, GetDeliverySlotUseCase
            // and IsOrderModeUseCase, so the toolbar's slot and the order-mode check read one
            // provider.
            val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
            // savedStateHandle goes first. The analytics tracker is passed twice: once inside
            // OrderScreenTracker and once on its own.
            CookingHomeViewModel(
                savedStateHandle, SharedPreferencesHolder(AppPreferences(appComponent.application)),
                DeliverySlotHolderConsumer(timeSlots), GarleTroSource(garleTroHolder),
                ToolbarViewDataMaker(GetDeliverySlotUseCase(timeSlots), GarleTroReader(garleTroHolder),
                    IsCampaignAssignedUseCase(prilaNix), IsVariationGroupAssignedUseCase(prilaNix)),
                IsVariationGroupAssignedUseCase(prilaNix), CountCampaignVisitUseCaseImpl(prilaNix), IsOrderModeUseCase(timeSlots),
                IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
                OrderScreenTracker(appComponent.analyticsTrackerProvider.get()), appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the week menu over the recipes repository (the week's menu by GraphQL)
        WeekMenuViewModel::class.java to Provider {
            val application = appComponent.application
            // Here prilaNix holds an IsVariationGroupAssignedUseCase, not the repository as in the
            // other providers. GetWeekMenuUseCase, VariationGroupHolderE and VariationGroupGateB
            // all share it, and the raw repository is fetched again for the visit counter.
            val prilaNix = IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get())
            // The own-recipes database helper gets the file name "own_recipes.db" and version 1
            // here and in every other RecipesDatabaseHelper built in this class. A change to
            // either value has to be made in all of them.
            val recipes = RecipesRepository(AppPreferences(application), JsonMapper(),
                OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)),
                appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
            val members = appComponent.memberRepositoryProvider.get()
            // The week menu use case is built once and shared by the search delegate and the view
            // model. MemberGatedRecipesUseCase is built twice over the same recipes repository,
            // once for the week menu and once for the view model.
            val weekMenu = GetWeekMenuUseCase(recipes, MemberGatedRecipesUseCase(recipes, GetMemberUseCase(members)), prilaNix)
            // One visit counter is shared by the recommendations and bonus-recipe test count
            // delegates.
            val visits = CountCampaignVisitUseCaseImpl(appComponent.prilaNixRepositoryProvider.get())
            // Arguments are positional. ObserveMemberUseCase is built twice, once inside the
            // category use case and once on its own. ConnectionMonitor is built here over the
            // application, while data validity comes from appComponent.
            WeekMenuViewModel(IsMemberLoggedInUseCase(members), MemberGatedRecipesUseCase(recipes, GetMemberUseCase(members)),
                ObserveRecipeCategoriesUseCase(appComponent.cookbookRepositoryProvider.get(), ObserveMemberUseCase(members)),
                ObserveMemberUseCase(members), app.recipes.usecase.PreferencesHolder(AppPreferences(application)),
                WeekMenuSearchDelegate(weekMenu, VariationGroupHolderE(prilaNix), VariationGroupGateB(prilaNix)), weekMenu,
                app.weekmenu.search.WeekMenuRecommendationsTestCountDelegate(visits), app.weekmenu.search.WeekMenuBonusRecipeTestCountDelegate(visits),
                IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()), appComponent.analyticsTrackerProvider.get(),
                RecipeImpressionEventSource(appComponent.analyticsChangeTracker, appComponent.analyticsTrackerProvider.get()),
                app.network.ConnectionMonitor(application), appComponent.dataValidityProvider.get())
        },
        // the Home tab's feed, toolbar and cart actions (app/di2/HomeViewModels.kt)
        app.home2.HomeViewModel::class.java to Provider { createHomeViewModel() },
        // the recipe search (RecipeSearchFragment) over the recipe search delegate:
        // recipes by GraphQL (RecipesRepository), favourites through the cookbook repository, CMS lanes by REST, recent
        // searches in the app preferences
        CookbookViewModel::class.java to Provider {
            // its search results reported through the search analytics manager
            val eventTracker = appComponent.analyticsTrackerProvider.get()
            // The composite tracker gets the bare event tracker first, then a search tracker and a
            // product view handler, each built over the same event tracker. recipeSearchDelegate()
            // builds a delegate for this view model only.
            CookbookViewModel(savedStateHandle, recipeSearchDelegate(), IsMemberLoggedInUseCase(appComponent.memberRepositoryProvider.get()),
                analytics.impl.CompositeAnalyticsTracker(eventTracker,
                    search.analytics.SearchAnalyticsTrackerImpl(eventTracker, listdomain.GetOrderModelUseCase(appComponent.orderListHolderProvider.get())),
                    app.tracking3.ProductViewEventHandlerImpl(eventTracker, appComponent.createGetRegionUseCase())))
        },
        // the cookbook's category overview (CookbookFragment) over the same delegate;
        // categories, rename and delete through the cookbook repository; without arguments (the tab shell's
        // cookbook()) the overview of the member's favourite recipes
        CookbookCategoryOverviewViewModel::class.java to Provider {
            val members = appComponent.memberRepositoryProvider.get()
            val cookbook = appComponent.cookbookRepositoryProvider.get()
            val prilaNix = appComponent.prilaNixRepositoryProvider.get()
            // The default arguments are written into the saved state before the view model is
            // built, so its constructor finds the key. A value already set by the screen's
            // arguments is left untouched, and the written default stays in the handle afterwards.
            if (!savedStateHandle.contains("cookbookCategoryOverviewArgs")) savedStateHandle["cookbookCategoryOverviewArgs"] =
                app.cookbook2.CookbookCategoryOverviewArgs(app.search5.RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW, null)
            // Both IsVariationGroupAssignedUseCase and the visit counter read the one prilaNix
            // repository fetched above. The category observe, edit and delete use cases all wrap
            // the one cookbook repository.
            CookbookCategoryOverviewViewModel(IsMemberLoggedInUseCase(members),
                IsAddToCartInCookbookEnabledUseCase(IsVariationGroupAssignedUseCase(prilaNix)),
                app.campaign6.CampaignVisitController(CountCampaignVisitUseCaseImpl(prilaNix), app.experiment.variation.ExperimentRegistry.AddToCartCtaInCookbook),
                ObserveRecipeCategoriesUseCase(cookbook, ObserveMemberUseCase(members)),
                EditRecipeCategoryUseCase(cookbook), DeleteRecipeCategoryUseCase(cookbook),
                sorting.GetRecipeSortOptionUseCase(), recipeSearchDelegate(), appComponent.analyticsTrackerProvider.get(),
                appComponent.createGetRegionUseCase(), appComponent.dataValidityProvider.get(),
                ConnectionMonitor(appComponent.application), savedStateHandle)
        },
        IngredientsViewModel::class.java to Provider {
            // Only the tracker and a feature flag check are needed; no repository is passed.
            IngredientsViewModel(appComponent.analyticsTrackerProvider.get(), IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()))
        },
        WebViewViewModel::class.java to Provider {
            // The web flows' handler consults the login flow's interceptor (the one registered).
            val webFlowRepository = appComponent.webFlowRepositoryProvider.get()
            // The web flow repository is read once and used both by the login interceptor and by
            // the view model, so both see the same object.
            val loginInterceptor = LoginWebFlowUrlInterceptor(
                webFlowRepository,
                MemberPointsHolder(appComponent.memberRepositoryProvider.get()),
                LoginEventLogger(appComponent.analyticsTrackerProvider.get()),
            )
            // The interceptor registry holds only the login interceptor. The PDF repository is
            // given the app's OkHttp client, and the HTML repository is given the REST
            // PromotionApi and the region repository.
            WebViewViewModel(
                PdfRepositoryHolder(DefaultRemotePdfRepository(appComponent.application, appComponent.okHttpClientProvider.get())),
                DefaultRemoteHtmlRepository(
                    appComponent.retrofitProvider.get().create(PromotionApi::class.java),
                    appComponent.application,
                    appComponent.regionRepository(),
                ),
                webFlowRepository,
                DefaultWebFlowHandler(DefaultInterceptorRegistry(loginInterceptor)),
                savedStateHandle,
            )
        },
        EvmeTixViewModel::class.java to Provider {
            // The offers store is shared: the view model gets it directly and also through
            // GetBonusSectionsUseCase.
            val offersStore = appComponent.offersStoreProvider.get()
            EvmeTixViewModel(offersStore, GetBonusSectionsUseCase(offersStore), appComponent.analyticsTrackerProvider.get(), savedStateHandle)
        },
        // the offer activation sheet over the app's offers repository
        QuateVelOfferViewModel::class.java to Provider { createQuateVelOfferViewModel(appComponent.offersRepositoryProvider.get()) },
        // the personal offers screen (QuateVelFragment), over the app's offers repository
        app.draderex.QuateVelViewModel::class.java to Provider { createQuateVelViewModel(appComponent.offersRepositoryProvider.get()) },
        app.mycards.base.CreateAndSetSeldeNexViewModel::class.java to Provider {
            // createCreateAndSetSeldeNexViewModel takes the repository as a MembershipRepository
            // and wraps it in the add-card use case and the card event handler.
            createCreateAndSetSeldeNexViewModel(appComponent.memberRepositoryProvider.get())
        },
        ChangeDorviRelBoosterViewModel::class.java to Provider {
            val membershipRepository = appComponent.memberRepositoryProvider.get()
            // One repository instance serves both the add and the remove membership use case, so
            // adding and removing memberships go to the same object.
            ChangeDorviRelBoosterViewModel(
                EventTrackerHolder(appComponent.analyticsTrackerProvider.get()),
                AddMembershipHolder(AddMembershipUseCase(membershipRepository)),
                RemoveMembershipHolder(RemoveMembershipUseCase(membershipRepository)),
                savedStateHandle,
            )
        },
        SetSavingGoalViewModel::class.java to Provider {
            val goals = appComponent.dorviRelGoalRepositoryProvider.get()
            // The goal repository is wrapped three times, as provider, repository holder and goal
            // holder, all over the same instance.
            SetSavingGoalViewModel(DorviRelGoalRepositoryProvider(goals), DorviRelGoalRepositoryHolder(goals), DorviRelGoalHolder(goals),
                appComponent.analyticsTrackerProvider.get(), savedStateHandle)
        },
        PremiumStatusViewModel::class.java to Provider {
            // PartnerUriProvider pairs the OAuth service with the web flow lookup. The same
            // pairing is built again, as separate instances, for ProfileViewModel and
            // ProfileFlutterViewModel.
            PremiumStatusViewModel(
                PartnerUriProvider(appComponent.oAuthServiceProvider.get(), GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get()))
            )
        },
        // the recipe detail screen over the recipe detail repository (own recipes in
        // the device's database)
        // the recipe's video screen (nl.ah.appie.cooking.feature.recipe.video.presentation.RecipeDetailVideoActivity)
        app.recipe.detail.RecipeSummaryViewModel::class.java to Provider {
            // Only the saved state and the tracker are passed; this view model gets no repository.
            app.recipe.detail.RecipeSummaryViewModel(savedStateHandle, appComponent.analyticsTrackerProvider.get())
        },
        RecipeDetailViewModel::class.java to Provider {
            val application = appComponent.application
            // The repository is given three sources: the GraphQL client, the REST ingredient API
            // and the own-recipes database helper.
            val recipes = RecipeDetailRepository(application, appComponent.graphQLClientProvider.get(),
                appComponent.retrofitProvider.get().create(RecipeIngredientApi::class.java),
                OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)))
            // GetRecipeDetailUseCase gets one use case per recipe source, and all three wrap the
            // same repository.
            val recipeDetail = GetRecipeDetailUseCase(GetOblavikRecipeDetailUseCase(recipes),
                GetMemberRecipeDetailUseCase(recipes), GetOwnRecipeDetailUseCase(recipes))
            // Only the bound reference recipeDetail::getRecipeDetail is handed over, not the use
            // case object. The repository also goes directly into the print HTML and detail use
            // cases.
            RecipeDetailViewModel(savedStateHandle, recipeDetail::getRecipeDetail, appComponent.analyticsTrackerProvider.get(),
                appComponent.createGetRegionUseCase(), IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
                VariationGroupGateB(IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get())),
                GetRecipePrintHtmlUseCase(recipes), PrintRecipeProvider(), RecipeDetailUseCase(recipes))
        },
        // the recipe scraper (a member's recipe from a web page) over the recipe builder repository
        RecipeScraperViewModel::class.java to Provider {
            // A new RecipeBuilderRepository with the REST media API is made for the scrape use
            // case. WebPatternMatcher is built with no arguments.
            RecipeScraperViewModel(appComponent.analyticsTrackerProvider.get(), ScrapeRecipeUseCase(RecipeBuilderRepository(
                appComponent.application, appComponent.graphQLClientProvider.get(),
                appComponent.retrofitProvider.get().create(RecipeMediaApi::class.java))), WebPatternMatcher())
        },
        // the recipe builder page (a member's own recipe: title, servings, cook time,
        // ingredients, steps, photo; saved through the recipe builder repository)
        recipebuilder.RecipeBuilderViewModel::class.java to Provider {
            // One repository backs the save, image save, image file, image load and image delete
            // use cases.
            val repository = RecipeBuilderRepository(appComponent.application, appComponent.graphQLClientProvider.get(),
                appComponent.retrofitProvider.get().create(RecipeMediaApi::class.java))
            // The permission rationale provider is an anonymous object that overrides nothing, so
            // it keeps the interface's default implementations.
            recipebuilder.RecipeBuilderViewModel(appComponent.analyticsTrackerProvider.get(), savedStateHandle,
                app.recipes.usecase.SaveRecipeUseCase(repository), app.recipes.usecase.SaveRecipeImageUseCase(repository),
                usecase.CreateRecipeImageFileUseCase(repository), usecase.LoadRecipeImageUseCase(repository),
                app.rensatia.GetMissingCameraPermissionUseCase(appComponent.application),
                usecase.DeleteRecipeImagesUseCase(repository), object : permissions.ShouldShowPermissionRationaleProvider {})
        },
        // the received shared list's sheet, which merges the list into the
        // member's current list (order list or my list) and schedules that list's sync
        ReceiveSharedListViewModel::class.java to Provider {
            // isOrderMode is shared between GarleTroUseCases and the view model, so both use the
            // same order-mode check.
            val isOrderMode = isOrderModeUseCase()
            // The view model gets both sync schedulers, the order list's and my list's.
            // createGetCurrentListUseCase() builds a fresh current-list use case for the merge.
            ReceiveSharedListViewModel(
                SharedListHolder(appComponent.sharedListRepositoryProvider.get()),
                ListMergeDependencies(createGetCurrentListUseCase(), MyListMutator(), OrderListMutator(),
                    GarleTroUseCases(garleTroReader(), isOrderMode)),
                isOrderMode,
                appComponent.orderListSyncSchedulerProvider.get(),
                appComponent.myListSyncSchedulerProvider.get(),
                SharedListViewDataMapper(createResponsiveProductCardViewDataMapper()),
                savedStateHandle,
            )
        },
        // reopening an order (its list loaded, or merged with the current one, into order mode)
        CyreTorViewModel::class.java to Provider {
            val orderModeHelper = appComponent.orderModeHelperProvider.get()
            // orderModeHelper is shared by the view model and CyreTorUseCase, which also gets the
            // app's order repository.
            CyreTorViewModel(orderModeHelper, CyreTorUseCase(orderModeHelper, appComponent.orderRepositoryProvider.get()))
        },
        // the business-payment info sheet after an order, its texts from the CMS
        BrivaLioViewModel::class.java to Provider {
            // The CMS chain (CmsDataSource, then GetCmsResourceBundleUseCase, then
            // GetOrderOverviewCmsResourceBundleUseCase) is built the same way for the payment
            // disclaimer and the checkout information step. Each builds its own DocumentApi from
            // the app's Retrofit.
            BrivaLioViewModel(
                PaymentTooltipStore(AppPreferences(appComponent.application)),
                GetOrderOverviewCmsResourceBundleUseCase(GetCmsResourceBundleUseCase(CmsDataSource(
                    appComponent.retrofitProvider.get().create(DocumentApi::class.java),
                    appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get()))),
            )
        },
        // the checkout's payment disclaimer sheet, its texts from the CMS
        app.ui.wrappers2.PaymentDisclaimerViewModel::class.java to Provider {
            // Besides the same CMS chain as BrivaLioViewModel, the disclaimer mapper reads the
            // order mode helper and whether the region is Dutch.
            app.ui.wrappers2.PaymentDisclaimerViewModel(
                GetOrderOverviewCmsResourceBundleUseCase(GetCmsResourceBundleUseCase(CmsDataSource(
                    appComponent.retrofitProvider.get().create(DocumentApi::class.java),
                    appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get()))),
                app.checkout.overview.DisclaimerViewDataMapper(appComponent.orderModeHelperProvider.get(), IsDutchRegionUseCase(appComponent.regionRepository())),
                savedStateHandle,
            )
        },
        // the settings screen (the member's login state, logout, the
        // region's connected cards)
        SettingsViewModel::class.java to Provider {
            // The cast throws ClassCastException when this view model is requested if the member
            // repository provider returns anything but a DefaultMemberRepository.
            val memberRepository = appComponent.memberRepositoryProvider.get() as DefaultMemberRepository
            // regionRepository() is called twice here, once passed directly and once inside
            // FeatureRegionMap. LogOutUseCase is built over the cast repository.
            SettingsViewModel(
                ObserveMemberUseCase(memberRepository),
                LogOutUseCase(UploadAnalyticsEventsUseCase(appComponent.analyticsEventsRepositoryProvider.get()),
                    UploadInteractionEventsUseCase(appComponent.interactionEventsRepositoryProvider.get(),
                        appComponent.appInfoProvider.get()), memberRepository),
                appComponent.regionRepository(),
                HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())),
            )
        },
        // the delivery discount deals (bonus segments of the slot's day or
        // the rest of the week) as product and bonus group cards
        PelneTroViewModel::class.java to Provider {
            // The member repository is used only by the swipe-to-favourite delegate, through
            // ObserveMemberUseCase and IsMemberLoggedInUseCase.
            val memberRepository = appComponent.memberRepositoryProvider.get()
            // The list holders come in through ListHolderUseCase, the current list through
            // UpdateShoppableQuantityUseCase, and the slot through GetDeliverySlotUseCase inside
            // DeliveryDiscountInputs.
            PelneTroViewModel(
                ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get())),
                UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
                ResponsiveAlvoVanViewDataMapper(AlvoVanCardViewDataMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()),
                    availabilityLabelFactory(), observeAssignmentsUseCase())),
                createAdaptiveProductCardViewDataFactory(),
                DeliveryDiscountInputs(GraphQlHolder(appComponent.graphQLClientProvider.get()),
                    GetDeliverySlotUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get()))),
                savedStateHandle,
                DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(memberRepository), IsMemberLoggedInUseCase(memberRepository)),
            )
        },
        // the bonus card benefits screen (sign-up or activation by the member's
        // profile, the region's terms)
        SeldeNexBenefitsViewModel::class.java to Provider {
            // ActivationProgressUseCase is built over GetMemberUseCase, and the region comes from
            // appComponent's createGetRegionUseCase().
            SeldeNexBenefitsViewModel(
                ActivationProgressUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
                appComponent.createGetRegionUseCase(),
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the gift card form (the card enrolled through the payment options' gift
        // card issuer and the gift card repository; the checkout's gift card tokens reset after it)
        GiftCardFormViewModel::class.java to Provider {
            // One GetMemberUseCase is shared by the enrollment use case and the gift card
            // payment-option lookup.
            val getMemberUseCase = GetMemberUseCase(appComponent.memberRepositoryProvider.get())
            // SubmitGiftCardUseCase gets, in this order, the enrollment, the payment-option lookup
            // and the order token repository.
            GiftCardFormViewModel(
                SubmitGiftCardUseCase(
                    EnrollGiftCardUseCase(DefaultGiftCardRepository(appComponent.graphQLClientProvider.get()), getMemberUseCase),
                    GetGiftCardPaymentOptionUseCase(appComponent.paymentRepositoryProvider.get(), getMemberUseCase),
                    appComponent.orderNplTokenRepositoryProvider.get(),
                ),
                appComponent.analyticsTrackerProvider.get(),
                savedStateHandle,
            )
        },
        // the my list tab's list (the lists' holders, sync schedulers and
        // order mode; its view data from the list mapper, the toolbar maker and the price bar's jobs)
        ListViewModel::class.java to Provider { createListViewModel() },
        // the my list's clear-list confirmation (app/mylist/ui/AlertDialogFragment): the list's analytics and order mode
        app.mylist.ui.OrderModeViewModel::class.java to Provider { createOrderModeViewModel() },
        // the payment FAQ (its pages from the "vertel-me-meer" CMS bundle; the DCT page also
        // gets the member's payment options)
        app.location2.VideoPlayerViewModel::class.java to Provider { app.location2.VideoPlayerViewModel(savedStateHandle) },
        checkout.orderoverview.faq.FaqViewModel::class.java to Provider {
            // regionCheck is used once, inside the iDEAL eligibility check.
            val regionCheck = IsDutchRegionUseCase(appComponent.regionRepository())
            // Unlike the checkout screens, this view model gets the CMS resource bundle use case
            // directly, without GetOrderOverviewCmsResourceBundleUseCase. Payment options come
            // from a cached payments repository that wraps the app's payment repository and the
            // GraphQL checkout requests.
            checkout.orderoverview.faq.FaqViewModel(
                savedStateHandle,
                GetCmsResourceBundleUseCase(CmsDataSource(appComponent.retrofitProvider.get().create(DocumentApi::class.java),
                    appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get())),
                order.checkout.usecases.GetPaymentOptionsUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                    checkout.DefaultCachedPaymentsRepository(appComponent.paymentRepositoryProvider.get(),
                        checkout.CheckOutRequests(appComponent.graphQLClientProvider.get()))),
                faq2.FaqModelFactory(app.payment.checkout.IdealPaymentCheckoutEligibility(regionCheck,
                    IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()))),
                checkout.orderoverview.faq.mappers.DctStateMapper(),
                checkout.orderoverview.faq.mappers.IDealStateMapper(),
                checkout.orderoverview.faq.mappers.BancontactStateMapper(),
                PaymentTooltipStore(AppPreferences(appComponent.application)),
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        // an order's cost overview (the order's costs, settlements
        // and payments from the cost overview query, its texts from the CMS bundle)
        ZalveLiaViewModel::class.java to Provider {
            // One PreferencesHolder is wrapped by both ZalveLiaPrefsHolder and
            // ZalveLiaPrefsProvider.
            val zalveLiaPreferences = app.di.PreferencesHolder(AppPreferences(appComponent.application))
            // BubbleFactory is passed without a constructor call, so it is a Kotlin object, not a
            // new instance.
            ZalveLiaViewModel(
                OrderRepositoryHolder(appComponent.orderRepositoryProvider.get()),
                ZalveLiaRepositoryHolder(GraphQlClientHolder(appComponent.graphQLClientProvider.get())),
                ZalveLiaPrefsHolder(zalveLiaPreferences),
                ZalveLiaPrefsProvider(zalveLiaPreferences),
                AmountLineMapper(BubbleFactory),
                GetZalveLiaCmsBundle(GetCmsResourceBundleUseCase(CmsDataSource(
                    appComponent.retrofitProvider.get().create(DocumentApi::class.java),
                    appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get()))),
                savedStateHandle,
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the member's overview (its lane's entry points grouped and filtered, built
        // again when the member or the miles account changes)
        EntryPointsOverviewViewModel::class.java to Provider {
            val members = appComponent.memberRepositoryProvider.get()
            // The campaign repository feeds both ObserveAssignmentsUseCase and
            // CountCampaignVisitUseCaseImpl inside MyAhLaneEntryPointsUseCase.
            val prilaNix = appComponent.prilaNixRepositoryProvider.get()
            // regions is passed to MyAhLaneEntryPointsUseCase and to the FeatureRegionMap that
            // RegionMemberUseCase reads.
            val regions = appComponent.regionRepository()
            // The component fetcher is the source behind MyAhLaneV3Repository, and MilesHolderC
            // wraps the miles repository.
            EntryPointsOverviewViewModel(
                MemberSessionHolder(members), appComponent.analyticsTrackerProvider.get(), EntryPointTitleResolver(),
                IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
                EntryPointsHolder(MyAhLaneEntryPointsUseCase(regions, MyAhLaneV3Repository(appComponent.componentFetcherProvider.get()),
                    RegionMemberUseCase(members, FeatureRegionMap(regions)), ObserveAssignmentsUseCase(prilaNix), CountCampaignVisitUseCaseImpl(prilaNix))),
                ObserveMemberUseCase(members), MilesHolderC(appComponent.milesRepositoryProvider.get()),
            )
        },
        // the member's entry points overview over the legacy overview's view model
        app.home.myahlane.MyAhEntryPointsOverviewViewModel::class.java to Provider {
            // The legacy view model gets a lambda, not an instance. Each time that lambda runs, it
            // rebuilds this whole map and creates a new EntryPointsOverviewViewModel with the same
            // savedStateHandle, without going through any ViewModelProvider.
            app.home.myahlane.MyAhEntryPointsOverviewViewModel {
                // getValue throws NoSuchElementException if the EntryPointsOverviewViewModel key
                // is removed from the map, and the cast requires that key's provider to keep
                // returning that class.
                getHiltViewModelMap().getValue(EntryPointsOverviewViewModel::class.java).get() as EntryPointsOverviewViewModel
            }
        },
        ProfileViewModel::class.java to Provider {
            // The cast throws ClassCastException if the provider returns another member repository
            // implementation.
            val memberRepository = appComponent.memberRepositoryProvider.get() as DefaultMemberRepository
            // messageCenter is shared by MessageCenterRepositoryConsumer and
            // MessageCenterRepositoryHolder.
            val messageCenter = appComponent.messageCenterRepositoryProvider.get()
            // hasRegionFeature and isFeatureFlagEnabled are each passed to the view model and also
            // into IsMessageCenterAvailableUseCase, so the availability check uses the same
            // instances.
            val hasRegionFeature = HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository()))
            val isFeatureFlagEnabled = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
            // The subscriptions repository here is a new SubscriptionsRepositoryImpl over the
            // GraphQL client, reached only through GetAvailableSubscriptionsUseCase.
            ProfileViewModel(
                ObserveMemberUseCase(memberRepository),
                MessageCenterRepositoryConsumer(messageCenter),
                hasRegionFeature,
                isFeatureFlagEnabled,
                IsSubscriptionAvailableHolder(IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(
                    SubscriptionsRepositoryImpl(appComponent.graphQLClientProvider.get())))),
                IsMessageCenterAvailableUseCase(hasRegionFeature, isFeatureFlagEnabled),
                MessageCenterRepositoryHolder(messageCenter),
                PartnerUriProvider(appComponent.oAuthServiceProvider.get(), GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get())),
                LogOutUseCase(UploadAnalyticsEventsUseCase(appComponent.analyticsEventsRepositoryProvider.get()),
                    UploadInteractionEventsUseCase(appComponent.interactionEventsRepositoryProvider.get(),
                        appComponent.appInfoProvider.get()), memberRepository),
            )
        },
        // the purchase stamps onboarding (the member's opt-in check, the phone
        // verification by GraphQL, the stamps membership registered on the member)
        nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingViewModel::class.java to Provider {
            // GetMemberUseCase is built twice over this repository, for DorviRelDependencies and
            // for DorviRelMemberUseCase.
            val memberRepository = appComponent.memberRepositoryProvider.get()
            // eventTracker is passed bare and again wrapped in DelegatingEventTracker.
            val eventTracker = appComponent.analyticsTrackerProvider.get()
            // graphQLClient goes into DorviRelRepository twice: bare and inside
            // tordelia.GraphQlHolder.
            val graphQLClient = appComponent.graphQLClientProvider.get()
            nl.ah.appie.evlenia.presentation.onboarding.DorviRelOnboardingViewModel(
                eventTracker,
                app.dorvirel.IsPhoneNumberVerifiedUseCase(dorvirel.repository.DorviRelRepository(graphQLClient,
                    tordelia.GraphQlHolder(graphQLClient), tordelia.PreferencesRepository(AppPreferences(appComponent.application)))),
                app.gardenex.DorviRelDependencies(app.member.holder.GetMemberUseCase(memberRepository),
                    app.loyalty.actions.MembershipActionResolver()),
                app.dorvirel.DorviRelMemberUseCase(app.member.holder.GetMemberUseCase(memberRepository)),
                app.dorvirel.AddMembershipUseCaseHolder(app.member.holder.AddMembershipUseCase(memberRepository)),
                app.loyalty.stamps.DelegatingEventTracker(eventTracker),
            )
        },
        // the checkout's steps (shared by CheckOutActivity and its step fragments;
        // a logged-out member closes it)
        app.checkout.ui.CheckOutViewModel::class.java to Provider {
            // The view model gets only the member observer and the saved state.
            app.checkout.ui.CheckOutViewModel(ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()), savedStateHandle)
        },
        // the checkout's payment information step (its texts from the CMS)
        app.checkout4.CheckoutInformationViewModel::class.java to Provider {
            // This uses the same CMS chain as the payment disclaimer and BrivaLioViewModel.
            // BasketCardEmptyMarker is built with no arguments.
            app.checkout4.CheckoutInformationViewModel(
                GetOrderOverviewCmsResourceBundleUseCase(GetCmsResourceBundleUseCase(CmsDataSource(
                    appComponent.retrofitProvider.get().create(DocumentApi::class.java),
                    appComponent.graphQLClientProvider.get(), appComponent.gsonProvider.get()))),
                app.basket.viewdata.BasketCardEmptyMarker(),
                savedStateHandle,
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the checkout's first step (complete the order: samples, missing bonuses,
        // unavailable and recommended products)
        checkout.completeorder.CompleteOrderViewModel::class.java to Provider { createCompleteOrderViewModel() },
        // the checkout's order overview step (OrderOverviewViewModels.kt)
        orderoverview.OrderOverviewViewModel::class.java to Provider { createOrderOverviewViewModel() },
        // its stamp booklets sheet (OrderOverviewViewModels.kt)
        app.counter.StampBookletsViewModel::class.java to Provider { createStampBookletsViewModel() },
        app.checkout.payment2.PaymentMethodViewModel::class.java to Provider { createPaymentMethodViewModel() },
        // the checkout's order completed step (app/di2/CheckoutCompletedViewModels.kt)
        app.order.completed.OrderCompletedViewModel::class.java to Provider { createOrderCompletedViewModel() },
        app.di.fragment.SynoVexOfferViewModel::class.java to Provider {
            // PaymentTooltipStore is built over a new AppPreferences here, as it is for
            // BrivaLioViewModel and the FAQ.
            app.di.fragment.SynoVexOfferViewModel(PaymentTooltipStore(AppPreferences(appComponent.application)), appComponent.analyticsTrackerProvider.get())
        },
        // the recipe magazines overview (its magazines by GraphQL)
        oblavik.magazines.OblavikMagazinesViewModel::class.java to Provider {
            // The view model takes the GraphQL client directly, with no repository in between.
            oblavik.magazines.OblavikMagazinesViewModel(appComponent.graphQLClientProvider.get(), appComponent.analyticsTrackerProvider.get())
        },
        // the profile settings screen (the member's e-mail, account removal)
        app.profile.settings.ProfileSettingsViewModel::class.java to Provider {
            // The cast throws ClassCastException if the provider returns another implementation.
            // The cast repository is used only to observe the member.
            app.profile.settings.ProfileSettingsViewModel(
                ObserveMemberUseCase(appComponent.memberRepositoryProvider.get() as DefaultMemberRepository))
        },
        // the store list (the stores near the device's location and the favourite store by GraphQL)
        store.detail.IxreViaViewModel::class.java to Provider {
            // stores is wrapped both as StoresRepositoryProvider and as StoresRepositoryHolder.
            val stores = appComponent.storesRepositoryProvider.get()
            // Whether location is enabled and the location state are observed through two separate
            // use cases, each over the application.
            store.detail.IxreViaViewModel(
                app.receiver.StoresRepositoryProvider(stores), StoresRepositoryHolder(stores),
                app.receiver.ObserveLocationEnabledUseCase(appComponent.application),
                app.receiver.ObserveLocationStateUseCase(app.location.LocationContext(appComponent.application)),
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the store search (the query geocoded, the stores near it by GraphQL; the recent queries)
        // the walking-route store list (stores.StoresFragment): the favourite and nearby stores
        nl.ah.appie.store.overview.StoresViewModel::class.java to Provider {
            // StoresRepository here is the storelist wrapper around the app's stores repository.
            // DialogPresenter takes the application.
            nl.ah.appie.store.overview.StoresViewModel(presentation.DialogPresenter(appComponent.application),
                storelist.StoresRepository(appComponent.storesRepositoryProvider.get()))
        },
        // the walking-route store search (nl.ah.appie.store.search.WalkingRouteSearchFragment)
        nl.ah.appie.store.search.StoreSearchViewModel::class.java to Provider {
            // Every dependency except the tracker is built here: the connection monitor, validity,
            // cache, query repository and resources, plus a store search over a geocoder and the
            // GraphQL client.
            nl.ah.appie.store.search.StoreSearchViewModel(
                tracking.SearchAnalytics(appComponent.analyticsTrackerProvider.get()),
                nl.ah.appie.util.network.ConnectionMonitor(appComponent.application), validity.DataValidity(),
                searchcache.SearchCache(), searchquery.StoreSearchQueryRepository(), resource.ResourceProvider(appComponent.application),
                app.receiver.SearchStoresUseCase(app.geocoding.GeocoderUtil(android.location.Geocoder(appComponent.application)),
                    appComponent.graphQLClientProvider.get()),
            )
        },
        store.detail.StoreSearchViewModel::class.java to Provider {
            // One RecentSearchRepository over kotlinx Json and the app preferences backs both
            // SearchHistoryReader and SearchHistoryAdder. recipeSearchDelegate builds the same
            // pairing.
            val recentSearches = RecentSearchRepository(Json, AppPreferences(appComponent.application))
            // SearchStoresUseCase is built as for the walking-route store search: a GeocoderUtil
            // over android.location.Geocoder, which uses the device's default locale, plus the
            // GraphQL client.
            store.detail.StoreSearchViewModel(
                app.receiver.SearchStoresUseCase(app.geocoding.GeocoderUtil(android.location.Geocoder(appComponent.application)),
                    appComponent.graphQLClientProvider.get()),
                SearchHistoryReader(recentSearches), SearchHistoryAdder(recentSearches), savedStateHandle,
                app.stores.AppContextHolder(appComponent.application), appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the favourite store screen (the favourite store by GraphQL, its distance from the
        // member's address by the geocoder)
        app.ixrevia.FavoriteStoreViewModel::class.java to Provider {
            // Geocoder(Context) uses the device's default locale. The stores repository reaches
            // the view model only through StoresRepositoryHolder.
            app.ixrevia.FavoriteStoreViewModel(
                StoresRepositoryHolder(appComponent.storesRepositoryProvider.get()),
                app.geocoding.GeocoderUtil(android.location.Geocoder(appComponent.application)),
                GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
            )
        },
        // the store detail screen loads the store and its favourite state by GraphQL
        StoreDetailViewModel::class.java to Provider {
            val graphQLClient = appComponent.graphQLClientProvider.get()
            // graphQLClient is shared by GraphQLClientHolder and SetFavoriteStoreUseCase.
            StoreDetailViewModel(
                StoresRepositoryHolder(appComponent.storesRepositoryProvider.get()), GraphQLClientHolder(graphQLClient),
                SetFavoriteStoreUseCase(graphQLClient), savedStateHandle, appComponent.analyticsTrackerProvider.get(),
            )
        },
        // the message center's list (read and marked through its repository)
        MessageCenterViewModel::class.java to Provider {
            val messageCenter = appComponent.messageCenterRepositoryProvider.get()
            // One message center repository is wrapped as both reader and owner. Impressions go to
            // appComponent's message impression tracker.
            MessageCenterViewModel(
                MessageCenterRepositoryReader(messageCenter),
                MessageCenterRepositoryOwner(messageCenter),
                appComponent.messageImpressionTrackerProvider.get(),
                appComponent.analyticsTrackerProvider.get(),
            )
        },
        // a recipe's favourite groups sheet over the app's cookbook repository
        LordaZaRecipesViewModel::class.java to Provider {
            val cookbook = appComponent.cookbookRepositoryProvider.get()
            // Category creation, the groups lookup, the removal from all categories and the update
            // all wrap one cookbook repository.
            LordaZaRecipesViewModel(
                CreateRecipeCategoryUseCase(cookbook), appComponent.analyticsTrackerProvider.get(),
                GetFavoriteRecipeGroupsUseCase(cookbook), GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                RemoveRecipeFromAllCategoriesUseCase(cookbook), UpdateRecipeWithCategoriesUseCase(cookbook), savedStateHandle,
            )
        },
        // the digital receipts list (the receipt API through the app's
        // Retrofit, the receipts' saved PDFs in the app's cache; the swipe tutorial and celebration flags in the app's preferences)
        WelveNiaListViewModel::class.java to Provider {
            // receiptApi() builds a new Retrofit and ReceiptApi here. The data holder wraps the
            // remote source, and the saver and the repository provider both wrap that one holder.
            val receipts = WelveNiaDataHolder(RemoteDigitalReceiptsDataSource(receiptApi(), appComponent.application))
            // One PreferencesStore over the app preferences is shared by all four receipt
            // preference wrappers and by ReceiptRegionContext.
            val receiptPrefs = prefs.PreferencesStore(AppPreferences(appComponent.application))
            // ReceiptRegionContext also needs the region repository and a member lookup, next to
            // the shared preferences store.
            WelveNiaListViewModel(
                WelveNiaSaver(receipts), AnalyticsHolder(appComponent.analyticsTrackerProvider.get()), WelveNiaRepositoryProvider(receipts),
                ReceiptPreferencesProvider(receiptPrefs), ReceiptPreferencesStore(receiptPrefs),
                ReceiptRegionContext(appComponent.regionRepository(), GetMemberUseCase(appComponent.memberRepositoryProvider.get()), receiptPrefs),
                ReceiptPreferencesHolder(receiptPrefs),
            )
        },
        // the digital receipt detail (the receipt by the receipt API, its PDF from the
        // shown receipt's image in the app's cache)
        nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel::class.java to Provider {
            // The detail screen builds its own receiptApi() and data holder, separate from the
            // list's.
            val receipts = WelveNiaDataHolder(RemoteDigitalReceiptsDataSource(receiptApi(), appComponent.application))
            // The one data holder is shared by WelveNiaSaver and WelveNiaRepositoryHolder.
            // ReceiptPdfRenderer takes the application.
            nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel(
                WelveNiaSaver(receipts), AnalyticsHolder(appComponent.analyticsTrackerProvider.get()), welvenia.WelveNiaRepositoryHolder(receipts),
                welvenia.ReceiptPdfRenderer(appComponent.application), GetMemberUseCase(appComponent.memberRepositoryProvider.get()), savedStateHandle,
            )
        },
        // the order detail screen (its order with track and trace, the
        // invoice download, the cancellation of a submitted order)
        OrderDetailViewModel::class.java to Provider {
            // orderRepository goes to GetOrderDetailsUseCase and also directly to the view model.
            val orderRepository = appComponent.orderRepositoryProvider.get()
            // CancelOrderRepository combines the member lookup, the order API client, the order
            // mode helper and the GraphQL orders source. createOrderTrackingMapper() builds a new
            // rows mapper for this view model.
            OrderDetailViewModel(
                savedStateHandle, GetOrderDetailsUseCase(orderRepository, appComponent.pageSource()), orderRepository,
                CancelOrderDependencies(CancelOrderRepository(GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                    appComponent.orderApiClientProvider.get(), appComponent.orderModeHelperProvider.get(),
                    GraphQlOrdersDatasource(appComponent.graphQLClientProvider.get()))),
                ConnectionMonitor(appComponent.application),
                // the rows of the order (track and trace, actions, products)
                createOrderTrackingMapper(),
            )
        },
        // the orders overview (the member's open and closed orders, the
        // order mode's order, the premium banner's dismissals in the last-seen preferences)
        OrdersOverviewViewModel::class.java to Provider {
            val memberRepository = appComponent.memberRepositoryProvider.get()
            // promotions is shared by SavePremiumPromotionBannerDismissedUseCase and
            // ShouldShowPremiumPromotionBannerUseCase, so the save and the check use one
            // repository over LastSeenPrefs.
            val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(appComponent.application)))
            // GetMemberUseCase is built twice here over the same repository. PerformanceTracker
            // gets DynatraceActions without a constructor call, so that is an object.
            OrdersOverviewViewModel(
                ConnectionMonitor(appComponent.application), appComponent.dataValidityProvider.get(),
                appComponent.analyticsTrackerProvider.get(), MemberSessionHolder(memberRepository),
                GetOrdersUseCase(appComponent.orderRepositoryProvider.get()), ObserveMemberUseCase(memberRepository),
                appComponent.orderModeHelperProvider.get(), PerformanceTracker(DynatraceActions),
                SavePremiumPromotionBannerDismissedUseCase(promotions),
                ShouldShowPremiumPromotionBannerUseCase(GetMemberUseCase(memberRepository), promotions,
                    FeatureRegionMap(appComponent.regionRepository())),
                OrdersMaker(), OrdersEmptyStateMaker(GetMemberUseCase(memberRepository)),
            )
        },
        // the premium promo page (trial or normal offer), its
        // screen view named after the screen that opened it
        PremiumPromoViewModel::class.java to Provider {
            // PremiumAnalyticsManager is the only dependency given the saved state handle.
            PremiumPromoViewModel(
                PremiumAnalyticsManager(appComponent.analyticsTrackerProvider.get(), savedStateHandle),
                IsSubscriptionAvailableHolder(IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(
                    SubscriptionsRepositoryImpl(appComponent.graphQLClientProvider.get())))),
                IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
                GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
            )
        },
        // the bonus group screen (its filters experiment's visit,
        // swipe to favourite over the member's login state)
        AlvoVanViewModel::class.java to Provider {
            val memberRepository = appComponent.memberRepositoryProvider.get()
            // retrofitProvider.get() is called once per API, and both APIs go into
            // DefaultAlvoVanRepository. prilaNixRepositoryProvider.get() is likewise read twice,
            // for the visit counter and for the variation-group check.
            AlvoVanViewModel(
                CountCampaignVisitUseCaseImpl(appComponent.prilaNixRepositoryProvider.get()),
                DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(memberRepository), IsMemberLoggedInUseCase(memberRepository)),
                // the group's offers, its header mapper, the product cards
                AlvoVanUseCase(DefaultAlvoVanRepository(appComponent.retrofitProvider.get().create(BonusApi::class.java),
                    appComponent.retrofitProvider.get().create(PromotionApi::class.java))),
                IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get()),
                AlvoVanHeaderHolder(AlvoVanMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), TieredDiscountParser())),
                createAdaptiveProductCardViewDataFactory(),
                savedStateHandle,
            )
        },
        // the Bonus tab's overview, the bonus folder, the personal offers step
        bonus.overview.TalmeVioViewModel::class.java to Provider { createTalmeVioViewModel() },
        bonus4.BonusViewModel::class.java to Provider { createBonusViewModel() },
        app.bonus.category.BonusCategoryViewModel::class.java to Provider { createBonusCategoryViewModel() } /* a bonus category page */,
        app.ui.hilt.OnboardingEnablePersonalOffersViewModel::class.java to Provider {
            // The view model takes the raw member repository, with no use case in between.
            app.ui.hilt.OnboardingEnablePersonalOffersViewModel(appComponent.memberRepositoryProvider.get())
        },
        // the member error fixer (checks the member fetched anew)
        // the celebration overlay
        app.spotlight.SpotlightViewModel::class.java to Provider {
            // Only the saved state and the tracker are passed.
            app.spotlight.SpotlightViewModel(savedStateHandle, appComponent.analyticsTrackerProvider.get())
        },
        MemberErrorFixerViewModel::class.java to Provider {
            // MemberSessionHolder is the view model's only dependency.
            MemberErrorFixerViewModel(MemberSessionHolder(appComponent.memberRepositoryProvider.get()))
        },
        // the order menu sheet (change order moment), tracked for the
        // screen that opened it
        GarleTroOrderMenuViewModel::class.java to Provider {
            // The view data maker has no dependencies. OrderScreenTracker wraps the app tracker.
            GarleTroOrderMenuViewModel(GarleTroOrderMenuViewDataMaker(),
                OrderScreenTracker(appComponent.analyticsTrackerProvider.get()), savedStateHandle)
        },
        // the shopping intent modal (the selector's control group)
        ShoppingPositionViewModel::class.java to Provider {
            val garleTroHolder = appComponent.garleTroStateHolderProvider.get()
            // The holder is read once so GarleTroReader and GarleTroUpdater wrap the same object,
            // as in GarleTroViewModel.
            ShoppingPositionViewModel(OrderScreenTracker(appComponent.analyticsTrackerProvider.get()),
                GarleTroReader(garleTroHolder), PositionMapper(), GarleTroUpdater(garleTroHolder))
        },
        // the region dialog (the shopper's order state words its logout warning)
        RegionSelectorViewModel::class.java to Provider {
            // The cast throws ClassCastException if the provider returns another implementation.
            val memberRepository = appComponent.memberRepositoryProvider.get() as DefaultMemberRepository
            // isOrderModeUseCase() builds a new check. ShoppingListSummary2 gets both list
            // holders, and LogOutUseCase is built over the cast repository.
            RegionSelectorViewModel(app.tracking4.EventTrackerHolder(appComponent.analyticsTrackerProvider.get()),
                isOrderModeUseCase(), GetMemberUseCase(memberRepository), appComponent.createGetRegionUseCase(),
                SetRegionUseCase(appComponent.regionRepository()),
                ShoppingListSummary2(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get()),
                LogOutUseCase(UploadAnalyticsEventsUseCase(appComponent.analyticsEventsRepositoryProvider.get()),
                    UploadInteractionEventsUseCase(appComponent.interactionEventsRepositoryProvider.get(),
                        appComponent.appInfoProvider.get()), memberRepository),
                appComponent.orderModeHelperProvider.get())
        },
        // the Flutter profile's host side (the member, region and premium
        // take-over badge it shows; the host screens its route requests open, over the app's profile route holder)
        ProfileFlutterViewModel::class.java to Provider {
            // The cast throws ClassCastException if the provider returns another implementation.
            val memberRepository = appComponent.memberRepositoryProvider.get() as DefaultMemberRepository
            // getMemberUseCase is shared by SynoVexNavigator, the view model and the premium
            // take-over check.
            val getMemberUseCase = GetMemberUseCase(memberRepository)
            // getSsoWebFlowUrlUseCase is shared by SynoVexNavigator and the view model.
            val getSsoWebFlowUrlUseCase = GetSsoWebFlowUrlUseCase(appComponent.oAuthServiceProvider.get(),
                GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get()))
            // subscriptions backs both GetMemberHasHadPremiumBeforeUseCase and the
            // available-subscriptions lookup.
            val subscriptions = SubscriptionsRepositoryImpl(appComponent.graphQLClientProvider.get())
            // regionRepository() is called twice here. The profile navigation event holder comes
            // from appComponent and is not built here.
            ProfileFlutterViewModel(
                SynoVexNavigator(getMemberUseCase, getSsoWebFlowUrlUseCase), getMemberUseCase,
                LogOutUseCase(UploadAnalyticsEventsUseCase(appComponent.analyticsEventsRepositoryProvider.get()),
                    UploadInteractionEventsUseCase(appComponent.interactionEventsRepositoryProvider.get(),
                        appComponent.appInfoProvider.get()), memberRepository),
                getSsoWebFlowUrlUseCase, ObserveMemberUseCase(memberRepository),
                PartnerUriProvider(appComponent.oAuthServiceProvider.get(), GetWebFlowUseCase(appComponent.webFlowRepositoryProvider.get())),
                MemberSessionHolder(memberRepository),
                ShouldShowPremiumOnboardingTakeOverUseCase(appComponent.featureFlagRepositoryProvider.get(), getMemberUseCase,
                    FeatureRegionMap(appComponent.regionRepository()), GetMemberHasHadPremiumBeforeUseCase(subscriptions),
                    IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(subscriptions))),
                appComponent.regionRepository(), savedStateHandle, appComponent.profileNavigationEventHolderProvider.get(),
            )
        },
        // the digital receipts' host (the member's card checked before the list opens)
        WelveNiaOverviewViewModel::class.java to Provider {
            // A member lookup is the view model's only dependency.
            WelveNiaOverviewViewModel(GetMemberUseCase(appComponent.memberRepositoryProvider.get()))
        },
        // the orders to merge the basket with (the list the check-in hands over)
        MergeOrderViewModel::class.java to Provider {
            // DateViewDataMapper is passed without a constructor call, so it is an object.
            MergeOrderViewModel(appComponent.analyticsTrackerProvider.get(), DateViewDataMapper, appComponent.orderModeHelperProvider.get(), savedStateHandle)
        },
        // the product bundle sheet (the bundle's products by id through the
        // product search API, added to the current list, tracked as a product list)
        ProductBundleViewModel::class.java to Provider {
            val eventTracker = appComponent.analyticsTrackerProvider.get()
            // eventTracker is passed to the view model and into BrameFenTracker, whose params
            // factory builds a new current-list use case. ShoppingListSummary2 gets both list
            // holders.
            ProductBundleViewModel(
                GetProductsByIdUseCase(DefaultProductRepository(appComponent.retrofitProvider.get().create(ProductSearchApi::class.java),
                    appComponent.graphQLClientProvider.get())),
                ShoppingListSummary2(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get()),
                eventTracker,
                BrameFenTracker(eventTracker, BrameFenEventParamsFactory(
                    createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
                    ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
                ), appComponent.productImpressionTrackerProvider.get()),
                createResponsiveProductCardViewDataMapper(),
                savedStateHandle,
            )
        },
        // the savings-campaign opt-in dialog (the member's opt-in status, the
        // DIGITAL_SAVINGS membership turned on, the action model the dialog's arguments hold)
        FenvoVanOptInViewModel::class.java to Provider {
            val memberRepository = appComponent.memberRepositoryProvider.get()
            // One member repository backs the access delegate's add and remove use cases,
            // FetchMemberUseCase and the opt-in state observer.
            FenvoVanOptInViewModel(
                DefaultFenvoVanAccessDelegate(AddMembershipUseCase(memberRepository), RemoveMembershipUseCase(memberRepository)),
                appComponent.analyticsTrackerProvider.get(),
                FetchMemberUseCase(memberRepository),
                HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())),
                ObserveFenvoVanOptInStateUseCase(ObserveMemberUseCase(memberRepository)),
                savedStateHandle,
            )
        },
        // the bubble stories (the cooking bubbles of the delivery date in the order
        // passed in, with the viewed flags the bubbles storage keeps)
        bubbles.BubblesViewModel::class.java to Provider {
            // bubblesStorage is shared by ObserveBubblesUseCase and BubblesHolder.
            val bubblesStorage = appComponent.bubblesStorageProvider.get()
            bubbles.BubblesViewModel(
                app.recipes.usecase.ObserveBubblesUseCase(bubblesStorage, appComponent.orderModeHelperProvider.get()),
                appComponent.analyticsTrackerProvider.get(),
                savedStateHandle,
                app.recipes.usecase.BubblesHolder(bubblesStorage),
                IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
            )
        },
        // a recipe ingredient's alternatives (its sections as title and product rows,
        // the product cards from the responsive card mapper, tracked as a product list)
        app.cooking.AlternativeIngredientViewModel::class.java to Provider {
            val eventTracker = appComponent.analyticsTrackerProvider.get()
            // This is the same tracking chain as the product bundle sheet: one event tracker,
            // passed bare and inside BrameFenTracker, plus a fresh responsive card mapper.
            app.cooking.AlternativeIngredientViewModel(
                savedStateHandle,
                eventTracker,
                BrameFenTracker(eventTracker, BrameFenEventParamsFactory(
                    createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
                    ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
                ), appComponent.productImpressionTrackerProvider.get()),
                createResponsiveProductCardViewDataMapper(),
            )
        },
        // the delivery-bundle and premium sales screens' view models (each refreshes the member
        // after a page's OK result)
        app.selnonia.SynoVexSalesViewModel::class.java to Provider {
            // Both sales view models, this one and SelnoNiaViewModel, take only a
            // MemberSessionHolder over the member repository.
            app.selnonia.SynoVexSalesViewModel(MemberSessionHolder(appComponent.memberRepositoryProvider.get()))
        },
        app.selnonia.SelnoNiaViewModel::class.java to Provider {
            app.selnonia.SelnoNiaViewModel(MemberSessionHolder(appComponent.memberRepositoryProvider.get()))
        },
        // the Products tab's taxonomy overview
        TaxonomyOverviewViewModel::class.java to Provider { createTaxonomyOverviewViewModel() },
        // a shelf's sub-taxonomy (ProductsViewModels.kt)
        app.fenvotia.presentation.ProductSubTaxonomyViewModel::class.java to Provider { createProductSubTaxonomyViewModel() },
        app.fenvotia.presentation.TaxonomyProductListViewModel::class.java to Provider { createTaxonomyProductListViewModel() },
        pbo.presentation.PboViewModel::class.java to Provider { createPboViewModel() },
        app.brand.ProductBrandViewModel::class.java to Provider { createProductBrandViewModel() },
        // the recipe's ingredients sheet (app/di2/IngredientsViewModels.kt)
        teltelio.TelteLioViewModel::class.java to Provider { createTelteLioViewModel() },
        // the product search (ProductsViewModels.kt)
        app.productsearch3.ProductSearchViewModel::class.java to Provider { createProductSearchViewModel() },
        // a flex page's rich content page (app/di2/RichContentViewModels.kt)
        app.zalbebex.richcontent.RichContentViewModel::class.java to Provider { createRichContentViewModel() },
        // the Compose product page (app/di2/ProductDetailViewModels.kt)
        productdetails.presentation.ProductDetailsViewModelV2::class.java to Provider { createProductDetailsViewModel() },
        nl.ah.appie.feature.pdp.presentation.ProductDetailViewModel::class.java to Provider { createProductDetailViewModel() },
        // the flex page (app/di2/FlexPageViewModels.kt)
        app.rensatia.ZalbeBexViewModel::class.java to Provider { createZalbeBexViewModel() },
        // the cooking tab's Recipes page (app/di2/CookingOverviewViewModels.kt)
        app.cooking.overview.CookingOverviewViewModel::class.java to Provider { createCookingOverviewViewModel() },
        // the cooking tab's cookbook page (app/di2/CookingOverviewViewModels.kt)
        app.cookbook.overview.CookbookOverviewViewModel::class.java to Provider { createCookbookOverviewViewModel() },
        // the favourite product groups sheet (app/di2/FavoritesViewModels.kt)
        app.checkout.viewmodel.LordaZaProductViewModel::class.java to Provider { createLordaZaProductViewModel() },
        // the customer service web screen (its activity is still out)
        nl.ah.appie.customerservice.webview.ui.CustomerServiceWebViewModel::class.java to Provider { createCustomerServiceWebViewModel() },
        // the lifestyle check (refreshes the member after the loyalty page's OK result)
        lifestyle.LifestyleCheckFlutterViewModel::class.java to Provider {
            // As with the sales view models, only a MemberSessionHolder is passed.
            lifestyle.LifestyleCheckFlutterViewModel(MemberSessionHolder(appComponent.memberRepositoryProvider.get()))
        },
        // the unavailable products' step (app/di2/AtpViewModels.kt)
        torteto.AtpViewModel::class.java to Provider { createAtpViewModel() },
        // a product's alternatives (app/di2/AlternativeProductsViewModels.kt)
        app.belbetor.params.ChooseAlternativeProductViewModel::class.java to Provider { createChooseAlternativeProductViewModel() },
        // the step-by-step cooking screen, its steps from the recipe detail repository
        app.cooking.activity.RecipeStepByStepViewModel::class.java to Provider {
            val application = appComponent.application
            // The steps come through GetRecipeTextUseCase from a new RecipeDetailRepository built
            // as for RecipeDetailViewModel.
            app.cooking.activity.RecipeStepByStepViewModel(
                app.recipes.usecase.GetRecipeTextUseCase(RecipeDetailRepository(application, appComponent.graphQLClientProvider.get(),
                    appComponent.retrofitProvider.get().create(RecipeIngredientApi::class.java),
                    OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)))),
                appComponent.analyticsTrackerProvider.get(), savedStateHandle)
        },
        // the favourite lists overview (app/di2/FavoritesViewModels.kt)
        app.favorites.overview.FavoriteOverviewViewModel::class.java to Provider { createFavoriteOverviewViewModel() },
        // the wallet landing (wallet/WalletFragment) over its five cards (app/di2/WalletViewModels.kt)
        app.hilt3.WalletLandingViewModel::class.java to Provider { createWalletLandingViewModel() },
        // a wallet gift card, deleted through the gift card repository (app/di2/WalletViewModels.kt), and
        // the gift card onboarding's steps
        giftcard.npl.NplCardViewModel::class.java to Provider { createNplCardViewModel() },
        giftcard.npl.OnboardingCardsViewModel::class.java to Provider { giftcard.npl.OnboardingCardsViewModel(appComponent.analyticsTrackerProvider.get()) },
        // the member's connected debit cards (cards/CardsOverviewFragment), the alias, settings and delete sheets (app/di2/CardsViewModels.kt)
        app.cards.connected.ConnectedCardsViewModel::class.java to Provider { createConnectedCardsViewModel() },
        app.cards.connected.UpdateCardAliasViewModel::class.java to Provider { createUpdateCardAliasViewModel() },
        app.cards.connected.CardSettingsViewModel::class.java to Provider { createCardSettingsViewModel() },
        app.cards.connected.DeleteCardViewModel::class.java to Provider { createDeleteCardViewModel() },
        // the B2B cards sheet, the card issuer selection and the enrollment's bank wait (app/di2/CardsViewModels.kt)
        app.cards.connected.B2BCardsViewModel::class.java to Provider { createB2BCardsViewModel() },
        app.hilt.fragments2.CardIssuersSelectionViewModel::class.java to Provider { createCardIssuersSelectionViewModel() },
        app.enrollment.EnrollmentViewModel::class.java to Provider { createPullEnrollmentViewModel() },
        // the debit card enrollment's result and push confirmation (app/debitcard/enrollment/EnrollmentFragment, solnoto/SolnoToFragment)
        app.debitcard.enrollment.EnrollmentViewModel::class.java to Provider { createDctEnrollmentViewModel() },
        solnoto.SolnoToViewModel::class.java to Provider { createPushConfirmationViewModel() },
        // a favourite list's detail (app/di2/FavoritesViewModels.kt)
        favorites.list.FavoriteListViewModel::class.java to Provider { createFavoriteListViewModel() },
        // the stamp transfer sheet (request and gift links of a program)
        app.hilt.fragment.TransferStampsViewModel::class.java to Provider { createTransferStampsViewModel() },
        // the purchase stamps overview
        app.evlenia.overview.DorviRelOverviewViewModel::class.java to Provider { createDorviRelOverviewViewModel() },
        // the purchase stamps transactions (app.compose.screen.DorviRelFragment)
        app.compose.screen.DorviRelTransactionsViewModel::class.java to Provider { createDorviRelTransactionsViewModel() },
        // a stamp program's transactions (app.hilt.fragments.StampTransactionsFragment), paged from
        // GraphQL loyaltyPointsTransactions over the app's FirDataSource (app.product2.ProductRepository)
        app.hilt.fragments.StampTransactionsViewModel::class.java to Provider {
            // The pager is built over a new ProductRepository on the GraphQL client.
            app.hilt.fragments.StampTransactionsViewModel(app.stamps3.StampTransactionPager(
                app.product2.ProductRepository(appComponent.graphQLClientProvider.get())), savedStateHandle)
        },
        // the received stamps gift (route stampGifting)
        app.gartatec.StampsReceivingViewModel::class.java to Provider { createStampsReceivingViewModel() },
        // a stamp request's transfer (route gartaTec; "gartaTecModel" in the saved state): the
        // request's check and transfer, the program and balance over the app's FirDataSource, after the savings opt-in
        app.gifting.optin.RequestedStampsTransferViewModel::class.java to Provider {
            // stamps is shared by the validate and transfer use cases and by the opt-in action use
            // case.
            val stamps = app.product2.ProductRepository(appComponent.graphQLClientProvider.get())
            app.gifting.optin.RequestedStampsTransferViewModel(savedStateHandle,
                app.stamp.gifting.ValidateRequestedStampsUseCase(stamps), app.stamp.gifting.GartaTecRequestTransferUseCase(stamps),
                stamp.gifting.events.EventTrackerHolder(appComponent.analyticsTrackerProvider.get()),
                digital.optin.campaign.ObserveFenvoVanOptInActionUseCase(ObserveFenvoVanOptInStateUseCase(
                    app.member.holder.ObserveMemberUseCase(appComponent.memberRepositoryProvider.get())), stamps))
        },
        // the delivery slot selector (calendar/DateSelectionFragment; app/di2/SlotViewModels.kt)
        slot.selector.SlotViewModel::class.java to Provider { createSlotViewModel() },
        // the one-time address change for Belgium and the Netherlands (app/di2/AddressViewModels.kt)
        address.change.AddressChangeBelgiumViewModel::class.java to Provider { createAddressChangeBelgiumViewModel() },
        address.change.AddressLookupViewModel::class.java to Provider { createAddressLookupViewModel() },
        // the loyalty campaign screen (route velsaRioCampaign)
        velsario.VelsaRioCampaignDetailsViewModel::class.java to Provider { createVelsaRioCampaignDetailsViewModel() },
        // the campaign's stamps overview (the campaign screen's Overview action)
        app.velsario.overview.VelsaRioCampaignOverviewViewModel::class.java to Provider {
            // IsMemberActiveUseCase wraps GetMemberUseCase. LoyaltyStampsViewModel below gets the
            // same three dependencies.
            app.velsario.overview.VelsaRioCampaignOverviewViewModel(
                app.member.holder.IsMemberActiveUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
                appComponent.analyticsTrackerProvider.get(), savedStateHandle)
        },
        // a campaign product's details (app.common.VelsaRioProductDetailsFragment; its three arguments as the saved state)
        app.common.LoyaltyStampsViewModel::class.java to Provider {
            app.common.LoyaltyStampsViewModel(
                app.member.holder.IsMemberActiveUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
                appComponent.analyticsTrackerProvider.get(), savedStateHandle)
        },
        // the purchase stamps redeem code (purchase/stamps/redeem/RedeemFragment)
        purchase.stamps.redeem.DorviRelRedeemViewModel::class.java to Provider { createDorviRelRedeemViewModel() },
        // the loyalty campaign's product overview (app.ui.compose.ComposeFragment; the program with its balance as the saved state)
        app.dorvirel.redeem.LegacyDorviRelRedeemCodeViewModel::class.java to Provider { createLegacyDorviRelRedeemCodeViewModel() },
        nl.ah.appie.quatetec.presentation.add.card.AddFendaTiaCardViewModel::class.java to Provider {
            // tracker is read once and handed to both wrappers below.
            val tracker = appComponent.analyticsTrackerProvider.get()
            nl.ah.appie.quatetec.presentation.add.card.AddFendaTiaCardViewModel(dc.EventBus(tracker), y4.Analytics(tracker), gm.NumberRules(9))
        },
        app.ui.compose.ComposeViewModel::class.java to Provider {
            // AnalyticsManager takes the legacy member repository from appComponent, while
            // IsMemberActiveUseCase reads the current member repository.
            app.ui.compose.ComposeViewModel(
                analytics.AnalyticsManager(appComponent.analyticsTrackerProvider.get(), appComponent.legacyMemberRepositoryProvider.get()),
                app.member.holder.IsMemberActiveUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get())), savedStateHandle)
        },
        // the pickup point selection (pickup.map.PupTabsFragment; app/di2/PupViewModels.kt)
        pickup.map.PupSelectionViewModel::class.java to Provider { createPupSelectionViewModel() },
        // the pickup point details (nl.ah.appie.pick.up.point.PupDetailsActivity; its
        // "extra_pup_id" from the saved state), over the GraphQL client's pickup points and the app's data validity
        pickup.map.PupDetailsViewModel::class.java to Provider {
            // The details use case reads a new DefaultPupRepository over the GraphQL client, as
            // the pickup selection does.
            pickup.map.PupDetailsViewModel(appComponent.dataValidityProvider.get(),
                checkin.domain.usecase.GetPupDetailsUseCase(
                    checkin.repository.DefaultPupRepository(appComponent.graphQLClientProvider.get())),
                savedStateHandle)
        },
        // the check-in flow (nl.ah.appie.checkin.CheckInActivity) and its newsletter form (app/di2/CheckInViewModels.kt)
        app.checkin.listeners.CheckInViewModel::class.java to Provider { createCheckInViewModel() },
        app.consent4.DeliveryAvailabilityNotificationViewModel::class.java to Provider { createDeliveryAvailabilityNotificationViewModel() },
        // the delivery method sheet (app.hilt.fragment4.RenbenorMethodsFragment), over the check-in flow's renbenor methods
        app.hilt.fragment4.RenbenorViewModel::class.java to Provider {
            // methods is shared by the available, active and set-active use cases, so all three
            // work on one holder.
            val methods = appComponent.renbenorMethodsHolderProvider.get()
            app.hilt.fragment4.RenbenorViewModel(appComponent.analyticsTrackerProvider.get(),
                app.checkin.listeners.CheckInNavigator(checkin.domain.usecase.InitAddressUseCase(appComponent.deliveryTargetProvider.get())),
                checkin.domain.usecase.GetAvailableRenbenorMethodsUseCase(methods), checkin.domain.usecase.GetActiveRenbenorMethodUseCase(methods),
                checkin.domain.usecase.SetActiveRenbenorMethodByTypeUseCase(methods), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()))
        },
        // the scratch-card campaign's details (app/di2/ScratchViewModels.kt)
        belvatra.BelvaTraDetailsViewModel::class.java to Provider { createBelvaTraDetailsViewModel() },
        Xr.ScratchedOfferSegmentViewModel::class.java to Provider { createScratchedOfferSegmentViewModel() },
        // the digital scratch card dialog (app/di2/ScratchViewModels.kt)
        app.belvatra.card.DigitalScratchCardViewModel::class.java to Provider { createDigitalScratchCardViewModel() },
        // the delivery bundle's settings (app/ui/fragment/SynoVexSettingsFragment): the bundle's
        // status over the GraphQL client, the member's premium, B2B and purchase eligibility, the hide-price flag
        app.ui.fragment.SynoVexSettingsViewModel::class.java to Provider {
            val members = appComponent.memberRepositoryProvider.get()
            // members feeds IsMemberB2BUseCase twice (inside SynoVexLoader and on its own), plus
            // PremiumAvailabilityChecker and MemberSessionHolder.
            app.ui.fragment.SynoVexSettingsViewModel(app.analytics12.AnalyticsHolder(appComponent.analyticsTrackerProvider.get()),
                delivery2.SynoVexLoader(app.graphql5.SynoVexRepository(appComponent.graphQLClientProvider.get()),
                    app.member.holder.IsMemberB2BUseCase(members)),
                app.member.holder.IsMemberActiveUseCase(GetMemberUseCase(members)), app.member.holder.IsMemberB2BUseCase(members),
                app.premium.domain.PremiumAvailabilityChecker(members, FeatureRegionMap(appComponent.regionRepository())),
                MemberSessionHolder(members),
                app.ui.fragment.ShouldHideSynoVexExtensionPriceUseCase(appComponent.featureFlagRepositoryProvider.get()))
        },
        // the debit card enrollment (DebitCardTokenizationEnrollmentActivity), over the region's features
        debitcard.enrollment.base.EnrollmentViewModel::class.java to Provider {
            // Only the region feature map and the saved state come from outside. Placeholder is
            // built with no arguments.
            debitcard.enrollment.base.EnrollmentViewModel(app.region.FeatureRegionMap(appComponent.regionRepository()),
                network.client.Placeholder(), savedStateHandle)
        },
        // the AH To Go checks (nl.ah.appie.togo.presentation.ToGoPreliminaryChecksActivity): region, member, opt-in
        nl.ah.appie.togo.presentation.ToGoPreliminaryChecksViewModel::class.java to Provider {
            // memberRepositoryProvider.get() is called twice here. The opt-in action use case gets
            // a new ProductRepository over the GraphQL client.
            nl.ah.appie.togo.presentation.ToGoPreliminaryChecksViewModel(GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
                IsDutchRegionUseCase(appComponent.regionRepository()), digital.optin.campaign.ObserveFenvoVanOptInActionUseCase(
                    ObserveFenvoVanOptInStateUseCase(app.member.holder.ObserveMemberUseCase(appComponent.memberRepositoryProvider.get())),
                    app.product2.ProductRepository(appComponent.graphQLClientProvider.get())))
        },
        // the points card's checks (nl.ah.appie.quatetec.preliminary.checks.QuateTecPreliminaryChecksActivity)
        app.quatetec.preliminary.PreliminaryChecksViewModel::class.java to Provider {
            // A member lookup is the only dependency.
            app.quatetec.preliminary.PreliminaryChecksViewModel(GetMemberUseCase(appComponent.memberRepositoryProvider.get()))
        },
        // the app onboarding's host (nl/ah/appie/profile/onboarding/OnboardingActivity) and
        // the loyalty card onboarding's (nl/ah/appie/profile/seldenex/SeldeNexOnboardingActivity, its intent's showLoginButton)
        app.onboarding.OnboardingViewModel::class.java to Provider {
            // This and LoginButtonViewModel each get their own PreferencesHolder over a new
            // AppPreferences.
            app.onboarding.OnboardingViewModel(app.privacy.injection.PreferencesHolder(AppPreferences(appComponent.application)))
        },
        account.login.LoginButtonViewModel::class.java to Provider {
            account.login.LoginButtonViewModel(savedStateHandle, app.privacy.injection.PreferencesHolder(AppPreferences(appComponent.application)))
        },
        // the push notification settings (notificationsettings/PushNotificationSettingsFragment):
        // the member's communication consents over the GraphQL API, the region's flags
        notificationsettings.PushNotificationSettingsViewModel::class.java to Provider {
            val consents = app.notifications.data.NotificationPreferenceGraphQlApi(appComponent.graphQLClientProvider.get())
            // consents is shared by the consent reader, store and writer. NotificationFeatureGate
            // combines the feature flag check with the region repository.
            notificationsettings.PushNotificationSettingsViewModel(app.notifications.consent.CommunicationConsentReader(consents),
                app.notifications.consent.CommunicationConsentStore(consents), app.notifications.consent.CommunicationConsentWriter(consents),
                GetMemberUseCase(appComponent.memberRepositoryProvider.get()), app.notifications.consent.NotificationFeatureGate(
                    IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()), appComponent.regionRepository()))
        },
    )

    /**
     * the stamp transfer sheet: the program's request and gift links over the app's
     * GraphQL client (app.product2.ProductRepository, the app's FirDataSource), the app's tracker.
     */
    internal fun createTransferStampsViewModel(): app.hilt.fragment.TransferStampsViewModel {
        // links is wrapped both as StampsRepositoryHolder and as StampsRepositoryOwner, so both
        // wrap one repository.
        val links = app.product2.ProductRepository(appComponent.graphQLClientProvider.get())
        return app.hilt.fragment.TransferStampsViewModel(app.stamps2.StampsRepositoryHolder(links),
            app.stamps2.StampsRepositoryOwner(links), stamps.StampEventReporter(appComponent.analyticsTrackerProvider.get()),
            savedStateHandle)
    }

    /**
     * the received stamps gift: the link's transfer, the program and the member's
     * balance over the app's GraphQL client (app.product2.ProductRepository), after the member's opt-in to the
     * savings campaigns.
     */
    internal fun createStampsReceivingViewModel(): app.gartatec.StampsReceivingViewModel {
        val members = appComponent.memberRepositoryProvider.get()
        // stamps is shared by ReceiveGiftedStampsUseCase and the opt-in action use case.
        val stamps = app.product2.ProductRepository(appComponent.graphQLClientProvider.get())
        return app.gartatec.StampsReceivingViewModel(
            savedStateHandle,
            minetor.ReceiveGiftedStampsUseCase(stamps),
            app.tracking2.EventTrackerHolder(appComponent.analyticsTrackerProvider.get()),
            digital.optin.campaign.ObserveFenvoVanOptInActionUseCase(
                ObserveFenvoVanOptInStateUseCase(app.member.holder.ObserveMemberUseCase(members)), stamps),
        )
    }

    /**
     * the purchase stamps overview: balance and saving goal (GraphQL), the first page of
     * transactions, the member's stamps memberships, the premium promotion banner (last-seen preferences) and the
     * tooltips' shown flags (user settings).
     */
    /**
     * the purchase stamps redeem code: the member's TOTP secret (the app's secret
     * repository, checked and fetched over GraphQL), the bonus card number, and the server time the startup task syncs.
     */
    internal fun createDorviRelRedeemViewModel(): purchase.stamps.redeem.DorviRelRedeemViewModel {
        val members = appComponent.memberRepositoryProvider.get()
        // secrets feeds SecretRepositoryHolder and GetDorviRelSecretUseCase. Its
        // dorviRelAuthenticator property is read once, when the view model is made.
        val secrets = appComponent.totpSecretRepositoryProvider.get()
        // GetMemberUseCase is built twice over members, for the secret use case and for the active
        // check. timeSyncRepository is read from appComponent as a property, not through a
        // provider.
        return purchase.stamps.redeem.DorviRelRedeemViewModel(
            appComponent.analyticsTrackerProvider.get(),
            app.dorvirel.SecretRepositoryHolder(secrets),
            app.dorvirel.GetDorviRelSecretUseCase(GetMemberUseCase(members), secrets),
            app.member.holder.GetSeldeNexNumberUseCase(members),
            app.member.holder.IsMemberActiveUseCase(GetMemberUseCase(members)),
            secrets.dorviRelAuthenticator,
            appComponent.timeSyncRepository,
            ObserveMemberUseCase(members),
        )
    }

    /**
     * This uses the same secret wiring as createDorviRelRedeemViewModel, without the tracker, card
     * number and active check. The argument order differs: here the authenticator comes second.
     */
    internal fun createLegacyDorviRelRedeemCodeViewModel(): app.dorvirel.redeem.LegacyDorviRelRedeemCodeViewModel {
        val members = appComponent.memberRepositoryProvider.get()
        val secrets = appComponent.totpSecretRepositoryProvider.get()
        return app.dorvirel.redeem.LegacyDorviRelRedeemCodeViewModel(
            app.dorvirel.SecretRepositoryHolder(secrets),
            secrets.dorviRelAuthenticator,
            app.dorvirel.GetDorviRelSecretUseCase(GetMemberUseCase(members), secrets),
            appComponent.timeSyncRepository,
            ObserveMemberUseCase(members),
        )
    }

    internal fun createDorviRelOverviewViewModel(): app.evlenia.overview.DorviRelOverviewViewModel {
        val members = appComponent.memberRepositoryProvider.get()
        // graphQLClient goes into DorviRelRepository twice: bare and inside
        // tordelia.GraphQlHolder.
        val graphQLClient = appComponent.graphQLClientProvider.get()
        // preferences is one AppPreferences shared by the stamps repository, the promotion
        // repository and the tooltip repository.
        val preferences = AppPreferences(appComponent.application)
        val stamps = dorvirel.repository.DorviRelRepository(graphQLClient, tordelia.GraphQlHolder(graphQLClient),
            tordelia.PreferencesRepository(preferences))
        // goals is passed to GetDorviRelGoalUseCase and to GetDorviRelModelUseCase itself.
        val goals = appComponent.dorviRelGoalRepositoryProvider.get()
        val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(preferences))
        val tooltips = app.premium.data.PremiumTooltipRepository(app.prefs2.SettingsPrefs(preferences))
        // TransactionItemMapper gets Clock.systemDefaultZone(), so times use the device's default
        // time zone. GetMemberUseCase is built several times here, each over the same member
        // repository.
        return app.evlenia.overview.DorviRelOverviewViewModel(
            GetMemberUseCase(members),
            ObserveMemberUseCase(members),
            app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get()),
            app.dorvirel.MemberUseCaseHolder(GetMemberUseCase(members)),
            app.dorvirel.GetDorviRelModelUseCase(app.dorvirel.GetDorviRelBalanceUseCase(stamps),
                app.dorvirel.GetDorviRelGoalUseCase(IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()), goals),
                goals),
            app.dorvirel.GetDorviRelListUseCase(stamps),
            IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
            app.dorvirel.MemberRepositoryHolder(members),
            app.dorvirel.SavePremiumPromotionBannerDismissedUseCase(promotions),
            app.dorvirel.ShouldShowPremiumBoosterTooltipUseCase(tooltips),
            app.dorvirel.ShouldShowPremiumPromotionTooltipUseCase(tooltips),
            app.dorvirel.PremiumTooltipsFetcher(GetMemberUseCase(members), promotions, FeatureRegionMap(appComponent.regionRepository())),
            app.compose.screen.TransactionItemMapper(java.time.Clock.systemDefaultZone()),
            app.dorvirel.ToggleStampsAutoPurchaseUseCase(GetMemberUseCase(members), members),
            app.dorvirel.MemberUseCaseHolder2(GetMemberUseCase(members)),
            app.member.holder.IsLoggedOutUseCase(GetMemberUseCase(members)),
        )
    }

    /** the purchase stamps transactions, paged from GraphQL purchaseStampTransactions. */
    internal fun createDorviRelTransactionsViewModel(): app.compose.screen.DorviRelTransactionsViewModel {
        val graphQLClient = appComponent.graphQLClientProvider.get()
        // Built the same way as in createDorviRelOverviewViewModel, but as a separate instance
        // with its own AppPreferences.
        val stamps = dorvirel.repository.DorviRelRepository(graphQLClient, tordelia.GraphQlHolder(graphQLClient),
            tordelia.PreferencesRepository(AppPreferences(appComponent.application)))
        // The transactions screen reuses GetDorviRelListUseCase and a TransactionItemMapper with
        // the same system default clock as the overview.
        return app.compose.screen.DorviRelTransactionsViewModel(
            app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get()),
            app.dorvirel.GetDorviRelListUseCase(stamps),
            app.compose.screen.TransactionItemMapper(java.time.Clock.systemDefaultZone()),
        )
    }

    /**
     * the loyalty campaign screen: the program (GraphQL loyaltyProgram over
     * app.product2.ProductRepository, its loyalty program query) with the member's balance, the member, the premium
     * banner (last-seen preferences) and the tooltips' order (app preferences).
     */
    internal fun createVelsaRioCampaignDetailsViewModel(): velsario.VelsaRioCampaignDetailsViewModel {
        val members = appComponent.memberRepositoryProvider.get()
        val preferences = AppPreferences(appComponent.application)
        // loyalty is used both by the program adapter below and by GetLoyaltyBalanceUseCase, so
        // the program and the balance come from one repository.
        val loyalty = app.product2.ProductRepository(appComponent.graphQLClientProvider.get())
        // The anonymous StampsRepository passes getProgram's id and refresh flag to
        // loyalty.saveBatch and casts the result to CampaignDetails; any other result type throws
        // ClassCastException. createBelvaTraDetailsViewModel builds the same adapter.
        val programs = object : stamps.StampsRepository {
            override suspend fun getProgram(programId: Long, refresh: Boolean) =
                loyalty.saveBatch(programId, refresh) as app.loyalty.CampaignDetails
        }
        // promotions is shared by the premium banner's should-show check and StampsApiSource.
        val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(preferences))
        val eventTracker = appComponent.analyticsTrackerProvider.get()
        // HasRegionFeatureUseCase and the banner check each build their own FeatureRegionMap over
        // appComponent's region repository.
        return velsario.VelsaRioCampaignDetailsViewModel(
            optin.access.DefaultFenvoVanAccessDelegate(AddMembershipUseCase(members), RemoveMembershipUseCase(members)),
            eventTracker,
            app.stamps3.DigitalStampsSource(app.prefs.PreferencesHolder(preferences)),
            fenvovan.GetLoyaltyProgramWithBalanceUseCase(fenvovan.GetLoyaltyProgramUseCase(programs),
                fenvovan.GetLoyaltyBalanceUseCase(loyalty)),
            appComponent.createGetFederatedUrlUseCase(),
            HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())),
            GetMemberUseCase(members),
            ObserveMemberUseCase(members),
            velsario.premiumbanner.DefaultVelsaRioPremiumBannerDelegate(
                ShouldShowPremiumPromotionBannerUseCase(GetMemberUseCase(members), promotions,
                    FeatureRegionMap(appComponent.regionRepository())), eventTracker),
            app.stamps3.StampsApiSource(promotions),
            PerformanceTracker(DynatraceActions),
            savedStateHandle,
        )
    }

    /**
     * No view model in this component uses assisted injection, so the assisted map is empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * the customer service web page for the member (opened on the chat where the intent's
     * EXTRA_KEY_OPEN_CHAT says so), its appdata cookie, the routes its links open, and the chat's push popup
     * (dismissal kept in the app's preferences).
     */
    internal fun createCustomerServiceWebViewModel(): nl.ah.appie.customerservice.webview.ui.CustomerServiceWebViewModel {
        val members = appComponent.memberRepositoryProvider.get()
        // appPreferences() is read once from a new AppPreferences and shared by SessionPreferences
        // and ConsentPreferences.
        val preferences = AppPreferences(appComponent.application).appPreferences()
        // NotificationPermissionChecker gets the running API level, Build.VERSION.SDK_INT, as a
        // plain value.
        return nl.ah.appie.customerservice.webview.ui.CustomerServiceWebViewModel(
            app.notifications.NotificationPermissionChecker(appComponent.application, android.os.Build.VERSION.SDK_INT),
            app.member.holder.MemberStateHolder(members), GetMemberUseCase(members),
            app.customerservice.SessionPreferences(preferences), app.customerservice.ConsentPreferences(preferences),
            app.customerservice.UrlRouteResolver(),
            appComponent.ignoredNotificationsStateProvider.get(), appComponent.notificationCleanupManagerProvider.get(),
            IsMemberLoggedInUseCase(members), ObserveMemberUseCase(members),
            app.customerservice.DeviceAnalyticsParams(appComponent.prilaNixRepositoryProvider.get(), ClientInfoProvider.createClientInfo(), JsonMapper()),
            savedStateHandle,
        )
    }

    // the current list (the order list while there is one, else my list)
    // and the product card mappers over the lists' quantities and reservations
    fun createGetCurrentListUseCase() =
        GetCurrentListUseCase(appComponent.orderListHolderProvider.get(), appComponent.myListHolderProvider.get())

    /** The recipe search of the search screen and the cookbook overview: recipes by GraphQL (RecipesRepository), favourites
     * through the cookbook repository, CMS lanes by REST, recent searches in the app preferences. */
    private fun recipeSearchDelegate(): RecipeSearchDelegate {
        val application = appComponent.application
        // prilaNix holds the variation-group use case, used only by VariationGroupGateB.
        val prilaNix = IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get())
        // This uses the same database name and version as every other RecipesDatabaseHelper built
        // in this class.
        val recipes = RecipesRepository(AppPreferences(application), JsonMapper(),
            OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)),
            appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
        val members = appComponent.memberRepositoryProvider.get()
        // searchRecipes is shared by the favourite, new, viewed and plain searches in the
        // delegate.
        val searchRecipes = SearchRecipesUseCase(recipes)
        // recentSearches backs both the history reader and the history adder.
        val recentSearches = RecentSearchRepository(Json, AppPreferences(application))
        // Each call builds a whole new delegate, so the recipe search screen and the category
        // overview each get their own.
        return RecipeSearchDelegate(
            searchRecipes, SearchFavoriteRecipesUseCase(appComponent.cookbookRepositoryProvider.get(), searchRecipes),
            SearchNewRecipesUseCase(searchRecipes), GetRecipeViewedUseCase(recipes, searchRecipes),
            GetCmsRecipesUseCase(DefaultCookingRepository(appComponent.retrofitProvider.get().create(CustomLaneApi::class.java), appComponent.graphQLClientProvider.get())),
            GetRecipesUseCase(recipes), MemberGatedRecipesUseCase(recipes, GetMemberUseCase(members)),
            SearchHistoryReader(recentSearches), SearchHistoryAdder(recentSearches), VariationGroupGateB(prilaNix),
        )
    }

    /**
     * Each of these small helpers builds new wrappers on every call over appComponent's holders. A
     * caller that needs one shared instance keeps it in a local val.
     */
    private fun isOrderModeUseCase() = IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get()))

    private fun isLastReservedProductUseCase() = IsLastReservedProductUseCase(appComponent.orderListHolderProvider.get())

    private fun getLastReservedAmountUseCase() = GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get())

    private fun observeAssignmentsUseCase() = ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get())

    private fun garleTroReader() = GarleTroReader(appComponent.garleTroStateHolderProvider.get())

    /**
     * Each call builds its own order-mode check and last-reserved check.
     */
    private fun orderabilityChecker() =
        ShoppableOrderabilityChecker(isOrderModeUseCase(), CanProductBeOrderedUseCase(isLastReservedProductUseCase()))

    /**
     * The label factory combines the last reserved amount with the shopping intent reader.
     */
    private fun availabilityLabelFactory() = AvailabilityLabelFactory(getLastReservedAmountUseCase(), garleTroReader())

    /**
     * The availability mapper takes the campaign assignments, the last reserved amount and the
     * shoppable quantity of a fresh current-list use case.
     */
    private fun productAvailabilityMapper() = ProductAvailabilityMapper(observeAssignmentsUseCase(),
        getLastReservedAmountUseCase(), GetShoppableQuantityUseCase(createGetCurrentListUseCase()))

    /** the order detail's rows, as the order detail screen's view model takes them. */
    internal fun createOrderTrackingMapper(): order.tracking.OrderTrackingMapper {
        // orderLists is shared by the order mode check and the last-reserved check. The small
        // product card mapper wraps a fresh responsive card mapper.
        val orderLists = appComponent.orderListHolderProvider.get()
        return order.tracking.OrderTrackingMapper(
            listdomain.GetMemberHolder(GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
            listdomain.IsOrderModeUseCase(delivery.timeslot.OrderTimeSlotProvider(orderLists)),
            listdomain.CanProductBeOrderedUseCase(listdomain.IsLastReservedProductUseCase(orderLists)),
            order.tracking.LorveZoViewDataHolder(),
            product.mapper.SmallProductCardMapper(createResponsiveProductCardViewDataMapper()),
        )
    }

    /**
     * isLastReservedProductUseCase() is called three times here, twice inside other use cases and
     * once on its own, so the mapper holds three separate instances.
     * getLastReservedAmountUseCase() is likewise built three times.
     */
    fun createResponsiveProductCardViewDataMapper() = ResponsiveProductCardViewDataMapper(
        ProductViewDependencies(productAvailabilityMapper(), getLastReservedAmountUseCase(),
            GetShoppableQuantityUseCase(createGetCurrentListUseCase()), observeAssignmentsUseCase()),
        CanProductBeOrderedUseCase(isLastReservedProductUseCase()), orderabilityChecker(), isLastReservedProductUseCase(),
        LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), availabilityLabelFactory(),
    )

    /** The small and large product cards, the one shown picked by the display's width. */
    fun createAdaptiveProductCardViewDataFactory() = AdaptiveProductCardViewDataFactory(
        AdaptiveCardSizeHelper(),
        createResponsiveProductCardViewDataMapper(),
        LargeProductCardViewDataMapper(productAvailabilityMapper(), CanProductBeOrderedUseCase(isLastReservedProductUseCase()),
            orderabilityChecker(), isLastReservedProductUseCase(), LabelPresenter(appComponent.featureFlagRepositoryProvider.get()),
            availabilityLabelFactory(), observeAssignmentsUseCase()),
    )

    /** The basket-style product card (a chevron, or plus/min buttons, and the crossed-off checkbox). */
    fun createProductViewDataMapper() = ProductViewDataMapper(
        CurrentListConsumer(createGetCurrentListUseCase()), CanProductBeOrderedUseCase(isLastReservedProductUseCase()),
        orderabilityChecker(), garleTroReader(), GetShoppableQuantityUseCase(createGetCurrentListUseCase()),
        isLastReservedProductUseCase(), getLastReservedAmountUseCase(), availabilityLabelFactory(),
        PromotionLabelMapper(appComponent.featureFlagRepositoryProvider.get()), observeAssignmentsUseCase(),
    )

    // the offer activation sheet's view model (the offer is the saved
    // state's "bonus_box_offer"); the map makes it over AppComponent's offersRepositoryProvider.
    fun createQuateVelOfferViewModel(offersRepository: OffersRepository) = QuateVelOfferViewModel(
        savedStateHandle,
        bonusOfferActivator(offersRepository),
    )

    /** Activates personal offers over [offersRepository]. */
    fun bonusOfferActivator(offersRepository: OffersRepository) =
        BonusOfferActivator(
            QuateVelOnboardingPreferences(GetMemberUseCase(appComponent.memberRepositoryProvider.get()), AppPreferences(appComponent.application)),
            ActivateQuateVelOfferUseCase(
                offersRepository, GetQuateVelOfferUseCase(offersRepository), appComponent.analyticsTrackerProvider.get(),
                BrameFenEventParamsFactory(
                    createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
                    ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
                ),
                ClearBonusPeriodsUseCase(appComponent.offersStoreProvider.get(), BraleVikHolder(appComponent.braleVikRepositoryProvider.get())),
            ),
        )

    /** the other self-scan screen's view model (scanning, tab counts, trip errors, navigation). */
    private fun createAppieBelbetorViewModel(): belbetor.BelbetorViewModel {
        val trips = appComponent.belbetorTripRepositoryProvider.get()
        // trips goes to the view model directly and to the scan enablement and scanning error use
        // cases. SelfscanPrefs reads the settings preferences of appComponent's self-scan
        // settings.
        return belbetor.BelbetorViewModel(
            trips,
            usecases.ObserveBasketProductsCountUseCase(appComponent.belbetorBasketProvider.get()),
            usecases.ObserveSelfscanMyListCounterUseCase(appComponent.myListHolderProvider.get()),
            usecases.ObserveSelfscanScanEnablementUseCase(trips),
            usecases.ObserveScanningErrorUseCase(trips),
            repositories.SelfscanPrefs(appComponent.belbetorSettingsProvider.get().settingsPreferences),
            prefs.PreferencesStore(AppPreferences(appComponent.application)),
        )
    }

    /** the self-scan screen's view model (counts, total, scanning, trip start). */
    private fun createBelbetorViewModel(): nl.ah.appie.app.belbetor.BelbetorViewModel {
        // trips is shared by the view model and every trip-based use case and repository in the
        // call below.
        val trips = appComponent.belbetorTripRepositoryProvider.get()
        // basket feeds the products count and BarcodePricePaymentOptionsRepository.
        val basket = appComponent.belbetorBasketProvider.get()
        return nl.ah.appie.app.belbetor.BelbetorViewModel(
            usecases.ObserveBasketProductsCountUseCase(basket),
            usecases.ObserveSelfscanMyListCounterUseCase(appComponent.myListHolderProvider.get()),
            usecases.ObserveSelfscanTotalUseCase(trips),
            app.belbetor.ObserveTripLoadingUseCase(trips),
            usecases.ObserveSelfscanScanEnablementUseCase(trips),
            repositories.BarcodePricePaymentOptionsRepository(basket),
            usecases.IsSelfscanStartedUseCase(trips),
            store.IsStoreConnectedUseCase(appComponent.storeConnectionRepositoryProvider.get()),
            usecases.ObserveScanningErrorUseCase(trips),
            repositories.SelfscanPrefs(appComponent.belbetorSettingsProvider.get().settingsPreferences),
            usecases.RefreshTripUseCase(trips),
            appComponent.belbetorSoundPlayerProvider.get(),
            trips,
            repositories.SelfscanStateRepository(trips),
        )
    }

    /** the my list's rows (ListViewModel's list view data maker). */
    fun createMyListItemMapper(): MyListItemMapper {
        // isOrderMode is shared by the sort comparator, the mapper and EmptyStateMapper.
        val isOrderMode = isOrderModeUseCase()
        val orderModeHelper = appComponent.orderModeHelperProvider.get()
        // listSortStorage is shared by ListSortComparatorProvider and the mapper, so both read one
        // storage.
        val listSortStorage = PrefsListSortStorage(MyListSortStore(AppPreferences(appComponent.application)))
        // isVariationGroupAssigned goes to the mapper and to EmptyStateMapper.
        val isVariationGroupAssigned = IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get())
        // The basket-style card, the compact card and the large card inside DontForgetLaneMapper
        // are three separate mappers. The large one is built the same way
        // createAdaptiveProductCardViewDataFactory builds it.
        return MyListItemMapper(
            createProductViewDataMapper(),
            CompactProductCardViewDataMapper(CurrentListConsumer(createGetCurrentListUseCase()), orderabilityChecker(),
                GetShoppableQuantityUseCase(createGetCurrentListUseCase()), getLastReservedAmountUseCase(),
                PromotionLabelMapper(appComponent.featureFlagRepositoryProvider.get()), observeAssignmentsUseCase()),
            DontForgetLaneMapper(LargeProductCardViewDataMapper(productAvailabilityMapper(), CanProductBeOrderedUseCase(isLastReservedProductUseCase()),
                orderabilityChecker(), isLastReservedProductUseCase(), LabelPresenter(appComponent.featureFlagRepositoryProvider.get()),
                availabilityLabelFactory(), observeAssignmentsUseCase())),
            ListSortComparatorProvider(listSortStorage, orderModeHelper, isOrderMode),
            isVariationGroupAssigned,
            GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
            isOrderMode,
            BelbetorTripRepositoryHolder(appComponent.belbetorTripRepositoryProvider.get()),
            ObleLiaMaker(),
            listSortStorage,
            EmptyStateMapper(garleTroReader(), isOrderMode, isVariationGroupAssigned),
            orderModeHelper,
        )
    }

    // the clear-list confirmation's view model: the list's analytics as the list screen builds them, and order mode
    private fun createOrderModeViewModel(): app.mylist.ui.OrderModeViewModel {
        val analytics = appComponent.analyticsTrackerProvider.get()
        val orderLists = appComponent.orderListHolderProvider.get()
        val orderModeHelper = appComponent.orderModeHelperProvider.get()
        // The tracker and the action handler are built as createListViewModel builds them, but
        // this dialog gets its own instances, including its own ScreenViewState.
        val brameFenTracker = BrameFenTracker(analytics, BrameFenEventParamsFactory(
            createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
            ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
        ), appComponent.productImpressionTrackerProvider.get())
        val listAnalytics = MyListActionHandler(analytics, ShoppingListSummary2(appComponent.myListHolderProvider.get(), orderLists),
            orderLists, orderModeHelper, brameFenTracker, ScreenViewState())
        // orderModeHelper is shared by the action handler and the view model. isOrderModeUseCase()
        // builds a new check.
        return app.mylist.ui.OrderModeViewModel(listAnalytics, isOrderModeUseCase(), orderModeHelper)
    }

    /**
     * The self-scan shopping list's view model over the app's lists, its sort setting and order mode; [scanDelegate]
     * matches the trip's scans with the list's lines.
     */
    fun createTelriNexViewModel(scanDelegate: app.zalvolor.ScanDelegate): telrinex.TelriNexViewModel {
        val analytics = appComponent.analyticsTrackerProvider.get()
        val myLists = appComponent.myListHolderProvider.get()
        val orderLists = appComponent.orderListHolderProvider.get()
        val orderModeHelper = appComponent.orderModeHelperProvider.get()
        val isOrderMode = isOrderModeUseCase()
        // linesEditor is shared by MyListActionHandler and the view model.
        val linesEditor = ShoppingListSummary2(myLists, orderLists)
        val brameFenTracker = BrameFenTracker(analytics, BrameFenEventParamsFactory(
            createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
            ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
        ), appComponent.productImpressionTrackerProvider.get())
        // ObserveListCounterUseCase reads both lists through OrderTimeSlotSource, plus the
        // shopping intent. isOrderMode is shared by the view model and the view data maker, whose
        // sort storage sits over a new MyListSortStore.
        return telrinex.TelriNexViewModel(
            listdomain.ObserveListCounterUseCase(OrderTimeSlotSource(myLists, orderLists),
                GarleTroSource(appComponent.garleTroStateHolderProvider.get())),
            isOrderMode,
            store.IsStoreConnectedUseCase(appComponent.storeConnectionRepositoryProvider.get()),
            MyListActionHandler(analytics, linesEditor, orderLists, orderModeHelper, brameFenTracker, ScreenViewState()),
            linesEditor,
            telrinex.TelriNexViewDataMaker(PrefsListSortStorage(MyListSortStore(AppPreferences(appComponent.application))),
                orderModeHelper, isOrderMode),
            scanDelegate,
        )
    }

    // the my list's view model over the app's lists, their sync and order mode
    private fun createListViewModel(): ListViewModel {
        val analytics = appComponent.analyticsTrackerProvider.get()
        val myLists = appComponent.myListHolderProvider.get()
        val orderLists = appComponent.orderListHolderProvider.get()
        val orderModeHelper = appComponent.orderModeHelperProvider.get()
        val memberRepository = appComponent.memberRepositoryProvider.get()
        val prilaNix = appComponent.prilaNixRepositoryProvider.get()
        val garleTroHolder = appComponent.garleTroStateHolderProvider.get()
        // isOrderMode is one instance shared by BasketListSyncer, GetShareableListTextUseCase, the
        // comparator, ShoppingContext and the view model.
        val isOrderMode = isOrderModeUseCase()
        val isVariationGroupAssigned = IsVariationGroupAssignedUseCase(prilaNix)
        // countCampaignVisit is shared by the view model, DontForgetProductsListProvider and the
        // quantity-control test delegate.
        val countCampaignVisit = CountCampaignVisitUseCaseImpl(prilaNix)
        // listHolder is shared by DontForgetProductsListProvider, TotalPriceDelegate,
        // MinimumOrderValueLoader, the cart presenter and the view model.
        val listHolder = ListHolderUseCase(OrderTimeSlotSource(myLists, orderLists))
        // observeOrderMode is shared by the view model, ObleLiaProvider, TotalPriceDelegate and
        // the cart presenter.
        val observeOrderMode = ObserveOrderModeUseCase(OrderTimeSlotProvider(orderLists))
        // linesEditor is shared by the action handler, MyListMenuHelper, both editing contexts and
        // the view model.
        val linesEditor = ShoppingListSummary2(myLists, orderLists)
        // prefs, one MyListSortStore, backs the sort storage, the menu helper, both editing
        // contexts, ShoppingContext and the view model.
        val prefs = MyListSortStore(AppPreferences(appComponent.application))
        val listSortStorage = PrefsListSortStorage(prefs)
        // comparator is used only by GetShareableListTextUseCase. The item mapper builds its own
        // comparator.
        val comparator = ListSortComparatorProvider(listSortStorage, orderModeHelper, isOrderMode)
        // brameFenTracker is shared by the action handler, the cart presenter's ProductListTracker
        // and the view model.
        val brameFenTracker = BrameFenTracker(analytics, BrameFenEventParamsFactory(
            createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
            ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
        ), appComponent.productImpressionTrackerProvider.get())
        // listAnalytics is shared by ShoppingListDependencies and the view model.
        val listAnalytics = MyListActionHandler(analytics, linesEditor, orderLists, orderModeHelper, brameFenTracker, ScreenViewState())
        // MainScope() creates a new scope with a SupervisorJob on Dispatchers.Main for the
        // ignored-products cache, and ObleLiaProvider gets a second, separate MainScope().
        // ignoredProducts is shared by DontForgetProductsListProvider and the view model.
        val ignoredProducts = CacheBackedIgnoredProductTracker(SelveVikCache(MainScope(), AppPreferences(appComponent.application), appComponent.gsonProvider.get()))
        // orderRepository is shared by CyreTorUseCase, ClosestReopenableOrderUseCase and
        // MinimumOrderValueRepository.
        val orderRepository = appComponent.orderRepositoryProvider.get()
        // tripRepository goes to ObserveBelbetorStateUseCase and to the view model.
        val tripRepository = appComponent.belbetorTripRepositoryProvider.get()
        // Arguments are positional and must match ListViewModel's constructor.
        // appComponent.syncState is passed both to the view model and to TotalPriceDelegate.
        return ListViewModel(
            BasketListSyncer(appComponent.orderApiClientProvider.get(), orderModeHelper, isOrderMode,
                DefaultShoppingListRepository(appComponent.retrofitProvider.get().create(ShoppingListItemsService::class.java))),
            CancelOrderRepository(GetMemberUseCase(memberRepository), appComponent.orderApiClientProvider.get(), orderModeHelper,
                GraphQlOrdersDatasource(appComponent.graphQLClientProvider.get())),
            countCampaignVisit,
            GetShareableListTextUseCase(appComponent.sharedListRepositoryProvider.get(), appComponent.createGetRegionUseCase(),
                isOrderMode, comparator, orderLists, myLists),
            garleTroReader(),
            IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
            isOrderMode,
            isVariationGroupAssigned,
            linesEditor,
            listAnalytics,
            listSortStorage,
            createMyListItemMapper(),
            appComponent.myListSyncSchedulerProvider.get(),
            NonOrderModeMaker(garleTroReader(), listSortStorage),
            MyListMenuHelper(garleTroReader(), linesEditor, orderModeHelper, prefs),
            ShoppingListDependencies(appComponent.featureFlagRepositoryProvider.get(), garleTroReader(), listSortStorage, listAnalytics),
            DeliverySlotHolderConsumer(OrderTimeSlotProvider(orderLists)),
            listHolder,
            ObserveMemberUseCase(memberRepository),
            observeOrderMode,
            ObserveBelbetorStateUseCase(tripRepository),
            GarleTroSource(garleTroHolder),
            StoreConnectionStateFacade(appComponent.storeConnectionRepositoryProvider.get()),
            appComponent.orderListSyncSchedulerProvider.get(),
            OrderEditingContext(linesEditor, prefs),
            orderModeHelper,
            PlaceholderHolder(),
            prefs,
            DontForgetProductsListProvider(
                GetDontForgetProductsUseCase(ObserveMemberUseCase(memberRepository), GarleTroSource(garleTroHolder),
                    DefaultProductRecommendationsRepository(appComponent.retrofitProvider.get().create(RecommendationsApi::class.java)),
                    createGetCurrentListUseCase()),
                ignoredProducts, countCampaignVisit, listHolder,
            ),
            brameFenTracker,
            appComponent.regionRepository(),
            EditingContext(linesEditor, prefs),
            OrderScreenTracker(analytics),
            appComponent.syncState,
            tripRepository,
            ShoppingContext(garleTroReader(), isOrderMode, prefs),
            CyreTorUseCase(orderModeHelper, orderRepository),
            ObleLiaProvider(MainScope(), isVariationGroupAssigned, ClosestReopenableOrderUseCase(orderRepository), observeOrderMode,
                GarleTroSource(garleTroHolder)),
            observeAssignmentsUseCase(),
            ignoredProducts,
            MinimumOrderMapper(PriceMessageFactory(appComponent.application)),
            TotalPriceDelegate(GetTotalPriceUseCase(DefaultTotalPriceRepository(appComponent.graphQLClientProvider.get())),
                RunningProcessingCounter(), listHolder, observeOrderMode, appComponent.syncState),
            MinimumOrderValueLoader(listHolder, MinimumOrderValueRepository(orderRepository)),
            // The rows' cart actions, made as the product screens make theirs (ProductsViewModels).
            ProductCollectionPresenterImpl(
                UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
                ProductCardWithSmallerQuantityControlABTestCountDelegate(countCampaignVisit, IntStateHolder()),
                ProductListTracker(analytics, BrameFenEventParamsFactory(
                    createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
                    ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
                ), brameFenTracker),
                listHolder, GarleTroSource(garleTroHolder), observeOrderMode, ObserveMemberUseCase(memberRepository),
            ),
        )
    }

    // the first checkout step's view model, its list over the product card
    // mappers of the basket, its checkout fetched as LatestCheckoutFetcher fetches it, its cart actions as the my list's.
    internal fun createCompleteOrderViewModel(): checkout.completeorder.CompleteOrderViewModel {
        val analytics = appComponent.analyticsTrackerProvider.get()
        val myLists = appComponent.myListHolderProvider.get()
        val orderLists = appComponent.orderListHolderProvider.get()
        val orderModeHelper = appComponent.orderModeHelperProvider.get()
        val orderRepository = appComponent.orderRepositoryProvider.get()
        val prilaNix = appComponent.prilaNixRepositoryProvider.get()
        // countCampaignVisit is shared by the view model and the quantity-control test delegate.
        val countCampaignVisit = CountCampaignVisitUseCaseImpl(prilaNix)
        // listHolder is shared by the cart presenter and LatestCheckoutFetcher.
        val listHolder = ListHolderUseCase(OrderTimeSlotSource(myLists, orderLists))
        // linesEditor is shared by ShoppableOrderFilter and CompleteOrderUseCases.
        val linesEditor = ShoppingListSummary2(myLists, orderLists)
        // isOrderMode likewise goes into both ShoppableOrderFilter and CompleteOrderUseCases.
        val isOrderMode = isOrderModeUseCase()
        val brameFenTracker = BrameFenTracker(analytics, BrameFenEventParamsFactory(
            createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
            ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
        ), appComponent.productImpressionTrackerProvider.get())
        // cards, one ProductViewDataMapper, reaches CheckoutStateMapper three times: inside the
        // holder, inside the wrapper and on its own.
        val cards = createProductViewDataMapper()
        // Two RunningProcessingCounter instances are made, one for LatestCheckoutFetcher and one
        // for the view model. syncState is passed to both.
        return checkout.completeorder.CompleteOrderViewModel(
            GetOrderModelUseCase(orderLists),
            countCampaignVisit,
            order.checkout.usecases.GetAmountOfCheckoutStepsUseCase(),
            brameFenTracker,
            checkout.completeorder.CompleteOrderUseCases(ShoppableOrderFilter(linesEditor, isOrderMode, orderModeHelper), linesEditor, isOrderMode),
            order.checkout.usecases.SubmitChangedSamplesUseCase(orderModeHelper, orderRepository),
            checkout.completeorder.CheckoutStateMapper(
                GetShoppableQuantityUseCase(createGetCurrentListUseCase()),
                app.basket.productcard.BasketProductCardMapperHolder(cards), app.basket.productcard.BasketProductCardMapperWrapper(cards),
                app.basket.productcard.SampleProductCardViewDataMapper(), cards,
            ),
            ProductCollectionPresenterImpl(
                UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
                ProductCardWithSmallerQuantityControlABTestCountDelegate(countCampaignVisit, IntStateHolder()),
                ProductListTracker(analytics, BrameFenEventParamsFactory(
                    createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
                    ProductAvailabilityMessages(getLastReservedAmountUseCase(), garleTroReader(), IsDutchRegionUseCase(appComponent.regionRepository())),
                ), brameFenTracker),
                listHolder, GarleTroSource(appComponent.garleTroStateHolderProvider.get()),
                ObserveOrderModeUseCase(OrderTimeSlotProvider(orderLists)), ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()),
            ),
            app.order.checkout.LatestCheckoutFetcher(
                appComponent.syncState, listHolder,
                order.checkout.usecases.LoadCheckoutUseCase(
                    app.campaign2.GetGenericCampaignPropertiesUseCase(observeAssignmentsUseCase()), orderModeHelper, orderRepository),
                RunningProcessingCounter(),
            ),
            app.snapshot.SamplesSelectionState(),
            RunningProcessingCounter(),
            observeAssignmentsUseCase(),
            order.checkout.usecases.OrderReceiptObserver(orderLists.asOrderModelFlow()),
            analytics,
            appComponent.syncState,
        )
    }

    // the add-a-loyalty-card screen's view model (CreateAndSetSeldeNexActivity);
    // the map makes it over AppComponent's member repository.
    fun createCreateAndSetSeldeNexViewModel(members: app.member.repository.MembershipRepository) =
        app.mycards.base.CreateAndSetSeldeNexViewModel(
            app.member.holder.AddSeldeNexUseCase(members),
            app.member.card.CardEventHandler(appComponent.analyticsTrackerProvider.get(), GetMemberUseCase(members)),
        )

    /**
     * build() needs savedStateHandle() to have been called first. Each build makes a new
     * component, so each view model gets its own component and handle.
     */
    class Builder(private val appComponent: AppComponent) : ViewModelComponentBuilder {
        // This stays null until savedStateHandle() sets it.
        private var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle): Builder {
            savedStateHandle = handle
            return this
        }

        // The lifecycle is not stored, so this component keeps no hook into a view model's
        // clearing.
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): Builder = this

        // The !! throws NullPointerException if savedStateHandle() was never called on this
        // builder.
        override fun build(): ViewModelComponent = ViewModelComponent(appComponent, savedStateHandle!!)
    }

    /**
     * factoryFactory builds a throwaway component with an empty SavedStateHandle only to read the
     * map's keys. The Provider lambdas are not run, so no view model is made. associateWith { true
     * } maps every key class to true, and Builder makes the real component for each request.
     */
    companion object {
        /** Hilt's factory of view-model factories over this component: the view models it makes are its map's keys. */
        fun factoryFactory(appComponent: AppComponent) = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponent(appComponent, SavedStateHandle()).hiltViewModelMap.keys.associateWith { true },
            Builder(appComponent),
        )
    }
}

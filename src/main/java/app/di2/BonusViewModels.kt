/*
 * Builds the view models of the bonus screens (the Bonus tab overview, the bonus folder, the
 * personal offers screen and a bonus category page), plus the card mappers their sections draw
 * with. Each builder is a ViewModelComponent extension that wraps what AppComponent's providers
 * return in new use cases, mappers and trackers, and reads savedStateHandle where a screen needs
 * it. The builders keep nothing between calls. Default parameters are evaluated on each call, so
 * every view model gets its own section repository and ItemCache unless the caller passes one.
 * Within one builder, an object built once and passed to several consumers (the event params
 * factory, the BrameFen tracker, the label factory) gives all of them one shared instance. The
 * legacy banner path is wired to AdManagerUnavailable, so its loads end in an exception.
 */
package app.di2

import app.draderex.OfferCardWithSmallerQuantityControlABTestCountDelegate
import app.draderex.QuateVelViewModel
import app.order3.OrderModeChecker
import app.premium.data.DefaultPremiumPromotionRepository
import app.prefs2.LastSeenPrefs
import bonus2.GetQuateVelOffersLeftToActivate
import bonus2.GetQuateVelOffersLeftToActivateUseCase
import bonus2.QuateVelOfferUseCase
import bonus2.QuateVelViewModelBase
import bonus2.ShouldShowPremiumPromotionBanner
import offers.activation.OffersRepository
import productview.BasketProductViewMapper
import productview.VariationGroupProductViewMapper
import quatevel.LandaRoViewDataProvider
import listdomain.GetShoppableQuantityUseCase
import quatevel.QuateVelOfferMapper
import addatasource.AdvertisementDataSource
import advertisement.AdheseAdRepository
import advertisement2.GetAdheseAdvertisementUseCase
import advertisement2.GetLegacyAdvertisementUseCase
import advertisement2.ObserveAdheseDeviceMonetizationIdUseCase
import advertisement2.RandomCodeGenerator
import advertisement3.AdvertisementModel
import app.ads.provider.AdListProvider
import app.ads.provider.AdLoader
import app.bonus.usecases.BonusOrderMode
import app.bonus.usecases.BonusPreferences
import app.bonus.usecases.GetBonusAdvertisementsUseCase
import app.bonus.usecases.GetTalmeVioUseCase
import app.bonus.usecases.ObserveBonusPeriodsUseCase
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.cache3.ItemCache
import app.campaign2.AssignedCampaignsAnalyticsHolder
import app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.deeplink3.DeepLinkResolver
import app.deeplink3.SearchQuerySanitizer
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.label.LabelPresenter
import app.member.holder.GetMemberUseCase
import app.member.holder.IsMemberB2BUseCase
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberStateHolder
import app.member.holder.ObserveMemberUseCase
import app.navigation.destinations.BonusSectionMapper
import app.notifications.NotificationPermissionChecker
import app.orderscreen.OrderScreenTracker
import app.preferences2.AppPreferences
import app.preferences3.PreferencesProviderHolder
import app.preferences8.PreferencesHolder
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.query.params.ParamBase
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.ObserveRegionUseCase
import app.tracking3.ProductViewEventHandlerImpl
import app.ui.component.IntStateHolder
import bonus.api.BonusApi
import bonus.overview.TalmeVioAdvertisementDelegate
import bonus.overview.TalmeVioTabPresenter
import bonus.overview.TalmeVioViewModel
import bonus.repository.BonusFolderLinkDataSource
import bonus.repository.DefaultBonusSectionRepository
import bonus2.BonusFolderUseCase
import bonus2.BonusPeriodUseCase
import bonus4.BonusViewModel
import bonus5.TalmeVioToolbarViewDataFactory
import bonusgroupcard.AlvoVanCardViewDataMapper
import bonusgroupcard.ResponsiveAlvoVanViewDataMapper
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import java.time.Clock
import listdomain.DeliverySlotHolderConsumer
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import productcard.AvailabilityLabelFactory
import region.GetRegionUseCase
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import zennolor.TalmeVioSessionCounter

/**
 * the Bonus tab's overview view model. Its periods come from AppComponent's offers
 * store, each tab's sections from the bonus API (one section cache for both tabs), its banners from Adhese over
 * the GraphQL endpoint, the product cards' quantity changes through the product collection presenter.
 * Those three sources are parameters (the component's by default) so that a test builds the rest as the map does.
 */
internal fun ViewModelComponent.createTalmeVioViewModel(
    offersStore: OffersStore = appComponent.offersStoreProvider.get(),
    sectionSource: OfferDetailsRemoteSource =
        DefaultBonusSectionRepository(appComponent.retrofitProvider.get().create(BonusApi::class.java), ItemCache()),
    adhese: AdListProvider = AdheseAdRepository(
        AdvertisementDataSource(appComponent.graphQLClientProvider.get(), DeepLinkResolver(SearchQuerySanitizer())),
        PreferencesProviderHolder(AppPreferences(appComponent.application)),
    ),
): TalmeVioViewModel {
    // The application serves as the Context for the preferences and is also passed to the Adhese
    // use case, the session counter and the notification permission check.
    val application = appComponent.application
    // One tracker instance reaches the product view handler, the BrameFen, order screen and
    // product list trackers, and the view model itself, so all of them report through the object
    // this provider returned.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    // members, prilaNix and regions are fetched once and handed to the thin member, campaign and
    // region use cases below, so all of those wrap the one object fetched here.
    val members = appComponent.memberRepositoryProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val regions = appComponent.regionRepository()
    // Every order mode check in this builder (IsOrderModeUseCase, ObserveOrderModeUseCase,
    // DeliverySlotHolderConsumer) goes through this one OrderTimeSlotProvider, so they all read
    // the same order list holder.
    val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
    // The same GarleTroSource goes to the view model, the period use case and the product
    // collection presenter.
    val garleTro = GarleTroSource(appComponent.garleTroStateHolderProvider.get())
    val privacy = appComponent.privacyPreferencesProvider.get()
    // Built once, so that BonusPreferences and GetTalmeVioUseCase share one PreferencesHolder; the
    // Adhese default parameter makes its own AppPreferences.
    val preferences = PreferencesHolder(AppPreferences(application))
    // The BrameFen tracker and the presenter's ProductListTracker share this params factory, so
    // impressions and list events take their parameters from the same sources. It gets its own
    // createGetCurrentListUseCase result, separate from the one the presenter's
    // UpdateShoppableQuantityUseCase gets.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
            GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(regions)),
    )
    // The view model receives this tracker directly, and the presenter receives it through
    // ProductListTracker.
    val brameFenTracker = BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())
    // GetBonusAdvertisementsUseCase combines the Adhese path and the legacy path, and adhese
    // serves as both the ad provider and the source of the observed device monetization id. The
    // view model and both tab presenters receive this one delegate instance.
    val advertisements = TalmeVioAdvertisementDelegate(
        bonusSectionMapper(),
        GetBonusAdvertisementsUseCase(
            GetAdheseAdvertisementUseCase(HasRegionFeatureUseCase(FeatureRegionMap(regions)),
                IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()), application, adhese,
                ObserveAdheseDeviceMonetizationIdUseCase(ObserveMemberUseCase(members), adhese), privacy),
            GetLegacyAdvertisementUseCase(AdManagerUnavailable,
                AssignedCampaignsAnalyticsHolder(AssignedCampaignsAsAnalyticsStringUseCase(ObserveAssignmentsUseCase(prilaNix))),
                IsMemberLoggedInUseCase(members), IsMemberB2BUseCase(members), IsOrderModeUseCase(timeSlots), privacy, RandomCodeGenerator),
            RandomCodeGenerator,
        ),
    )
    // The list holder reads both my list and the order list through OrderTimeSlotSource. The A/B
    // count delegate gets its own IntStateHolder, separate from the one passed last to the view
    // model.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory, brameFenTracker),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get())),
        garleTro, ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(members),
    )
    // The arguments are positional and must follow TalmeVioViewModel's constructor. The two
    // TalmeVioTabPresenter arguments have the same type, so swapping them still compiles; they are
    // separate instances over one sectionSource and one advertisements delegate. The session
    // counter uses the device's default time zone, and the SDK level is read once, when the
    // checker is built.
    return TalmeVioViewModel(
        ProductViewEventHandlerImpl(eventTracker, GetRegionUseCase(regions)),
        advertisements,
        TalmeVioToolbarViewDataFactory(),
        CountCampaignVisitUseCaseImpl(prilaNix),
        eventTracker,
        BonusOrderMode(appComponent.orderModeHelperProvider.get(), IsOrderModeUseCase(timeSlots)),
        garleTro,
        IsOrderModeUseCase(timeSlots),
        IsVariationGroupAssignedUseCase(prilaNix),
        ObserveBonusPeriodsUseCase(ObserveRegionUseCase(regions), DeliverySlotHolderConsumer(timeSlots), garleTro,
            offersStore),
        appComponent.orderModeHelperProvider.get(),
        brameFenTracker,
        OrderScreenTracker(eventTracker),
        TalmeVioTabPresenter(sectionSource, advertisements),
        TalmeVioTabPresenter(sectionSource, advertisements),
        BonusPreferences(preferences),
        GetTalmeVioUseCase(TalmeVioSessionCounter(Clock.systemDefaultZone(), application),
            HasRegionFeatureUseCase(FeatureRegionMap(regions)), GetMemberUseCase(members), preferences),
        NotificationPermissionChecker(application, android.os.Build.VERSION.SDK_INT),
        MemberStateHolder(members),
        presenter,
        DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(members), IsMemberLoggedInUseCase(members)),
        IntStateHolder(),
    )
}

/** The bonus folder screen: the folder's link by identifier from the bonus API, the periods from the offers store. */
internal fun ViewModelComponent.createBonusViewModel() = BonusViewModel(
    BonusFolderUseCase(BonusFolderLinkDataSource(appComponent.retrofitProvider.get().create(BonusApi::class.java))),
    BonusPeriodUseCase(appComponent.offersStoreProvider.get()),
    IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())),
    appComponent.orderModeHelperProvider.get(),
    appComponent.analyticsTrackerProvider.get(),
)

/** The bonus sections' cards: bonus group cards (large and responsive) and product cards. */
private fun ViewModelComponent.bonusSectionMapper(): BonusSectionMapper {
    // The adaptive card factory is passed both as itself and through its
    // largeProductCardViewDataMapper, so both card arguments come from one factory.
    val cards = createAdaptiveProductCardViewDataFactory()
    val assignments = ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get())
    // The labels read the last reserved amount from the order list holder and the GarleTro state,
    // and feed the group card mapper.
    val labels = AvailabilityLabelFactory(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
        GarleTroReader(appComponent.garleTroStateHolderProvider.get()))
    // groupCards is passed on its own and also wrapped by ResponsiveAlvoVanViewDataMapper, so both
    // group card layouts map through this one instance.
    val groupCards = AlvoVanCardViewDataMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), labels, assignments)
    return BonusSectionMapper(GetMemberUseCase(appComponent.memberRepositoryProvider.get()), groupCards,
        ResponsiveAlvoVanViewDataMapper(groupCards), cards, cards.largeProductCardViewDataMapper)
}

/**
 * The legacy (Ad Manager) banners load through the Play services ads SDK, which is not part of this build
 * (`app/advertisement2` stays out): every such load fails as a failed load does, and the overview shows the
 * Adhese banners only.
 */
internal object AdManagerUnavailable : AdLoader {
    /**
     * Throws on every call and never returns a model. The message keeps the ad unit id, while
     * params and pageContentId are ignored.
     */
    override suspend fun loadAd(adUnitId: String, params: Set<ParamBase>, pageContentId: String?): AdvertisementModel =
        throw AdLoadFailedException("The Ad Manager SDK is not part of this build: $adUnitId")
}

/**
 * the personal offers screen's view model (QuateVelFragment; the week is the saved
 * state's "bonus_start_date"). Its offers come from [offersRepository] (the app's, by the map), its cards from the
 * product and bonus group card mappers the bonus sections use.
 */
internal fun ViewModelComponent.createQuateVelViewModel(offersRepository: OffersRepository): QuateVelViewModel {
    // These are the same providers the overview builder uses, wrapped again in new use cases; this
    // builder shares no objects with createTalmeVioViewModel.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
    val garleTro = GarleTroSource(appComponent.garleTroStateHolderProvider.get())
    // The availability labels, the params factory's availability messages and both product view
    // mappers all read the last reserved amount through this one instance.
    val reserved = GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get())
    val assignments = ObserveAssignmentsUseCase(prilaNix)
    val labels = AvailabilityLabelFactory(reserved, GarleTroReader(appComponent.garleTroStateHolderProvider.get()))
    // Only the factory's small card mapper is used here, and only for its
    // canProductBeAddedToBasketUseCase, which both product view mappers share.
    val cards = createAdaptiveProductCardViewDataFactory()
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        ProductAvailabilityMessages(reserved, GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    val brameFenTracker = BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())
    // QuateVelViewModelBase and ShouldShowPremiumPromotionBanner both receive this instance, so
    // both work on one repository over the last seen preferences.
    val promotions = DefaultPremiumPromotionRepository(LastSeenPrefs(AppPreferences(appComponent.application)))
    // The view model receives this instance directly and also through
    // GetQuateVelOffersLeftToActivateUseCase, so any state it holds is the same on both paths.
    val leftToActivate = GetQuateVelOffersLeftToActivate()
    // offersRepository reaches the view model twice, through bonusOfferActivator and through
    // QuateVelOfferUseCase. The periods come from AppComponent's offers store through
    // BonusPeriodUseCase. The arguments are positional and must follow QuateVelViewModel's
    // constructor.
    return QuateVelViewModel(
        QuateVelOfferMapper(
            VariationGroupProductViewMapper(IsVariationGroupAssignedUseCase(prilaNix),
                cards.smallProductCardViewDataMapper.canProductBeAddedToBasketUseCase,
                GetShoppableQuantityUseCase(createGetCurrentListUseCase()), reserved,
                LandaRoViewDataProvider(LabelPresenter(appComponent.featureFlagRepositoryProvider.get())), labels, assignments),
            BasketProductViewMapper(cards.smallProductCardViewDataMapper.canProductBeAddedToBasketUseCase,
                GetShoppableQuantityUseCase(createGetCurrentListUseCase()), reserved,
                LandaRoViewDataProvider(LabelPresenter(appComponent.featureFlagRepositoryProvider.get())), labels, assignments),
            AlvoVanCardViewDataMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), labels, assignments),
        ),
        OrderModeChecker(appComponent.orderModeHelperProvider.get(), IsOrderModeUseCase(timeSlots)),
        QuateVelViewModelBase(promotions),
        bonusOfferActivator(offersRepository),
        OfferCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix)),
        eventTracker,
        QuateVelOfferUseCase(offersRepository),
        leftToActivate,
        BonusPeriodUseCase(appComponent.offersStoreProvider.get()),
        GetMemberUseCase(members),
        GetQuateVelOffersLeftToActivateUseCase(leftToActivate),
        appComponent.orderModeHelperProvider.get(),
        brameFenTracker,
        ProductCollectionPresenterImpl(
            UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
            ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
            ProductListTracker(eventTracker, paramsFactory, brameFenTracker),
            ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get())),
            garleTro, ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(members),
        ),
        ShouldShowPremiumPromotionBanner(GetMemberUseCase(members), promotions, FeatureRegionMap(appComponent.regionRepository())),
        savedStateHandle,
    )
}

/** The bonus sections' cards: a product's card and a bonus group's card, as the category page and the Bonus tab draw them. */
internal fun ViewModelComponent.createBonusCards(): app.viewdata2.ResponsiveMappers {
    // Same label and group card wiring as bonusSectionMapper, built anew, so the mappers returned
    // here share no objects with any view model's mappers.
    val labels = AvailabilityLabelFactory(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
        GarleTroReader(appComponent.garleTroStateHolderProvider.get()))
    val groupCards = AlvoVanCardViewDataMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), labels,
        ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get()))
    // The product card factory is a new one; only the group card side goes through the responsive
    // wrapper.
    return app.viewdata2.ResponsiveMappers(ResponsiveAlvoVanViewDataMapper(groupCards), createAdaptiveProductCardViewDataFactory())
}

/**
 * a bonus category page's view model (BonusCategory; its section, title,
 * style and period are the saved state's). The section's offers come from [sectionSource] (found by title among the
 * period's sections of [offersStore]), its cards from the product and bonus group card mappers the bonus sections use.
 */
internal fun ViewModelComponent.createBonusCategoryViewModel(
    offersStore: OffersStore = appComponent.offersStoreProvider.get(),
    sectionSource: OfferDetailsRemoteSource =
        DefaultBonusSectionRepository(appComponent.retrofitProvider.get().create(BonusApi::class.java), ItemCache()),
): app.bonus.category.BonusCategoryViewModel {
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
    // labels and groupCards exist here only to fill ResponsiveMappers below, and only the
    // responsive wrapper is passed on, not groupCards itself.
    val labels = AvailabilityLabelFactory(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
        GarleTroReader(appComponent.garleTroStateHolderProvider.get()))
    val groupCards = AlvoVanCardViewDataMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), labels,
        ObserveAssignmentsUseCase(prilaNix))
    // The params factory gets its own GetLastReservedAmountUseCase and GarleTroReader, separate
    // from the labels' ones but built over the same providers.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
            GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    val brameFenTracker = BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())
    // With the default sectionSource, each category view model gets a fresh repository and
    // ItemCache, so sections loaded here are not reused by the Bonus tab. The presenter also
    // builds its own GarleTroSource.
    return app.bonus.category.BonusCategoryViewModel(
        eventTracker,
        app.viewdata2.ResponsiveMappers(ResponsiveAlvoVanViewDataMapper(groupCards), createAdaptiveProductCardViewDataFactory()),
        bonus2.GetBonusSectionItemsUseCase(bonus2.GetBonusSectionsUseCase(offersStore), sectionSource),
        brameFenTracker,
        ProductCollectionPresenterImpl(
            UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
            ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
            ProductListTracker(eventTracker, paramsFactory, brameFenTracker),
            ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get())),
            GarleTroSource(appComponent.garleTroStateHolderProvider.get()), ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(members),
        ),
        savedStateHandle,
        IntStateHolder(),
    )
}

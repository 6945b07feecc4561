/*
 * Builds the cooking tab's two view models, the recipes overview and the cookbook overview, plus
 * private helpers for the overview's recipe lanes and its advertisement lane.
 * createCookingOverviewViewModel calls both helpers and places their results into
 * CookingOverviewState, which the view model then receives alongside its own trackers, gates and a
 * product presenter. Within that function one variation group check and one campaign visit counter
 * are built and passed to each consumer constructed there. Each helper builds its own recipes,
 * member and repository objects from appComponent.
 */
package app.di2

import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.content4.FormRepository
import app.content4.FormsApi
import app.cooking.lane.CookingLanesUseCase
import app.cooking.lane.FetchCookingZalbeBexUseCase
import app.cooking.overview.CookingOverviewState
import app.cooking.overview.CookingOverviewViewModel
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.network.ConnectionMonitor
import app.pages.mapping.PageViewDataMapper
import app.performance.DynatraceActions
import app.performance.PerformanceTracker
import app.preferences2.AppPreferences
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.products.GetProductsByIdUseCase
import app.products.data2.DefaultProductRepository
import app.products.data2.ProductSearchApi
import app.recipes.usecase.PreferencesHolder
import app.recipes.usecase.RecipePreferences
import app.recipes.usecase.VariationGroupGateA
import app.recipes.usecase.VariationGroupGateB
import app.ui.component.IntStateHolder
import campaign.visit.CampaignVisitCounter
import campaign.visit.CampaignVisitLogger
import campaign.visit.CampaignVisitRecorder
import campaign.visit.CampaignVisitTracker
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import recaptcha.ReCaptchaProvider
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import zalbebex.data.ZalbeBexRepository
import app.cookbook.overview.CookbookOverviewViewModel
import app.cookbook.repository.RecipesRepository
import app.json2.JsonMapper
import app.member.holder.GetMemberUseCase
import app.recipes.storage.OwnRecipesHolder
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.CookbookListUseCase
import app.recipes.usecase.CookbookRepositoryHolder
import app.recipes.usecase.CookbookRepositoryWrapper
import app.recipes.usecase.MemberGatedRecipesUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase

/**
 * the cooking tab's Recipes page (app/cooking/overview): its lanes from the CMS page
 * "koken-home" (FetchCookingZalbeBexUseCase over the flex page repository, as the flex page makes it), the week menu
 * tooltip's flag in the app preferences, its recipe impressions batched to the app's recipe impression tracker and
 * its lanes refreshed when the current list's products change (the product lanes' cart actions).
 */
internal fun ViewModelComponent.createCookingOverviewViewModel(): CookingOverviewViewModel {
    val application = appComponent.application
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val orderLists = appComponent.orderListHolderProvider.get()
    val graphQLClient = appComponent.graphQLClientProvider.get()
    val retrofit = appComponent.retrofitProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    // timeSlots backs both ObserveOrderModeUseCase in the presenter and IsOrderModeUseCase in the
    // lane fetch.
    val timeSlots = OrderTimeSlotProvider(orderLists)
    // countVisits is the one campaign visit counter for this screen. The product card A/B
    // delegate, the visit logger and recorder in the state, and the visit counter and tracker in
    // the view model all wrap it.
    val countVisits = CountCampaignVisitUseCaseImpl(prilaNix)
    // isVariationGroupAssigned is likewise shared by the lane fetch, the use cases built in
    // createCookingRecipeLanes and the A and B gates, so all of them query the same instance.
    val isVariationGroupAssigned = IsVariationGroupAssignedUseCase(prilaNix)
    // The event params factory is passed both to ProductListTracker and to the BrameFenTracker
    // nested in it. List events and impressions therefore get their parameters from the same
    // current list, order model and availability messages.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // The presenter handles the product lanes' quantity changes against the current list. It goes
    // to the view model as its last argument, not into the state.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(countVisits, IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderLists)),
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()), ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(members),
    )
    // The lane fetch builds its own ZalbeBexRepository over the form repository and the reCAPTCHA
    // provider. CookingLanesUseCase wraps this same fetchLanes instance, and both are passed into
    // the state.
    val fetchLanes = FetchCookingZalbeBexUseCase(
        appComponent.timeTravelOverridesProvider.get(), appComponent.createGetRegionUseCase(),
        IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        ZalbeBexRepository(application, FormRepository(graphQLClient, retrofit.create(FormsApi::class.java)), ReCaptchaProvider(application)),
        IsOrderModeUseCase(timeSlots), GetOrderModelUseCase(orderLists),
        GetProductsByIdUseCase(DefaultProductRepository(retrofit.create(ProductSearchApi::class.java), graphQLClient)),
        isVariationGroupAssigned,
    )
    // Only the large product card mapper of cards is used, for PageViewDataMapper; the responsive
    // mapper comes from a separate factory call.
    val cards = createAdaptiveProductCardViewDataFactory()
    // The helper receives isVariationGroupAssigned so its lanes use this screen's instance rather
    // than building their own. The Triple's first, second and third members are the lane recipes,
    // the week menu and the CMS lanes.
    val recipeLanes = createCookingRecipeLanes(isVariationGroupAssigned)
    // CookingOverviewState takes its arguments positionally, so the three Triple members must stay
    // in that order. Two separate DefaultCookingRepository instances are built here, one inside
    // GetThemePagesUseCase and one passed on its own.
    val state = CookingOverviewState(
        fetchLanes, CookingLanesUseCase(fetchLanes), CampaignVisitLogger(countVisits), CampaignVisitRecorder(countVisits),
        VariationGroupGateB(isVariationGroupAssigned), PerformanceTracker(DynatraceActions),
        PageViewDataMapper(appComponent.privacyPreferencesProvider.get(), appComponent.createGetRegionUseCase(),
            cards.largeProductCardViewDataMapper, createResponsiveProductCardViewDataMapper()),
        ConnectionMonitor(application),
        app.recipes.usecase.ObserveBubblesUseCase(appComponent.bubblesStorageProvider.get(), appComponent.orderModeHelperProvider.get()),
        // the hard-coded recipe lanes and the week menu lane over the recipes repository
        // (search by GraphQL, own recipes from its database, viewed ids from its preferences), favourites from the cookbook
        recipeLanes.first, recipeLanes.second, recipeLanes.third,
        app.recipes.usecase.GetThemePagesUseCase(app.cookbook.repository.DefaultCookingRepository(
            retrofit.create(app.recipe.api.CustomLaneApi::class.java), graphQLClient)),
        createCookingAdvertisementLane(),
        app.cookbook.repository.DefaultCookingRepository(retrofit.create(app.recipe.api.CustomLaneApi::class.java), graphQLClient),
    )
    // The view model gets gate A and the visit counter and tracker over the same instances the
    // state uses, with the presenter last. PreferencesHolder and RecipePreferences each get their
    // own AppPreferences object.
    return CookingOverviewViewModel(
        savedStateHandle, eventTracker, appComponent.recipeImpressionTrackerProvider.get(),
        appComponent.createGetRegionUseCase(), MemberSessionHolder(members), IsMemberLoggedInUseCase(members),
        PreferencesHolder(AppPreferences(application)), RecipePreferences(AppPreferences(application)),
        state, appComponent.createGetFederatedUrlUseCase(), VariationGroupGateA(isVariationGroupAssigned),
        CampaignVisitCounter(countVisits), CampaignVisitTracker(countVisits), presenter,
    )
}

/**
 * the cooking tab's cookbook page (app/cookbook/overview): the member's recipe
 * categories and their sync state from the app's cookbook repository, the recently shopped recipes from the recipes
 * repository (as the week menu makes it), the member from the member repository.
 */
internal fun ViewModelComponent.createCookbookOverviewViewModel(): CookbookOverviewViewModel {
    val application = appComponent.application
    val members = appComponent.memberRepositoryProvider.get()
    // The cookbook repository from appComponent is wrapped four ways: the categories observation,
    // the wrapper, the list use case and the holder. All of them act on that one repository.
    val cookbook = appComponent.cookbookRepositoryProvider.get()
    // This recipes repository is separate from the one built in createCookingRecipeLanes but takes
    // the same arguments: the own-recipes database helper gets "own_recipes.db", null and 1, and
    // the repository gets a new OwnRecipesHolder.
    val recipes = RecipesRepository(AppPreferences(application), JsonMapper(),
        OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)),
        appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
    // ObserveMemberUseCase is built twice, once inside the categories use case and once for the
    // view model directly. The variation gate here uses its own IsVariationGroupAssignedUseCase,
    // not the overview's.
    return CookbookOverviewViewModel(
        appComponent.analyticsTrackerProvider.get(),
        ObserveRecipeCategoriesUseCase(cookbook, ObserveMemberUseCase(members)), ObserveMemberUseCase(members),
        MemberGatedRecipesUseCase(recipes, GetMemberUseCase(members)), CookbookRepositoryWrapper(cookbook),
        CookbookListUseCase(cookbook), CookbookRepositoryHolder(cookbook), MemberSessionHolder(members),
        IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        VariationGroupGateA(IsVariationGroupAssignedUseCase(appComponent.prilaNixRepositoryProvider.get())),
    )
}

/** the cooking overview's recipe lanes' and week menu lane's use cases. */
private fun ViewModelComponent.createCookingRecipeLanes(
    isVariationGroupAssigned: IsVariationGroupAssignedUseCase,
): Triple<app.cooking.lane.ObserveLaneRecipesUseCase, app.cooking.lane.ObserveWeekMenuUseCase, app.cooking.lane.ObserveLaneCmsUseCase> {
    val application = appComponent.application
    val members = appComponent.memberRepositoryProvider.get()
    // Each call builds a new recipes repository. The search, recipes, viewed-recipes and week menu
    // use cases below all share it.
    val recipes = RecipesRepository(AppPreferences(application), JsonMapper(),
        OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)),
        appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
    // search is passed both to SearchNewRecipesUseCase and to ObserveRecipesViewedUseCase.
    val search = app.recipes.usecase.SearchRecipesUseCase(recipes)
    // Both the lane recipes and the CMS lanes get the caller's variation check twice, once raw and
    // once wrapped in a B gate. Each also gets its own category observer over the cookbook
    // repository.
    val laneRecipes = app.cooking.lane.ObserveLaneRecipesUseCase(
        app.recipes.usecase.SearchNewRecipesUseCase(search), app.recipes.usecase.GetRecipesUseCase(recipes),
        app.recipes.usecase.ObserveRecipesViewedUseCase(recipes, search), isVariationGroupAssigned,
        VariationGroupGateB(isVariationGroupAssigned),
        ObserveRecipeCategoriesUseCase(appComponent.cookbookRepositoryProvider.get(), ObserveMemberUseCase(members)),
    )
    // The week menu observes the member and also reaches its recipes through
    // MemberGatedRecipesUseCase over the same repository.
    val weekMenu = app.cooking.lane.ObserveWeekMenuUseCase(ObserveMemberUseCase(members),
        app.recipes.usecase.GetWeekMenuUseCase(recipes, MemberGatedRecipesUseCase(recipes, GetMemberUseCase(members)), isVariationGroupAssigned))
    // the CMS lanes by REST (the recipe search's CMS lanes, as recipeSearchDelegate makes them)
    val cms = app.cooking.lane.ObserveLaneCmsUseCase(
        app.recipes.usecase.GetCmsRecipesUseCase(app.cookbook.repository.DefaultCookingRepository(
            appComponent.retrofitProvider.get().create(app.recipe.api.CustomLaneApi::class.java), appComponent.graphQLClientProvider.get())),
        isVariationGroupAssigned, VariationGroupGateB(isVariationGroupAssigned),
        ObserveRecipeCategoriesUseCase(appComponent.cookbookRepositoryProvider.get(), ObserveMemberUseCase(members)),
    )
    // The order laneRecipes, weekMenu, cms is what the caller reads back as first, second and
    // third.
    return Triple(laneRecipes, weekMenu, cms)
}

/**
 * the cooking overview's advertisement lane: with COOKING_ADHESE_ADS its Adhese ad
 * over the GraphQL endpoint (the legacy Ad Manager ad as its fallback), else the legacy ad (no Ad Manager SDK in this
 * build: no ad).
 */
private fun ViewModelComponent.createCookingAdvertisementLane(): app.cooking.lane.LaneAdvertisementCoroutine {
    val application = appComponent.application
    val members = appComponent.memberRepositoryProvider.get()
    val regions = appComponent.regionRepository()
    val privacy = appComponent.privacyPreferencesProvider.get()
    // featureFlags is shared by the Adhese observation and the homepage provider.
    val featureFlags = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    // The Adhese repository reads ads through the GraphQL data source, whose deep links go through
    // a resolver with a query sanitizer. The same ads instance is also the source of the device
    // monetization id below.
    val ads = advertisement.AdheseAdRepository(
        addatasource.AdvertisementDataSource(appComponent.graphQLClientProvider.get(), app.deeplink3.DeepLinkResolver(app.deeplink3.SearchQuerySanitizer())),
        app.preferences3.PreferencesProviderHolder(AppPreferences(application)),
    )
    // legacy gets the Ad Manager object as it stands, the assigned campaigns as an analytics
    // string, the member's login and B2B checks, order mode, privacy preferences and the random
    // code generator. This one instance is passed both to ObserveAdvertisementUseCase and to the
    // homepage provider.
    val legacy = advertisement2.GetLegacyAdvertisementUseCase(AdManagerUnavailable,
        app.campaign2.AssignedCampaignsAnalyticsHolder(app.campaign2.AssignedCampaignsAsAnalyticsStringUseCase(
            app.campaign2.ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get()))),
        IsMemberLoggedInUseCase(members), app.member.holder.IsMemberB2BUseCase(members),
        IsOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())), privacy, advertisement2.RandomCodeGenerator)
    // The same RandomCodeGenerator object reaches both the legacy use case and this one. The
    // Adhese branch receives a region feature check over FeatureRegionMap, the feature flags and
    // the privacy preferences.
    val observe = advertisement2.ObserveAdvertisementUseCase(
        advertisement2.ObserveAdheseAdvertisementUseCase(app.region.HasRegionFeatureUseCase(app.region.FeatureRegionMap(regions)), featureFlags,
            application, ads, advertisement2.ObserveAdheseDeviceMonetizationIdUseCase(ObserveMemberUseCase(members), ads), privacy),
        advertisement2.RandomCodeGenerator, legacy,
    )
    // The coroutine lane wraps a homepage provider that gets both the combined observation and the
    // legacy use case, plus the region, the feature flags and the time-travel overrides.
    return app.cooking.lane.LaneAdvertisementCoroutine(app.cooking.lane.AdvertisementHomepageProvider(
        observe, legacy, appComponent.createGetRegionUseCase(), featureFlags, appComponent.timeTravelOverridesProvider.get()))
}

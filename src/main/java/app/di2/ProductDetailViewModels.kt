/*
 * Builds the product page view models for a ViewModelComponent from AppComponent's providers.
 * createProductDetailsViewModel wires the Compose page and createProductDetailViewModel the legacy
 * one, and both get their product repository from createProductDetailRepository. In the Compose
 * page, one product collection presenter, one card factory and one coroutine scope are handed to
 * several lane delegates. As a result, card actions from the variant, cross-sell, FenvoLor and
 * virtual-bundle lanes all go through the same presenter. The saved-state arguments are rewritten
 * before the view model is built, and the scope is cancelled through addCloseable when the view
 * model is cleared.
 */
package app.di2

import actions.ProductActions
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.context.ContextHolder
import app.cookbook.repository.RecipesRepository
import app.json2.JsonMapper
import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.preferences2.AppPreferences
import app.product.details.FenvoLorItemsViewModelDelegateImpl
import app.product.details.ProductActionsDelegateImpl
import app.product.details.ProductContentUpdaterImpl
import app.product.details.ProductCrossSellDelegateImpl
import app.product.details.ProductDetailCrossSellLaneViewModelDelegateImpl
import app.product.details.ProductDetailHeaderContentViewModelDelegateImpl
import app.product.details.ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl
import app.product.details.ProductVariantLaneViewModelDelegateImpl
import app.product.details.TopBarViewModelDelegateImpl
import app.product.details.VirtualBundlesLaneViewModelDelegateImpl
import app.product.details3.ProductDetailRepositoryHolder
import app.product.details3.ProductDetailsRepositoryHolder
import app.product.details3.ProductRecommendationsUseCase
import app.product.listing.ProductStateProvider
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.products.data2.ProductSearchApi
import app.recipes.storage.OwnRecipesHolder
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.GetRecipeSuggestionsForProductUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.recommendations.DefaultProductRecommendationsRepository
import app.recommendations.data.RecommendationsApi
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.shoppinglist.ShoppingListSummary2
import app.ui.component.IntStateHolder
import delivery.timeslot.OrderTimeSlotProvider
import features.PreferencesFeatureVisitUseCase
import fetching.DataFetcher
import delivery.timeslot.OrderTimeSlotSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import listdomain.UpdateShoppableQuantityUseCase
import nl.ah.appie.feature.pdp.presentation.ProductDetailViewModel
import nl.ah.appie.product.details.ui.view.ProductDetailsNavType
import nl.ah.appie.product.details.ui.view.ProductDetailsNavigation
import productdetail.DefaultProductDetailRepository
import productdetails.ProductDetailApi
import productdetails.presentation.ProductDetailsAnalytics
import productdetails.presentation.ProductDetailsViewModelV2
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import validity.DataValidity

/**
 * the Compose product page's view model with its delegates: the product from the product
 * details API (DefaultProductDetailRepository), the variant, cross-sell, bundle and virtual-bundle lanes as large
 * cards whose cart actions go to the current list (the product collection presenter), the recipe suggestions lane
 * over the recipes repository, the header's quantity and the top bar's favourite/share. The delegates' coroutine
 * scope ends with the view model.
 */
internal fun ViewModelComponent.createProductDetailsViewModel(): ProductDetailsViewModelV2 {
    // tabs.FragmentFactory hands the screen a ProductDetailsNavigation.Args (product id, choose flag) under the key
    // the view model reads as its ProductDetailsNavType.ProductDetailsArgs (the same two fields).
    savedStateHandle.get<Any>("args_product_details")?.let { args ->
        if (args is ProductDetailsNavigation.Args) {
            // Only a ProductDetailsNavigation.Args value is replaced. A missing key (get returns
            // null) or a value of any other type is left as it is. This runs before
            // savedStateHandle is handed to ProductDetailsViewModelV2 and the header delegate, so
            // both receive the converted args.
            savedStateHandle["args_product_details"] = ProductDetailsNavType.ProductDetailsArgs(args.productId, args.chooseProduct)
        }
    }
    // Each provider is read once here, and that instance is reused by every use case this function
    // builds that needs it. createGetCurrentListUseCase and createProductDetailRepository read
    // their own providers.
    val application = appComponent.application
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    val orderLists = appComponent.orderListHolderProvider.get()
    val retrofit = appComponent.retrofitProvider.get()
    // One scope serves the seven delegates that take one. SupervisorJob keeps one delegate's
    // failed coroutine from cancelling the others. Dispatchers.Main.immediate runs work started on
    // the main thread at once instead of posting it.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    // The same params factory feeds BrameFenTracker, ProductListTracker and
    // ProductDetailsAnalytics. Their events are therefore built over one current-list, order-model
    // and availability-messages setup.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // brameFen is shared by the presenter's ProductListTracker and by ProductActionsDelegateImpl.
    val brameFen = BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())
    // The same quantity use case goes to the presenter and to ProductActionsDelegateImpl, so lane
    // cards and the product actions update quantities through one instance.
    val updateQuantity = UpdateShoppableQuantityUseCase(createGetCurrentListUseCase())
    // listHolder is shared by the presenter and the header content delegate.
    val listHolder = ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderLists))
    // This single presenter is passed to the four lane delegates and also directly to the view
    // model.
    val presenter = ProductCollectionPresenterImpl(
        updateQuantity,
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory, brameFen),
        listHolder, GarleTroSource(appComponent.garleTroStateHolderProvider.get()),
        ObserveOrderModeUseCase(OrderTimeSlotProvider(orderLists)), ObserveMemberUseCase(members),
    )
    // One repository instance is wrapped twice: in ProductDetailsRepositoryHolder for the view
    // model and in ProductDetailRepositoryHolder for the variant lane.
    val productDetails = createProductDetailRepository()
    // Its large card mapper is used by the variant, cross-sell, FenvoLor and virtual-bundle lanes.
    // Only FenvoLor also gets the small mapper.
    val cards = createAdaptiveProductCardViewDataFactory()
    // Shared by both CanProductBeOrderedUseCase instances and by ProductStateProvider, so all
    // orderability checks read the same last-reserved state.
    val isLastReserved = IsLastReservedProductUseCase(orderLists)
    // Built over the application context rather than an activity, and given to both the state
    // provider and the header delegate.
    val touchExploration = ContextHolder(application)
    // Shared by the top bar delegate and the recipe suggestions delegate.
    val isLoggedOut = IsLoggedOutUseCase(GetMemberUseCase(members))
    // Builds this page's own RecipesRepository over the own_recipes.db helper.
    // createProductSearchViewModel builds a separate one over the same file name.
    val recipes = RecipesRepository(AppPreferences(application), JsonMapper(),
        OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)),
        appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
    // Arguments are positional. Several share the scope, presenter, card mappers and
    // savedStateHandle above, so swapping one of those values changes every delegate that receives
    // it.
    val viewModel = ProductDetailsViewModelV2(
        savedStateHandle,
        ProductDetailsRepositoryHolder(productDetails),
        ProductDetailsAnalytics(eventTracker, paramsFactory),
        ProductVariantLaneViewModelDelegateImpl(scope, ProductDetailRepositoryHolder(productDetails), cards.largeProductCardViewDataMapper, presenter),
        ProductDetailCrossSellLaneViewModelDelegateImpl(
            scope,
            ProductRecommendationsUseCase(
                DefaultProductRecommendationsRepository(retrofit.create(RecommendationsApi::class.java)),
                ObserveAssignmentsUseCase(prilaNix), createGetCurrentListUseCase(),
            ),
            presenter, cards.largeProductCardViewDataMapper, CountCampaignVisitUseCaseImpl(prilaNix),
        ),
        FenvoLorItemsViewModelDelegateImpl(scope, presenter, cards.smallProductCardViewDataMapper, cards.largeProductCardViewDataMapper),
        VirtualBundlesLaneViewModelDelegateImpl(scope, presenter, cards.largeProductCardViewDataMapper),
        ProductContentUpdaterImpl(),
        TopBarViewModelDelegateImpl(eventTracker, appComponent.createGetRegionUseCase(), isLoggedOut, ObserveMemberUseCase(members), scope),
        ProductDetailHeaderContentViewModelDelegateImpl(
            ProductStateProvider(
                ObserveAssignmentsUseCase(prilaNix), CanProductBeOrderedUseCase(isLastReserved),
                ShoppableOrderabilityChecker(IsOrderModeUseCase(OrderTimeSlotProvider(orderLists)), CanProductBeOrderedUseCase(isLastReserved)),
                GetShoppableQuantityUseCase(createGetCurrentListUseCase()), GetLastReservedAmountUseCase(orderLists), isLastReserved,
                touchExploration,
            ),
            CountCampaignVisitUseCaseImpl(prilaNix), scope, touchExploration, listHolder, savedStateHandle,
        ),
        presenter,
        ProductDetailRecipeSuggestionsLaneViewModelDelegateImpl(
            GetRecipeSuggestionsForProductUseCase(recipes),
            VariationGroupGateB(IsVariationGroupAssignedUseCase(prilaNix)),
            isLoggedOut, ObserveMemberUseCase(members),
            ObserveRecipeCategoriesUseCase(appComponent.cookbookRepositoryProvider.get(), ObserveMemberUseCase(members)),
            scope,
        ),
        ProductActionsDelegateImpl(brameFen, updateQuantity),
        ProductCrossSellDelegateImpl(HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository()))),
    )
    // When the view model is cleared, this closeable runs and cancels every coroutine the
    // delegates launched in scope. Without it, those coroutines would keep running after the
    // screen is gone.
    viewModel.addCloseable { scope.cancel() }
    return viewModel
}

/** The product details API (REST details, GraphQL images and bundles) and the brand's other products for variants. */
internal fun ViewModelComponent.createProductDetailRepository() = DefaultProductDetailRepository(
    ShoppingListSummary2(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get()),
    appComponent.retrofitProvider.get().create(ProductDetailApi::class.java),
    appComponent.retrofitProvider.get().create(ProductSearchApi::class.java),
    appComponent.graphQLClientProvider.get(),
)

/**
 * the legacy product page's view model (the tab shell's sponsored, bonus box and
 * flag-off product pages): the product from the product details API; favourites are there for a logged-in member;
 * the page's visit is kept in the app's preferences.
 */
internal fun ViewModelComponent.createProductDetailViewModel(): ProductDetailViewModel {
    // Built once. The lambda passed below calls it on each invocation, so the logged-in check
    // reflects the member at that moment, not at construction.
    val isLoggedOut = IsLoggedOutUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get()))
    // The ExperimentRepository lambda gets the repository from its provider and reads
    // assignmentsFlow.value on every call, so it returns the assignments current at that time.
    // Each call to createProductDetailRepository constructs a new DefaultProductDetailRepository,
    // separate from the Compose page's.
    return ProductDetailViewModel(
        createProductDetailRepository(),
        PreferencesFeatureVisitUseCase(AppPreferences(appComponent.application).appPreferences()),
        DataValidity(),
        appComponent.analyticsTrackerProvider.get(),
        object : DataFetcher {},
        { !isLoggedOut.isLoggedOut() },
        appComponent.featureFlagRepositoryProvider.get(),
        object : ProductActions {},
        toggles.ExperimentRepository { appComponent.prilaNixRepositoryProvider.get().assignmentsFlow.value },
    )
}

package app.search7

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.cart.ui.CartItemActions
import app.filter.model.SectionIndexer
import productcard.ProductCardViewDataFactory
import app.filterable.ViewModelDependencies
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import productcard.ProductCardMapper
import app.products.ProductFilterRepository
import app.search.analytics.SearchAnalyticsTracker
import app.search.analytics.SearchNavigation

/**
 * Adapts search collaborators to the ViewModelDependencies contract; each constructor argument is
 * exposed under the interface member it is assigned to.
 */
class SearchDependencies(
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    isMemberLoggedInUseCase: IsLoggedOutUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    productModelCollectionPresenter: CartItemActions,
    searchAnalyticsManager: SearchAnalyticsTracker,
    responsiveProductCardViewDataMapper: ProductCardViewDataFactory,
    trackableItemPositionHelper: SectionIndexer
) : ViewModelDependencies {
    /**
     * The member type is inferred from the argument, so changing the parameter type changes this
     * property's type.
     */
    override val useCaseFactory = isMemberLoggedInUseCase
    override val analytics: SectionIndexer = trackableItemPositionHelper
    override val stringProvider: ObserveMemberUseCase = observeMemberUseCase
    override val shoppingListRepository: CountCampaignVisitUseCase = countCampaignVisitUseCase
    /**
     * Assigned directly, so the cart item actions object must also satisfy
     * ProductFilterRepository.
     */
    override val productFilterRepository: ProductFilterRepository = productModelCollectionPresenter
    override val assignmentsUseCase: ObserveAssignmentsUseCase = observeAssignmentsUseCase
    override val navigation: SearchNavigation = searchAnalyticsManager
    /**
     * Declared nullable, but this constructor always supplies a non-null mapper.
     */
    override val productCardMapper: ProductCardMapper? = responsiveProductCardViewDataMapper
}

package app.search7

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.cart.ui.CartItemActions
import app.filter.model.SectionIndexer
import productcard.ProductCardViewDataFactory
import app.filterable.ViewModelDependencies
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import productcard.ProductCardMapper
import productcard.ResponsiveProductCardViewDataMapperParams
import app.model.basket.ResponsiveProductCardViewData
import search.analytics.SearchAnalyticsTracker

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
    override val shoppingListRepository: CountCampaignVisitUseCaseImpl = countCampaignVisitUseCase
    override val productFilterRepository: CartItemActions = productModelCollectionPresenter
    override val assignmentsUseCase: ObserveAssignmentsUseCase = observeAssignmentsUseCase
    override val navigation: SearchAnalyticsTracker = searchAnalyticsManager
    /**
     * Declared nullable, but this constructor always supplies a non-null mapper.
     */
    override val productCardMapper: ProductCardMapper<ResponsiveProductCardViewDataMapperParams, ResponsiveProductCardViewData>? = responsiveProductCardViewDataMapper
}

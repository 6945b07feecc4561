package app.filterable

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.cart.ui.CartItemActions
import app.member.holder.ObserveMemberUseCase
import productcard.ProductCardMapper
import app.model.basket.ResponsiveProductCardViewData
import productcard.ResponsiveProductCardViewDataMapperParams
import search.analytics.SearchAnalyticsTracker

/**
 * What a product filter view model is built with (search7.SearchDependencies holds one set):
 * the member, the experiment assignments and visit counter, the product card actions and mapper,
 * and the search tracker.
 */
interface ViewModelDependencies {
    val stringProvider: ObserveMemberUseCase
    val shoppingListRepository: CountCampaignVisitUseCaseImpl
    val productFilterRepository: CartItemActions
    val assignmentsUseCase: ObserveAssignmentsUseCase
    val navigation: SearchAnalyticsTracker
    val productCardMapper: ProductCardMapper<ResponsiveProductCardViewDataMapperParams, ResponsiveProductCardViewData>?
}

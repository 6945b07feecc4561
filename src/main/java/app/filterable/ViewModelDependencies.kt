package app.filterable

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.cart.ui.CartItemActions
import app.filter.model.SectionIndexer
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import productcard.ProductCardMapper
import app.model.basket.ResponsiveProductCardViewData
import productcard.ResponsiveProductCardViewDataMapperParams
import analytics.SearchAnalyticsTracker

/**
 * What a product filter view model is built with (search7.SearchDependencies holds one set):
 * the member and its logged-out check, the experiment assignments and visit counter, the product
 * card actions and mapper, the product filtering tracker and the shown items' tracking positions.
 */
interface ViewModelDependencies {
    val useCaseFactory: IsLoggedOutUseCase
    val analytics: SectionIndexer
    val stringProvider: ObserveMemberUseCase
    val shoppingListRepository: CountCampaignVisitUseCaseImpl
    val productFilterRepository: CartItemActions
    val assignmentsUseCase: ObserveAssignmentsUseCase
    val navigation: SearchAnalyticsTracker
    val productCardMapper: ProductCardMapper<ResponsiveProductCardViewDataMapperParams, ResponsiveProductCardViewData>?
}

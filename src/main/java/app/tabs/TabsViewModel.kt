package app.tabs

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.coroutine.DispatcherHolder
import app.label.text.ResourceString
import app.tabs2.Home
import app.tabs2.MyList
import app.tabs2.Product
import app.tabs2.TabItem
import app.tabs2.TabItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import listdomain.IsOrderModeUseCase
import listdomain.ObserveOrderModeUseCase
import navigation.TabDestination

/**
 * Builds the bottom-bar tabs. The list always holds five items in a fixed order: home, product,
 * bonus, cooking, my list.
 */
class TabsViewModel(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    observeOrderModeUseCase: ObserveOrderModeUseCase,
    private val tabViewDataFactory: TabItems,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val isOrderModeUseCase: IsOrderModeUseCase,
) {
    private val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase

    // The tabs are rebuilt whenever the assignments or the order mode emit.
    val uiState: StateFlow<List<TabItem>> =
        merge(
            observeAssignmentsUseCase.repository.observeAssignments().map { },
            observeOrderModeUseCase.observeDeliverySlotAvailable(),
        ).map {
            // The assignment flow is mapped to Unit, so an emission only triggers a rebuild; the
            // my-list label comes from isOrderMode() at that moment.
            listOf<TabItem>(
                Home,
                Product,
                tabViewDataFactory.createBonusItem(TabDestination.Bonus.route),
                tabViewDataFactory.createCookingItem(TabDestination.Cooking.route),
                MyList(ResourceString(if (isOrderModeUseCase.repository.isOrderMode()) 2131954740 else 2131954739, null)),
            )
        }.distinctUntilChanged()
            .onStart { countCampaignVisitUseCase() }
            .stateIn(
                CoroutineScope(DispatcherHolder.dispatcher + SupervisorJob()),
                SharingStarted.WhileSubscribed(5000L),
                listOf<TabItem>(
                    Home,
                    Product,
                    tabViewDataFactory.createBonusItem(TabDestination.Bonus.route),
                    tabViewDataFactory.createCookingItem(TabDestination.Cooking.route),
                    MyList(ResourceString(if (isOrderModeUseCase.repository.isOrderMode()) 2131954740 else 2131954739, null)),
                ),
            )
}

/*
 * Turns assignment updates and delivery-slot availability into a StateFlow of tab items. Both
 * sources are merged into one trigger, with assignments mapped to Unit, and TabBarStateFlow builds
 * a list from each emission using this view model. Equal lists in a row are dropped, and
 * TabBarStateCoroutine runs each time sharing starts. The flow is shared in its own supervised
 * scope on DispatcherHolder.dispatcher and stays active five seconds after the last subscriber
 * leaves. Until a list arrives, subscribers see a default built at construction: cooking and
 * product items made from null, and a My list label chosen by isOrderMode().
 */
package app.tabs

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.label.text.ResourceString
import app.tabs2.Bonus
import app.tabs2.Home
import app.tabs2.MyList
import app.tabs2.TabItem
import app.tabs2.TabItems
import app.coroutine.DispatcherHolder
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

/**
 * Builds the bottom-bar tabs. The list always holds five items in a fixed order: home, bonus,
 * cooking, product, my list (TabBarStateFlow builds each list).
 */
class TabsViewModel(
    internal val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    observeOrderModeUseCase: ObserveOrderModeUseCase,
    internal val tabViewDataFactory: TabItems,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    internal val isOrderModeUseCase: IsOrderModeUseCase,
) {
    /**
     * It is kept as an internal property, so code handed this view model can reach it;
     * observeOrderModeUseCase is used only while uiState is built and is not stored.
     */
    internal val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl = countCampaignVisitUseCase

    // The tabs are rebuilt whenever the assignments or the order mode emit.
    val uiState: StateFlow<List<TabItem>> =
        TabBarStateFlow(
            merge(
                observeAssignmentsUseCase.repository.observeAssignments().map { },
                observeOrderModeUseCase.observeDeliverySlotAvailable(),
            ),
            this,
        ).distinctUntilChanged()
            .onStart { TabBarStateCoroutine(this@TabsViewModel).run() }
            .stateIn(
                CoroutineScope(DispatcherHolder.dispatcher + SupervisorJob()),
                SharingStarted.WhileSubscribed(5000L),
                listOf<TabItem>(
                    Home,
                    Bonus,
                    tabViewDataFactory.cookingItemFor(null),
                    tabViewDataFactory.productItemFor(null),
                    MyList(ResourceString(if (isOrderModeUseCase.isOrderMode()) 2131954740 else 2131954739, null)),
                ),
            )
}

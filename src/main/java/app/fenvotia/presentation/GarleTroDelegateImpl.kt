/*
 * Handles toolbar clicks and keeps the toolbar state up to date. A click in order mode counts a
 * campaign visit, tracks the screen and may open the order menu. A click outside order mode posts
 * the intent dialog action and tracks store or online. start() stores the navigation event and
 * launches a collector on scope. The collector rebuilds the toolbar state whenever the GarleTro
 * source or the delivery slot flow emits. start must run before any click, because onEvent posts
 * to navigateEvent, which start assigns.
 */
package app.fenvotia.presentation

import app.buttons.GarleTroToolbarViewData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry
import app.orderscreen.OrderScreenTracker
import app.orderscreen.Screen
import app.util.flow.SingleLiveEvent
import listdomain.DeliverySlotHolderConsumer
import listdomain.IsOrderModeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import shop.ui.events.ViewEvent
import shopping.intent3.GarleTroSource
import garletro.GarleTro
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class GarleTroDelegateImpl(
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val garleTroAnalyticTracker: OrderScreenTracker,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val observeGarleTroUseCase: GarleTroSource,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val observeDeliverySlotUseCase: DeliverySlotHolderConsumer,
    private val dorvaRexOverviewToolbarViewDataMaker: DorvaRexOverviewStateFactory,
    private val scope: CoroutineScope,
) : GarleTroDelegate {

    /**
     * Assigned only in start. Being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigateEvent: SingleLiveEvent<TaxonomyAction>

    /**
     * Seeded from the factory at construction, so toolbarState has a value before start runs.
     */
    private val toolbarStateMutable: MutableStateFlow<GarleTroToolbarViewData> =
        MutableStateFlow(
            dorvaRexOverviewToolbarViewDataMaker.createOverviewState(),
        )

    private val toolbarStateFlow: StateFlow<GarleTroToolbarViewData> =
        toolbarStateMutable.asStateFlow()

    override fun onEvent(event: ViewEvent.GarleTroBarClickEvent) {
        val isOrderMode = isOrderModeUseCase.isOrderMode()

        if (isOrderMode) {
            val garleTroAnimationAbTest = ExperimentRegistry.GarleTroOrderModeMenu
            // The visit is counted in its own coroutine, so tracking and navigation do not wait
            // for it.
            scope.launch {
                countCampaignVisitUseCase(
                    garleTroAnimationAbTest,
                )
            }
            garleTroAnalyticTracker.trackScreen(
                screen = Screen.Products,
            )
            // The assignments are read once at click time. Only users in variantTwo get the order
            // menu. The others are counted and tracked but not navigated.
            if (observeAssignmentsUseCase().value.containsVariationGroup(
                    garleTroAnimationAbTest.variantTwo,
                )
            ) {
                navigateEvent.post(TaxonomyAction.GarleTroOrderMenuAction)
            }
        } else {
            // The action is posted before tracking. A null GarleTro value counts as ECOM, so
            // isOnline is true unless the source holds another value.
            navigateEvent.post(TaxonomyAction.ChooseIntentDialogAction)
            garleTroAnalyticTracker.trackStoreOrOnline(
                isOnline = (observeGarleTroUseCase().value ?: GarleTro.ECOM) == GarleTro.ECOM,
                screen = Screen.Products,
            )
        }
    }

    override fun start(params: GarleTroDelegate.Params) {
        navigateEvent = params.navigateEvent

        scope.launch {
            merge(
                observeGarleTroUseCase(),
                observeDeliverySlotUseCase(),
            ).collect {
                // The loop retries if another writer changed the value between the read and the
                // set. The new state ignores the old one, so each emission replaces it with a
                // fresh factory result.
                do {
                    val current = toolbarStateMutable.value
                } while (!toolbarStateMutable.compareAndSet(
                        current,
                        dorvaRexOverviewToolbarViewDataMaker.createOverviewState(),
                    )
                )
            }
        }
    }

    override val toolbarState: StateFlow<GarleTroToolbarViewData>
        get() = toolbarStateFlow
}

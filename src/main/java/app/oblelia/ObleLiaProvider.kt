package app.oblelia

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry
import app.flag.AtomicFlag
import app.order.listsync.ClosestReopenableOrderUseCase
import shopping.intent3.GarleTroSource as ObserveGarleTroUseCase
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import listdomain.ObserveOrderModeUseCase
import garletro.GarleTro

/**
 * State holder for ObleLia states.
 * While the journey starter applies, listens to [orderEvents] signals
 * and delivers the closest reopenable order on [closestOrderStateFlow]
 * (or null when the journey starter does not apply).
 */
class ObleLiaProvider(
    private val appScope: CoroutineScope,
    isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    getClosestReopenableOrderUseCase: ClosestReopenableOrderUseCase,
    observeOrderModeUseCase: ObserveOrderModeUseCase,
    observeGarleTroUseCase: ObserveGarleTroUseCase
) {
    private val obleLiaExperimentGroupsUseCase =
        isVariationGroupAssignedUseCase
    /**
     * Only called from the lookup step, so every lookup runs after the debounce.
     */
    private val getClosestReopenableOrderUseCase = getClosestReopenableOrderUseCase

    // Use this flow to signal new events
    val orderEvents = MutableSharedFlow<Unit>()

    /**
     * Set to 1 for every incoming event before the debounce and back to 0 after each lookup
     * result.
     */
    private val storeModeFlag = AtomicFlag(false)

    /**
     * Emits null while the journey starter does not apply. When it turns false, flatMapLatest
     * drops the order stream and emits null. With WhileSubscribed the upstream stops once no
     * collector remains, and a new subscriber restarts it, so onStart triggers a fresh lookup.
     */
    val closestOrderStateFlow = observeOrderModeUseCase.observeDeliverySlotAvailable()
        .combine(
            observeGarleTroUseCase()
                .map { it == GarleTro.STORE }
        ) { isDeliveryMode, isInStoreMode ->
            // Check if experiment is applicable
            val shouldConsiderExperiment =
                obleLiaExperimentGroupsUseCase(ExperimentRegistry.MyListObleLia.variantTwo) ||
                    obleLiaExperimentGroupsUseCase(ExperimentRegistry.MyListObleLia.variantThree) ||
                    obleLiaExperimentGroupsUseCase(ExperimentRegistry.MyListObleLia.variantOne)
            // True only when one of the three variants is assigned and the user is in neither
            // delivery nor store mode. The variant check runs again each time either input flow
            // emits.
            shouldConsiderExperiment && !isInStoreMode && !isDeliveryMode
        }
        .distinctUntilChanged()
        .flatMapLatest { shouldConsiderExperiment ->
            if (shouldConsiderExperiment) {
                // Emit an initial unit to trigger the first lookup
                orderEvents.onStart { emit(Unit) }
                    .onEach {
                        // Good to know that loading began right away
                        storeModeFlag.state.set(1)
                    }
                    // debounce in case multiple events of our flows work at the same time
                    .debounce(50.milliseconds)
                    .mapLatest {
                        // mapLatest cancels a lookup still running when a newer event gets past
                        // the debounce, so only the result for the latest event is emitted.
                        getClosestReopenableOrderUseCase.getClosestReopenableOrder().getOrNull()
                    }
                    .onEach {
                        // Set loading flag to false
                        storeModeFlag.state.set(0)
                    }
            } else {
                // If the condition is false, emit null
                flowOf(null)
            }
        }
        .stateIn(appScope, SharingStarted.WhileSubscribed(), null)
}

/*
 * Keeps a state flow holding the current "don't forget" product list. List changes and manual
 * refresh signals are merged into one stream, which also fires once at start. The stream is
 * debounced by 3 seconds, and each surviving signal re-subscribes to the products use case with
 * freshly read ignored product IDs. Every list it returns is written into state, which stays null
 * until the first result arrives. All of this work runs in a scope created at construction, and
 * close() cancels it.
 */
package app.mylist.dontforget

import app.campaign2.CountCampaignVisitUseCaseImpl
import dispatchers.AppDispatchers as DispatcherFactory
import app.experiment.variation.ExperimentRegistry
import app.recommendations3.GetDontForgetProductsUseCase
import selvevik.IgnoredProductTracker
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import listdomain.ListHolderUseCase
import product.model.DontForgetProductsList

class DontForgetProductsListProvider(
    private val getDontForgetProductsUseCase: GetDontForgetProductsUseCase,
    private val dontForgetLaneSelveVikStore: IgnoredProductTracker,
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    observeListUseCase: ListHolderUseCase
) : Closeable {

    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl = countCampaignVisitUseCase

    /**
     * This scope owns the whole pipeline and lives until close().
     */
    private val scope = CoroutineScope(DispatcherFactory.dispatcher + SupervisorJob())

    private val mutableState: MutableStateFlow<DontForgetProductsList?> = MutableStateFlow(null)
    val state: StateFlow<DontForgetProductsList?> = mutableState.asStateFlow()

    /**
     * A default shared flow has no replay or buffer, so a signal sent before the init collector
     * subscribes is lost.
     */
    val refreshTrigger = MutableSharedFlow<Unit>()

    // Emits only for list changes that touch one of the currently shown products.
    private val items = observeListUseCase.listHolder.timeSlotFlow().filter { list ->
        state.value?.products?.any { ghostBuster ->
            list?.getLine(ghostBuster.webshopId) != null
        } ?: false
    }.map {  }

    /**
     * This flag is set once and never reset, so at most one campaign visit is counted.
     */
    private val started = AtomicBoolean(false)

    init {
        scope.launch {
            // While state is null, the items filter rejects everything, so the first load comes
            // from the onStart signal, about 3 seconds after construction. A burst of signals
            // collapses into one reload 3 seconds after the last one.
            flowOf(items, refreshTrigger)
                .flattenMerge()
                .onStart { emit(Unit) }
                .debounce(3000)
                .flatMapLatest {
                    // The ignored IDs are read again on every reload, so newly ignored products
                    // drop out.
                    val ignoredProductIds = dontForgetLaneSelveVikStore.getIgnoredProductIds()
                    // The campaign visit is counted only once per provider.
                    if (ignoredProductIds.isNotEmpty()) {
                        if (!started.getAndSet(true)) {
                            countCampaignVisitUseCase.invoke(ExperimentRegistry.NvLaneWithoutDeletedProducts)
                        }
                    }
                    // flatMapLatest cancels the previous product subscription when a new signal
                    // arrives.
                    getDontForgetProductsUseCase.observeDontForgetProducts(ignoredProductIds)
                }
                .collectLatest { list -> mutableState.value = list }
        }
    }

    override fun close() {
        scope.cancel()
    }
}

/*
 * Keeps the view state filled with screen view data, reloading on explicit load events,
 * connectivity triggers and refresh events. The three sources are merged and throttled, so a burst
 * of triggers within 100 ms starts one load. flatMapLatest cancels an unfinished load once a newer
 * trigger arrives.
 */
package myorders.overview

import kotlinx.coroutines.Dispatchers
import app.util.flow.throttleFirst
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge

internal suspend fun OrdersOverviewViewModel.observeScreenViewData() {
    // The connectivity branch lets through only true values from loggedInLoadingTriggerMap and
    // drops nulls and false.
    merge(
        dataLoadEvents,
        connectionMonitor.isConnected
            .loggedInLoadingTriggerMap(this)
            .filterNotNull()
            .filter { it }
            .mapToUnit(),
        DataLoadingTriggerFlow(dataRefreshEvents.events()),
    )
        .throttleFirst(100.milliseconds)
        .flatMapLatest { produceScreenViewData() }
        .flowOn(Dispatchers.IO)
        .collectLatest { viewData -> mutableViewState.value = viewData }
}

/*
 * Runs the GarleTro tooltip in two phases: it collects the GarleTro state through
 * ShowTooltipCoroutine until that chain ends, then collects the order-mode observation through
 * HideTooltipIfUserInOrderMode. invoke suspends until both phases finish.
 */
package app.mylist.view

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

class ShowGarleTroTooltip(private val viewModel: ListViewModel) {

    suspend operator fun invoke() {
        val origin = viewModel.observeGarleTroUseCase.source.state
        val tooltipCollector = ShowTooltipCoroutine(viewModel)
        val flow = ShoppingTooltipFlow(origin)
        val transformFlow = tj.E_2(flow)
        val collectFlow = tj.a0_2(tooltipCollector, transformFlow)
        val ttiFlow = GarleTroTooltipFlow(collectFlow)
        // collect() with no action only drains the chain, so the work is done by the collectors
        // wired above; onCompletion runs after a normal end or a failure.
        ttiFlow
            // Once the shopping intent flow ends, continue with the order mode flow
            .onCompletion { exception ->
                with(GarleTroTooltipCollector(viewModel)) { invoke(exception) }
            }
            .collect()
    }

    private class GarleTroTooltipCollector(private val viewModel: ListViewModel) {

        /**
         * This is an extension on the downstream collector so that onCompletion can supply it as
         * the receiver; throwable is null when the first phase ended normally.
         */
        suspend fun FlowCollector<Unit>.invoke(throwable: Throwable?) {
            val observable = viewModel.observeOrderModeUseCase.observe()
            val hideCollector = HideTooltipIfUserInOrderMode(viewModel)
            val onceFlow = OnceFlow(observable)
            val transformFlow = tj.E_2(onceFlow)
            tj.k_2.m(this)
            val mapCollector = HideTooltipMapCollector(this)
            val adpCompat = tj.`a0_2$a`(mapCollector, hideCollector)
            transformFlow.collect(adpCompat)
        }
    }
}

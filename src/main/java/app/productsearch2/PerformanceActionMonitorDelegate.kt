package app.productsearch2

import app.campaign2.GetAssignedVariationGroupUseCase
import app.experiment.variation.ExperimentRegistry
import app.performance.ActionTracker
import app.productsearch.ProductSearchState
import app.launch.LaunchActionBase

/**
 * Forwards every ActionTracker call to the wrapped tracker and adds one setup step.
 */
class PerformanceActionMonitorDelegate(
    private val performanceActionMonitor: ActionTracker,
    getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase
) : ActionTracker by performanceActionMonitor {
    /**
     * Runs once at construction, and only when the user has a group in the ProductSearchGraphql
     * experiment.
     */
    init {
        getAssignedVariationGroupUseCase(ExperimentRegistry.ProductSearchGraphql)?.let {
            // A campaign 12 with group 3 gives the dimensions "C12" and "VG3".
            val dimensions = Pair("C${it.campaignId}", "VG${it.id}")
            reportValue(ProductSearchState.SearchLoading, dimensions)
            reportValue(ProductSearchState.ProductsLoading, dimensions)
        }
    }

    /** Starts timing [action]. */
    fun start(action: LaunchActionBase) = startAction(action)

    /** Ends the timing of [action]. */
    fun stop(action: LaunchActionBase) = finishAction(action)

    /** Drops the timing of [action]. */
    fun cancel(action: LaunchActionBase) = cancelAction(action)

    /** [action] failed: its timing is dropped. */
    fun fail(action: LaunchActionBase) = cancelAction(action)

    /** Adds [attribute] to the timing of [action]. */
    fun putAttribute(action: LaunchActionBase, attribute: Pair<String, String>) = reportValue(action, attribute)
}

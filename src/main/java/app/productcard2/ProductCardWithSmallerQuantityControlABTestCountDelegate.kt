/*
 * Filters product card interactions and, for qualifying cards, starts one background count of the
 * experiment visit. invoke checks shared state first, then the card type and grid state.
 * countVisit runs the use case on its own scope. Failures go to the logging handler and leave
 * counted false.
 */
package app.productcard2

import app.campaign2.CountCampaignVisitUseCaseImpl
import kotlinx.coroutines.Dispatchers
import app.experiment.variation.ExperimentRegistry
import app.model.basket.ProductCardViewData
import app.model.basket.ResponsiveProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.ui.component.IntStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Counts a visit to the BrowseProductCardQuantityControlHeight experiment once a qualifying card is
 * interacted with; later calls return early after a count succeeds.
 */
class ProductCardWithSmallerQuantityControlABTestCountDelegate(
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val gridPresenter: IntStateHolder,
) {

    /**
     * SupervisorJob keeps one failed count from cancelling the scope, so later launches can still
     * run.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val exceptionHandler: CampaignCountExceptionHandler = CampaignCountExceptionHandler()

    /**
     * Written on a background thread and read by invoke on the caller's thread, hence volatile.
     */
    @Volatile
    private var counted: Boolean = false

    private var countJob: Job? = null

    operator fun invoke(item: ProductCardViewData) {
        // A running job blocks a second launch. A failed job leaves counted false, so the next
        // qualifying card tries again.
        if (counted || countJob?.isActive == true) {
            return
        }
        if (item is SmallProductCardViewData) {
            countJob = countVisit()
            return
        }
        // responsive cards only count while the grid shows a single column
        if (item is ResponsiveProductCardViewData && gridPresenter.flow.value == 1) {
            countJob = countVisit()
            return
        }
    }

    private fun countVisit() = scope.launch(exceptionHandler + Dispatchers.Default) {
        countCampaignVisitUseCase(ExperimentRegistry.BrowseProductCardQuantityControlHeight)
        // Reached only if the use case returns normally. An exception skips it and goes to
        // exceptionHandler.
        counted = true
    }
}

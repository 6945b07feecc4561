/*
 * Resolves a folder identifier to its link through the view model, then sets isLoading to show
 * whether the folder's period is unavailable. It publishes the link to folderLink, which the
 * fragment observes to load the page, and posts one navigation event per view model while the
 * period is unavailable. A RequestException publishes a failure instead.
 */
package bonus4

import app.lifecycle.observer.postTrigger
import logging.Logger as Logger2
import java.time.LocalDate
import nl.ah.appie.framework.network.error.RequestException

suspend fun startWithFolderIdentifierCoroutine(viewModel: BonusViewModel, id: String) {
    viewModel.folderIdentifier = id
    try {
        val folder = viewModel.getBonusFolderLink(id)
        // The folder's period is unavailable when the delivery date lies outside it,
        // or, without order mode, when no known bonus period starts on the folder's start date.
        viewModel.isLoading = if (viewModel.isOrderMode) {
            // For example, a delivery date two days before the folder's start date makes isLoading
            // true. A missing start or end date is compared as today, and a null delivery date
            // counts as available.
            viewModel.orderModeHelper.deliveryDate
                ?.isBefore(folder.bonusStartDate ?: LocalDate.now()) == true ||
                    viewModel.orderModeHelper.deliveryDate
                        ?.isAfter(folder.bonusEndDate ?: LocalDate.now()) == true
        } else {
            val period = viewModel.getBonusPeriods().firstOrNull { folder.bonusStartDate == it.bonusStartDate }
            if (period != null) {
                viewModel.date = period.bonusStartDate
            }
            period == null
        }
        viewModel.folderLink.value = Result.success(folder.folderUrl)
        viewModel.selectedPeriodId = folder.folderUrl
        // periodsEventPosted ensures that repeated lookups on the same view model post the event
        // at most once.
        if (viewModel.isLoading && !viewModel.periodsEventPosted) {
            viewModel.navigationEvents.postTrigger()
            viewModel.periodsEventPosted = true
        }
    } catch (ex: RequestException) {
        Logger2.warn(ex, "Failed to get url for folder with identifier $id")
        viewModel.folderLink.value = Result.failure(ex)
        viewModel.selectedPeriodId = null
    }
}

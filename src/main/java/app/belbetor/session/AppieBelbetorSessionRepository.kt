/*
 * Starts a belbetor session while refreshing store service info, and leaves everything else to the
 * shared base repository. startSession first makes sure the bonus card observer is running. It
 * then launches a service lookup for the previous card number as a child of coroutineScope, while
 * getSession runs on the caller's coroutine. The call returns getSession's result only after that
 * child has also completed.
 */
package app.belbetor.session

import app.analytics.server.ServerAnalyticsV1EventTracker
import app.seldenex.SeldeNexRepository
import app.belbetor.rules.BelbeTorErrorReporter
import app.belbetor.terms.BelbetorTermsRepository
import app.bridevel.ExitGateStatusHolder
import app.bridevel.PaymentStatusHolder
import app.bridevel.ScanResultDispatcher
import app.bridevel.BelbetorState
import app.dorderio.BelbetorApiClient
import app.dorderio.BelbetorServiceClient
import result.Result2 as Result
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Session
import bratetix.ItemStateFactory

internal class AppieBelbetorSessionRepository(
    barcodeRepository: ScanResultDispatcher,
    seldeNexRepository: SeldeNexRepository,
    termsRepository: BelbetorTermsRepository,
    belbetorPaymentRepository: PaymentStatusHolder,
    belbetorExitGateRepository: ExitGateStatusHolder,
    apiClient: BelbetorApiClient,
    serviceApiClient: BelbetorServiceClient,
    sessionCache: BelbetorState,
    serverAnalyticsTracker: ServerAnalyticsV1EventTracker,
    belbetorAnalyticsManager: ItemStateFactory,
    belbetorLogger: BelbeTorErrorReporter,
) : CoreBelbetorSessionRepository(
    barcodeRepository = barcodeRepository,
    seldeNexRepository = seldeNexRepository,
    termsRepository = termsRepository,
    belbetorPaymentRepository = belbetorPaymentRepository,
    belbetorExitGateRepository = belbetorExitGateRepository,
    apiClient = apiClient,
    serviceApiClient = serviceApiClient,
    sessionCache = sessionCache,
    serverAnalyticsTracker = serverAnalyticsTracker,
    belbetorAnalyticsManager = belbetorAnalyticsManager,
    belbetorLogger = belbetorLogger,
) {
    override suspend fun startSession(): Result<Exception, Session> {
        // Safe to call on every start: observeSeldeNexInfo returns early while its collector job
        // is still active, so collectors do not pile up.
        observeSeldeNexInfo()
        // coroutineScope does not return until the launched child finishes, so the caller also
        // waits for the service lookup.
        return coroutineScope {
            // Refresh the service info for the last known card alongside the session lookup
            launch {
                // With no previous card number, the lookup is skipped and the session lookup runs
                // alone.
                seldeNexRepository.getPreviousCardNumber()?.let {
                    getServiceInfo(it)
                }
            }
            // The last expression becomes the scope's value, so the session result is what
            // startSession returns.
            getSession()
        }
    }
}

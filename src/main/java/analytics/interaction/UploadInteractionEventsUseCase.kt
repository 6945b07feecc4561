/*
 * Runs one upload pass over the queued interaction events, attaching freshly collected device
 * info. The caller supplies the batch sizes and whether this is the final retry, and the batch
 * count is fixed at 10. A RequestException becomes a failed Result, while any other exception
 * propagates.
 */
package analytics.interaction

import analytics.serveranalytics.repository.InteractionEventsRepository
import app.deviceinfo.AppInfoProvider
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException

class UploadInteractionEventsUseCase internal constructor(
    private val eventsRepository: InteractionEventsRepository,
    private val getDeviceMetadataUseCase: AppInfoProvider,
) {
    suspend operator fun invoke(
        batchLimit: Int,
        batchSize: Int,
        isLastRetry: Boolean,
    ): Result<Unit> {
        Logger.info("Going to upload interaction events")
        try {
            // batchLimit is passed as minBatchSize and batchSize as maxBatchSize.
            eventsRepository.uploadBatchedEvents(
                maxBatches = 10,
                minBatchSize = batchLimit,
                maxBatchSize = batchSize,
                deviceMetadata = getDeviceMetadataUseCase.collectDeviceInfo(),
                isRetriesEnded = isLastRetry,
            )
        } catch (error: RequestException) {
            return Result.failure(error)
        }
        return Result.success(Unit)
    }
}

/*
 * Checks a requested stamp share by loading the program content, the stamp balance and the share
 * validation in parallel, then builds a Valid or Invalid StampCheckResult. Valid needs all three
 * lookups to succeed and the validation to report isValid. Otherwise Invalid carries whatever
 * program details did arrive, plus an error type mapped from the validation's reason.
 */
package app.stamp.gifting

import app.fir.api.FirDataSource
import app.gifting.StampCheckResult
import app.image.ImageModel
import app.stamps.mapper.toErrorType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import nl.ah.appie.model.stampsdigital.GartaTecModel

internal class ValidateRequestedStampsUseCase(val stampsRepository: FirDataSource) {
    suspend operator fun invoke(model: GartaTecModel): StampCheckResult = coroutineScope {
        // The three lookups run concurrently; a failed one counts as missing
        val loyaltyProgramCall = async {
            try {
                Result.success(stampsRepository.getProgramContent(model.stampProgramId))
            } catch (c: CancellationException) {
                // Rethrown so cancelling the scope is not recorded as a missing program; the other
                // two lookups do the same.
                throw c
            } catch (t: Exception) {
                Result.failure(t)
            }
        }
        val loyaltyBalanceCall = async {
            try {
                Result.success(stampsRepository.getBalance(model.stampProgramId.toInt(), false))
            } catch (c: CancellationException) {
                throw c
            } catch (t: Exception) {
                Result.failure(t)
            }
        }
        val stampRequestShareableValidationCall = async {
            try {
                Result.success(stampsRepository.validateRequest(model.stampShareUuid))
            } catch (c: CancellationException) {
                throw c
            } catch (t: Exception) {
                Result.failure(t)
            }
        }

        // Each deferred already wraps its failure, so these awaits give null rather than throwing.
        val loyaltyProgram = loyaltyProgramCall.await().getOrNull()
        val points = loyaltyBalanceCall.await().getOrNull()
        val loyaltyProgramValidation = stampRequestShareableValidationCall.await().getOrNull()

        // Example: program and balance load but validation says isValid false, or its call fails,
        // so the result is Invalid despite the loaded data.
        if (loyaltyProgram != null && points != null && loyaltyProgramValidation?.isValid == true) {
            StampCheckResult.Valid(
                campaignId = loyaltyProgram.id.toLong(),
                campaignName = loyaltyProgram.campaignName.orEmpty(),
                termsAndConditionsUrl = loyaltyProgram.termsAndConditionsUrl,
                stampBalance = points.balance,
                stampsPerCard = loyaltyProgram.stampsPerCard,
                stampImages = loyaltyProgram.stampImages.map { ImageModel(url = it) }
            )
        } else {
            // A failed validation call hands toErrorType a null reason, and a failed program
            // lookup leaves the image and name null.
            StampCheckResult.Invalid(
                reason = toErrorType(loyaltyProgramValidation?.errorReason),
                stampImageUrl = loyaltyProgram?.stampImages?.firstOrNull(),
                campaignName = loyaltyProgram?.campaignName
            )
        }
    }
}

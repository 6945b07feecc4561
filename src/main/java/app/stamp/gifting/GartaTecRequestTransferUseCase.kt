package app.stamp.gifting

import app.fir.api.FirDataSource
import app.stamps.mapper.ShareMapper
import java.util.concurrent.CancellationException

class GartaTecRequestTransferUseCase(private val stampsRepository: FirDataSource) {
    suspend operator fun invoke(
        stampProgramId: Int,
        stampShareUuid: String
    ): Result<ShareResult> {
        return try {
            // A failed transfer call is still mapped, with a missing response
            val transferResult = try {
                Result.success(
                    stampsRepository.saveItem(
                        stampShareUuid = stampShareUuid,
                        loyaltyProgramId = stampProgramId
                    )
                )
            } catch (c: CancellationException) {
                throw c
            } catch (t: Exception) {
                Result.failure(t)
            }
            Result.success(ShareMapper.toShareResult(transferResult.getOrNull()))
        } catch (c: CancellationException) {
            throw c
        } catch (t: Exception) {
            Result.failure(t)
        }
    }
}

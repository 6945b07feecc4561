/*
 * Sends pending analytics and interaction events, then logs the member out through the repository.
 */
package app.member.holder

import analytics.interaction.UploadInteractionEventsUseCase
import analytics.upload.UploadAnalyticsEventsUseCase
import app.member.data.DefaultMemberRepository

class LogOutUseCase internal constructor(
    private val uploadAnalyticsEventsUseCase: UploadAnalyticsEventsUseCase,
    private val uploadInteractionEventsUseCase: UploadInteractionEventsUseCase,
    private val memberRepository: DefaultMemberRepository,
) {
    suspend operator fun invoke() {
        // These are sequential suspend calls, so each upload finishes before logOut runs. If
        // either upload throws, the logout is never reached.
        uploadAnalyticsEventsUseCase(fullBatchesOnly = false, canRetry = false)
        uploadInteractionEventsUseCase(batchLimit = 30, batchSize = 30, isLastRetry = false)
        memberRepository.logOut()
    }
}

package app.home.usecase

import app.feedback.FeedbackRepository
import app.tracking6.EventTracker

/**
 * Holds the tracker and repository that FeedbackBannerInvoker reads directly.
 */
class ObserveFeedbackBannerUseCase(
    val eventTracker: EventTracker,
    val feedbackRepository: FeedbackRepository
)

/*
 * Holds the event tracker and the banner state contract that FeedbackBannerInvoker reads directly.
 */
package app.home.usecase

import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.viewcontract.ScreenContract
import app.tracking6.EventTracker

class ObserveFeedbackBannerUseCase(
    val eventTracker: EventTracker,
    val feedbackRepository: ScreenContract<FeedbackAction, DialogAnswer>
)

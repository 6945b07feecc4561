/*
 * Feedback events: a click carrying its texts, target URL, DialogAnswer and button flag, and an
 * impression carrying only title and subtitle.
 */
package app.home2

import app.promotion2.DialogAnswer

sealed class FeedbackEvent {
    data class OnFeedbackEventClicked(
        val title: String,
        val subTitle: String,
        val innerText: String,
        val targetUrl: String = "",
        val feedbackAction: DialogAnswer,
        val isButtonClick: Boolean,
    ) : FeedbackEvent()

    data class OnFeedbackImpression(
        val title: String,
        val subTitle: String,
    ) : FeedbackEvent()
}

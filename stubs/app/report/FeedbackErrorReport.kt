// Stands in for the survey SDK's report of a feedback post that failed (app.report.FeedbackErrorReport),
// written from MainFormDialogViewModel, which makes one for the failed post; it logs what was lost.
package app.report

import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel

class FeedbackErrorReport(feedback: FeedbackPostModel) {
    init {
        logging("FeedbackErrorReport", "Feedback of survey ${feedback.surveyId} to ${feedback.domain} could not be posted.")
    }
}

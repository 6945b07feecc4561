package review

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import logging.Logger

/**
 * Passed as the chip argument so onComplete can reach the manager.
 */
class ReviewManagerHolder(val reviewManager: ReviewManager) {

    /**
     * Asks the store for a review flow and starts it on [activity] once the review info arrives;
     * a refusal is only logged. (This is PropertiesChipListener's review-info kind, built in place:
     * that merged class's other kind, the survey score chips, waits on its ChoiceComponent.)
     */
    fun requestReview(activity: Activity) {
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                    Logger.info("Successfully launched in app review flow")
                }
            } else {
                Logger.error("Error when launching in app review: ${task.exception?.message}")
            }
        }
    }
}

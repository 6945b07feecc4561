package review

import com.google.android.play.core.review.ReviewManager

/**
 * Passed as the chip argument so onComplete can reach the manager.
 */
class ReviewManagerHolder(val reviewManager: ReviewManager)

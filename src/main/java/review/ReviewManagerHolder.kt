package review

import inappreview.InAppReviewManager

/**
 * Passed as the chip argument so onComplete can reach the manager.
 */
class ReviewManagerHolder(val reviewManager: InAppReviewManager)

/*
 * Maps one FeedbackAction to banner text resources and button visibility: NOT_RESPONDED gives the
 * title, the question and the action buttons, and any other value gives thank-you and review text
 * with no buttons.
 */
package app.callbacks4

import com.eldevex.albertheijn.R

import androidx.annotation.StringRes
import app.promotion2.FeedbackAction

class FeedbackBannerViewData(
  val feedbackBannerModel: FeedbackAction,
) {
  @StringRes
  val titleRes: Int =
    when (feedbackBannerModel) {
      FeedbackAction.NOT_RESPONDED -> R.string.feedback_title
      else -> R.string.feedback_thank_you
    }

  @StringRes
  val bodyRes: Int =
    when (feedbackBannerModel) {
      FeedbackAction.NOT_RESPONDED -> R.string.feedback_question
      else -> R.string.feedback_review
    }

  /**
   * Button labels are the same for every action, and showActions alone decides whether they
   * appear.
   */
  @StringRes val primaryLabelRes: Int = R.string.feedback_positive

  @StringRes val secondaryLabelRes: Int = R.string.feedback_negative

  val showActions: Boolean = feedbackBannerModel == FeedbackAction.NOT_RESPONDED

  /**
   * Equality and hash use only feedbackBannerModel, because every other field is computed from it.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeedbackBannerViewData) return false

    return feedbackBannerModel == other.feedbackBannerModel
  }

  override fun hashCode(): Int {
    return feedbackBannerModel.hashCode()
  }

  override fun toString(): String {
    return "FeedbackBannerViewData(feedbackBannerModel=$feedbackBannerModel)"
  }
}

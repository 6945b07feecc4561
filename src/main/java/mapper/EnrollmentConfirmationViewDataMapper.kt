package mapper

import app.label.text.ResourceString
import app.model3.Member2
import com.eldevex.albertheijn.R
import enrollment.EnrollmentConfirmationViewData

/**
 * the push enrollment confirmation's texts for the member (solnoto/SolnoToViewModel): a
 * signed-in member is named and continues, an anonymous one is asked to log in first.
 */
class EnrollmentConfirmationViewDataMapper {
    fun mapAccountPushViewData(member: Member2): EnrollmentConfirmationViewData =
        if (member.isAnonymous) {
            EnrollmentConfirmationViewData(
                description = ResourceString(R.string.card_enroll_description),
                confirmButton = R.string.card_enroll_confirm,
                termsText = R.string.connected_cards_push_confirm_login_terms,
            )
        } else {
            EnrollmentConfirmationViewData(
                description = ResourceString(R.string.card_enroll_description_logged_in, listOf(member.name?.firstName.orEmpty())),
                confirmButton = R.string.card_enroll_confirm_logged_in,
                termsText = R.string.connected_cards_push_confirm_continue_terms,
            )
        }
}

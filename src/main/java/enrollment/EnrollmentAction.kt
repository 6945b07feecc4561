package enrollment

import app.hilt5.MemberValidator

sealed class EnrollmentAction {
    /**
     * The error may be null, so handlers must cope without a specific validator.
     */
    data class FixMemberError(val error: MemberValidator?) : EnrollmentAction()
    data object StartEnrollment : EnrollmentAction()
    data object OpenTermsAndConditions : EnrollmentAction()
    /**
     * A null bankUrl is allowed when closing.
     */
    data class CloseScreen(val bankUrl: String?) : EnrollmentAction()
    data object Login : EnrollmentAction()
}

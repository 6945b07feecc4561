/*
 * Lists the two outcomes the enrollment screen can ask its host to carry out.
 */
package app.enrollment

sealed interface EnrollmentAction {
    data object RedirectToCheckout : EnrollmentAction
    data object CloseEnrollment : EnrollmentAction
}

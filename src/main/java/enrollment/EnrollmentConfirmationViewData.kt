/*
 * Holds resource ids and text for the enrollment confirmation modal; only the title and cancel
 * button have defaults.
 */
package enrollment

import com.eldevex.albertheijn.R

import app.label.text.UiText

data class EnrollmentConfirmationViewData(
    val title: Int = R.string.enrollment_result_confirmation_modal_title,
    val description: UiText,
    val cancelButton: Int = R.string.enrollment_result_confirmation_modal_cancel_button,
    val confirmButton: Int,
    val termsText: Int,
)

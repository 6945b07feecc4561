/*
 * Builds the confirmation screen in code: a title, a description and two buttons whose clicks go
 * straight to the hosting activity, with no view model involved.
 */
package app.common.core.tokenization.enroll.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.core.tokenization.enroll.EnrollmentListener
import com.eldevex.albertheijn.R

/** Asks the member to confirm the enrollment a bank's push link brought: confirming enrolls the card, cancelling closes the enrollment. */
class EnrollmentConfirmationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.card_enroll_title) })
            addView(TextView(context).apply { setText(R.string.card_enroll_description) })
            addView(Button(context).apply {
                setText(R.string.card_enroll_confirm)
                // The hard cast throws ClassCastException unless the host implements
                // EnrollmentListener; the host, not this screen, does the enrolling.
                setOnClickListener { (requireActivity() as EnrollmentListener).submitEnrollment() }
            })
            addView(Button(context).apply {
                setText(R.string.card_enroll_cancel)
                // Cancelling finishes the activity directly and does not call finishWithResult, so
                // this path sets no result here.
                setOnClickListener { requireActivity().finish() }
            })
        }
    }
}

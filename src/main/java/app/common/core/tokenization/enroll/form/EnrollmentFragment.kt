/*
 * Runs the enrollment's last step. It starts the enrollment once, then waits for the shared view
 * model's connected value and swaps the spinner for a message and a done button. The view model is
 * scoped to the activity, so its outcome outlives a recreation of this fragment. Clicks go to the
 * host activity, which must implement EnrollmentListener when the card connected.
 */
package app.common.core.tokenization.enroll.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.common.core.tokenization.enroll.EnrollmentListener
import app.common.core.tokenization.enroll.EnrollmentState
import app.common.core.tokenization.enroll.EnrollmentViewModel
import com.eldevex.albertheijn.R

/**
 * Enrolls the card of the enrollment in its arguments (the activity's view model) and shows the outcome: a connected
 * card closes the enrollment with its result, a failed one closes it without.
 */
class EnrollmentFragment : Fragment() {

    /**
     * Shared with the host activity and its other fragments; the activity's default factory must
     * be able to build it, since its constructor takes arguments.
     */
    private val viewModel: EnrollmentViewModel by activityViewModels()

    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private lateinit var done: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        progress = ProgressBar(context)
        message = TextView(context).apply { isVisible = false }
        done = Button(context).apply { isVisible = false }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progress)
            addView(message)
            addView(done)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle means a recreated view gets the last outcome at once,
        // and nothing runs after the view is destroyed.
        viewModel.connected.observe(viewLifecycleOwner) { connected ->
            progress.isVisible = false
            message.isVisible = true
            done.isVisible = true
            message.setText(if (connected) R.string.card_connected else R.string.dct_error_title)
            done.setText(if (connected) R.string.enrollment_finished_button else R.string.card_enroll_cancel)
            done.setOnClickListener {
                if (connected) (requireActivity() as EnrollmentListener).finishWithResult() else requireActivity().finish()
            }
        }
        // Only on first creation: a recreated screen shows the outcome the view model kept.
        if (savedInstanceState == null) {
            // requireNotNull throws if the arguments lack serialized enrollment data under
            // ARG_ENROLLMENT_DATA.
            viewModel.enroll(requireNotNull(BundleCompat.getSerializable(requireArguments(), ARG_ENROLLMENT_DATA, EnrollmentState.EnrollmentData::class.java)))
        }
    }

    companion object {
        const val ARG_ENROLLMENT_DATA = "enrollmentData"
    }
}

/*
 * Shows the terms as a dialog that the member leaves by accepting or declining. Either answer goes
 * to the parent fragment manager as a fragment result.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R

/** The handscanner's terms, which the member accepts before the first scan ([RESULT_KEY], [ACCEPTED]). */
class AcceptTermsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close it, which leaves only the two buttons.
        isCancelable = false
        return AlertDialog.Builder(requireContext(), R.style.Velvetia_AlertDialog)
            .setTitle(R.string.velvetia_accept_terms_title)
            .setMessage(R.string.velvetia_accept_terms_message)
            .setPositiveButton(R.string.velvetia_accept_terms_accept) { _, _ -> answer(true) }
            .setNegativeButton(R.string.velvetia_accept_terms_decline) { _, _ -> answer(false) }
            .create()
    }

    private fun answer(accepted: Boolean) {
        // A listener set on the parent fragment manager for RESULT_KEY gets a bundle whose
        // ACCEPTED entry is true or false.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(ACCEPTED to accepted))
    }

    companion object {
        const val RESULT_KEY = "AcceptTermsDialogFragment"
        const val ACCEPTED = "accepted"
    }
}

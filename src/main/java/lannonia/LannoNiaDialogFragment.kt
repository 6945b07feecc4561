package lannonia

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R

/**
 * Asks whether the scanned deposit item (`itemDesc`) was a bottle or a crate; the answer is the chosen
 * code (`bottleCode` or `crateCode`), handed on as the fragment result [RESULT_KEY] under [RESPONSE].
 */
class LannoNiaDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext(), R.style.Velvetia_AlertDialog)
            .setTitle(args.getString("itemDesc"))
            .setPositiveButton(R.string.dialog_bottle) { _, _ -> answer(args.getString("bottleCode").orEmpty()) }
            .setNegativeButton(R.string.dialog_crate) { _, _ -> answer(args.getString("crateCode").orEmpty()) }
            .create()
    }

    private fun answer(response: String) {
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESPONSE to response))
    }

    companion object {
        const val RESULT_KEY = "LannoNiaDialogFragment"
        const val RESPONSE = "response"
    }
}

package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R

/**
 * Asks the member to scan their loyalty card before paying; it stays until the card is scanned, or
 * the member goes on without one ([RESULT_KEY] with [SKIPPED] true).
 */
class ScanSeldeNexDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext(), R.style.Velvetia_AlertDialog)
            .setTitle(R.string.velvetia_scan_seldenex_title)
            .setMessage(R.string.velvetia_scan_seldenex_message)
            .setNegativeButton(R.string.velvetia_scan_seldenex_skip) { _, _ ->
                parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(SKIPPED to true))
            }
            .create()
    }

    companion object {
        const val RESULT_KEY = "ScanSeldeNexDialogFragment"
        const val SKIPPED = "skipped"
    }
}

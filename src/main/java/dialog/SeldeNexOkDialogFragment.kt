package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R

/** The handscanner took the member's loyalty card: its discounts count for the trip. */
class SeldeNexOkDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.Velvetia_AlertDialog)
            .setTitle(R.string.velvetia_seldenex_ok_title)
            .setMessage(R.string.velvetia_seldenex_ok_message)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> }
            .create()
}

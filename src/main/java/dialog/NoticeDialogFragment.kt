package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.eldevex.albertheijn.R
import notice.NoticeArguments

/**
 * The handscanner's notice: a title and message of [NoticeArguments], a dismiss button and, where the
 * arguments give one, a retry button that closes it as well.
 */
class NoticeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean(NoticeArguments.CANCELABLE, true)
        val builder = AlertDialog.Builder(requireContext(), R.style.Velvetia_AlertDialog)
        args.getInt(NoticeArguments.TITLE).takeIf { it != 0 }?.let(builder::setTitle)
        args.getInt(NoticeArguments.MESSAGE).takeIf { it != 0 }?.let(builder::setMessage)
        builder.setPositiveButton(args.getInt(NoticeArguments.DISMISS).takeIf { it != 0 } ?: android.R.string.ok) { _, _ -> }
        args.getInt(NoticeArguments.RETRY).takeIf { it != 0 }?.let { builder.setNegativeButton(it) { _, _ -> } }
        return builder.create()
    }
}

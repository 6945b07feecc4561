package app.player.ui

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Written from its caller, the edit-text dialog's positive button (`EditTextDialogFragment`, kind 1),
 * and the hosts that listen for it (`FavoriteOverviewFragment`, `FavoriteListFragment`,
 * `LordaZaBottomSheet`: request key "editTextDialogRequestKey", the text under
 * "editTextDialogResult"). Kind 1 sends the typed text to the dialog's host as that fragment result;
 * the dialog stays open, its host closes it when done. No caller names another kind.
 */
class ClickListenerWrapper(
    private val editText: EditText,
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.parentFragmentManager.setFragmentResult(
                "editTextDialogRequestKey",
                bundleOf("editTextDialogResult" to editText.text.toString()),
            )
        }
    }
}

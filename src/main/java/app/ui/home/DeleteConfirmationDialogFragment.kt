package app.ui.home

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import favorites.list.FavoriteListViewModel

/**
 * The favourite list's delete confirmation, shown by the list's screen (its child fragment manager) after the
 * options sheet's delete: delete removes the list through the screen's view model, cancel only closes.
 */
class DeleteConfirmationDialogFragment : DialogFragment() {

    // Scoped to the parent fragment (the list's screen), as the options sheet's.
    val viewModel: FavoriteListViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.saved_lists_delete_list_dialog_title)
            .setMessage(R.string.saved_lists_delete_list_dialog_message)
            .setPositiveButton(R.string.saved_lists_delete_list_dialog_delete_cta) { _, _ -> viewModel.deleteList() }
            .setNegativeButton(R.string.saved_lists_delete_list_dialog_cancel_cta) { _, _ -> dismiss() }
            .create()
}

/*
 * Receives the name dialog's fragment result. When it holds text, it closes the dialog and passes
 * the text to the sheet's view model.
 */
package an

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class LordaZaResultListener(private val sheet: LordaZaBottomSheet) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        result.getString("editTextDialogResult")?.let { text ->
            sheet.findDialogFragment()?.dismiss() // Dismiss the dialog fragment
            sheet.viewModel.onDialogSaveClicked(text)
        }
    }
}

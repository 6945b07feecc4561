/*
 * Hosts the Compose confirmation dialog as the view of an AlertDialog, themed from settings, and
 * dismisses the fragment when the dialog's button is pressed.
 */
package app.ui.confirm

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.theme5.AppThemeFromSettings

class ConfirmDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val composeView =
            ComposeView(
                requireContext(),
                attrs = null,
            ).apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, not when
                // the view detaches from the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppThemeFromSettings {
                        ConfirmDialog(onConfirmButtonClick = { dismiss() })
                    }
                }
            }

        val builder =
            AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Appie_Dialog_Fullscreen)
                .setView(composeView)
                .setCancelable(true)

        // Back can still cancel the dialog, but taps outside it do not.
        return builder.create().apply { setCanceledOnTouchOutside(false) }
    }
}

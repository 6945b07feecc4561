/*
 * Dialog that hosts the video player in a ComposeView under the dark app theme. onCreate sets the
 * dialog style, and onCreateDialog lets the window draw behind the system bars. onCreateView
 * builds the composition, which calls back into onCloseClicked to dismiss the dialog.
 */
package app.videoplayer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import app.fragment.insets.InsetsMarker
import app.theme5.AppThemeContent
import colortheme.ColorTheme
import androidx.core.view.WindowCompat
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

class VideoPlayerDialog : HiltBaseFragment(), InsetsMarker {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2132018041)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        val window: Window? = onCreateDialog.window
        if (window != null) {
            // Turning off decor fitting lays the content out edge to edge, leaving system-bar
            // insets to the content.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        return onCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tapping outside the dialog window cancels it.
        getDialog()?.setCanceledOnTouchOutside(true)
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the view tree's lifecycle is destroyed rather than when
        // the view detaches from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppThemeContent(colorTheme = ColorTheme.Dark) {
                DialogContentLambda(this@VideoPlayerDialog)()
            }
        }
        return composeView
    }

    fun onCloseClicked() {
        dismiss()
    }
}

/*
 * Hosts the transfer-stamps sheet as a dialog fragment whose only view is a ComposeView. onCreate
 * applies the bottom-sheet theme that getTheme returns. onCreateView builds the ComposeView and
 * renders TransferStampsContent inside the app theme, sized from the window size class. The
 * companion's shareText lets that content open the system chooser with plain text.
 */
package app.hilt.fragment

import app.windowsize.rememberWindowSizeClass
import com.eldevex.albertheijn.R

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme5.AppThemeFromSettings

class TransferStampsFragment : HiltBaseFragment() {

    companion object {
        /**
         * Builds a plain-text ACTION_SEND intent that carries the caller's package and, when one
         * is found, its activity component under both extra key families, then starts it through
         * an untitled chooser from the fragment's context; requireContext means the fragment must
         * be attached.
         */
        fun shareText(fragment: TransferStampsFragment, text: String) {
            val context = fragment.requireContext()
            Intent().apply {
                action = Intent.ACTION_SEND
                val packageName = context.packageName
                putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
                putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                // Walk the wrapped contexts to find the calling activity, if there is one.
                var activityContext: Context? = context
                var activity: Activity? = null
                // Activity is itself a ContextWrapper, so the check inside the loop finds it;
                // reaching a base that is not a wrapper ends the walk with activity still null,
                // and the calling-activity extras below are skipped.
                while (activityContext is ContextWrapper) {
                    if (activityContext is Activity) {
                        activity = activityContext
                        break
                    }
                    activityContext = activityContext.baseContext
                }

                if (activity != null) {
                    val componentName = activity.componentName
                    putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                }
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
                // Only text is shared: any stream extra, the clip data and bit 0 of the flags are
                // cleared.
                removeExtra(Intent.EXTRA_STREAM)
                setClipData(null)
                flags = flags and 1.inv()
            }.also { intent ->
                Intent.createChooser(intent, null).apply {
                    context.startActivity(this)
                }
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // theme here is the value from getTheme, so the dialog gets the bottom-sheet theme with no
        // title.
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context).apply {
            // The composition is disposed when this view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }

        composeView.setContent {
            val appSettings = rememberWindowSizeClass(composeView)
            AppThemeFromSettings(screenSize = appSettings) {
                TransferStampsContent(
                    fragment = this@TransferStampsFragment,
                    composeView = composeView
                )
            }
        }

        return composeView
    }
}

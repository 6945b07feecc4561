/*
 * Shows each notice event from the bundle view model as a non-cancelable dialog, with its text
 * resolved against the application resources. A fixed fragment tag is checked first, so while one
 * notice dialog is present, later notices are skipped rather than stacked.
 */
package app.productbundle.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.dialog2.NoticeDialogFragment
import app.giftcard.ui.ProductBundleViewModel

@Composable
internal fun ShowProductBundleNotificationEffect(viewModel: ProductBundleViewModel) {
    // The non-null assertion throws if no fragment manager is provided.
    val fragmentManager = ViewConfigLocal.current!!
    val context = ScrollConfigLocal.current as FragmentActivity

    // Keyed on the view model only, so recompositions keep a single collector running.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { notice ->
            val applicationContext = context.applicationContext

            val currentFragment =
                fragmentManager.findFragmentByTag("fresh_notice_fragment_tag")

            // A notice that arrives while a dialog with this tag exists is dropped, not queued.
            if (currentFragment == null) {
                val text = notice.text.resolve(applicationContext.resources)
                val noticeDialog = NoticeDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString("notice", text)
                    }
                    dismissAction = null
                    // Back presses and outside taps cannot dismiss the dialog.
                    isCancelable = false
                }
                // Uses the same tag as the lookup above, so this dialog blocks the next one.
                noticeDialog.show(fragmentManager, "fresh_notice_fragment_tag")
            }
        }
    }
}

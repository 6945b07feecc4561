/*
 * Handles the close button of a FeedbackFormFragment. Between the Callback ENTER/EXIT pair, it
 * builds a metrics model for the form-hidden event, reports it through cancelAction's
 * errorHandler, logs the close and then dismisses the dialog.
 */
package feedback.webview

import android.view.View
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.dynatrace.android.callback.Callback
import app.dialog.viewmodel.MainFormDialogViewModel

internal class CloseButtonListener(private val owner: FeedbackFormFragment) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val it = owner
        Callback.onClick_ENTER(p0)
        try {
            // Retrieve the metrics model
            val metricsModel =
                it.viewModel.buildMetricsModel(MainFormDialogViewModel.FormEvent.FormHiddenEvent(0).type)
            FeedbackFormFragment.cancelAction.errorHandler(
                it, null, metricsModel, null
            )
            logging(
                "MainFormDialogFragment.kt", "Form closed by pressing on close button."
            )

            // Dismissal comes last, after the fragment's viewModel has been used for the report.
            it.dismiss() // Dismiss the dialog
        } finally {
            Callback.onClick_EXIT()
        }
    }
}

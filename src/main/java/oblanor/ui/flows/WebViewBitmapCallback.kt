/*
 * Shows a web-view feedback sheet once a bitmap arrives. Each invocation launches a coroutine on
 * Oblanor.dispatcher, builds dismiss and completion handlers, creates a WebViewFragment from the
 * form id, token and bitmap, and shows it with oblanor.config. Unlike the native form flow,
 * neither handler sends metrics.
 */
package oblanor.ui.flows

import android.graphics.Bitmap
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import feedback.webview.WebViewFragment
import formstate.FormStateStore
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WebViewBitmapCallback(
    private val formId: String,
    private val formToken: String,
    private val oblanor: Oblanor,
    private val fragmentManager: AppCompatActivity,
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        CoroutineScope(Oblanor.dispatcher).launch {
            // Dismissal touches no FormStateStore state, and runs synchronously rather than in
            // Oblanor.scope.
            val dismissCompletion: (WebViewFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit =
                { _, _, _, _ ->
                    Oblanor.formJob?.cancel()
                    oblanor.isVisible = false
                    oblanor.isDeployed = false
                }

            // A successful completion does the same work as dismissal. An error instead publishes
            // FormState.Error inside Oblanor.scope, cancels formJob and clears only isVisible, so
            // isDeployed keeps its value.
            val completion: (WebViewFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit =
                { _, _, _, error ->
                if (error == null) {
                    Oblanor.formJob?.cancel()
                    oblanor.isVisible = false
                    oblanor.isDeployed = false
                } else {
                    Oblanor.scope.launch {
                        FormStateStore.setState(FormState.Error(error.message.toString(), true))
                        Oblanor.formJob?.cancel()

                        oblanor.isVisible = false
                    }

                }
            }


            // The bitmap, which may be null, is passed as the screenshot. No language, theme,
            // questions or config are given to this fragment, unlike FormFragment.
            val formFragment = WebViewFragment.Factory.create(
                    formToken = formToken,
                    formId = formId,
                    screenshot = bitmap,
                    dismissCompletion = WebViewFragment.Callback(dismissCompletion),
                    completion = WebViewFragment.Callback(completion)
                )

            // The host passed as fragmentManager is a AppCompatActivity rather than a fragment manager.
            formFragment.showBottomDialogFragment(oblanor.config, fragmentManager)
        }
    }
}

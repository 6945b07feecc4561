/*
 * Shows the native form as a bottom sheet once a bitmap arrives. Each invocation launches a
 * coroutine on Oblanor.dispatcher, builds dismiss and completion handlers, creates a FormFragment
 * and shows it through fragmentManager. Both handlers clear the shared oblanor flags and, inside
 * Oblanor.scope, publish a FormState, cancel Oblanor.formJob and forward any metrics to listener.
 */
package oblanor.ui.flows

import android.graphics.Bitmap
import androidx.fragment.app.t_2
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import feedback.FormFragment
import forms.FormConfig
import app.form.model.FormDataStructure
import formstate.FormStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import metrics.MetricsRepository
import random.RandomStrings

/**
 * Holds everything the fragment needs, so only the bitmap is supplied at invoke time; questions
 * may be null and is passed through unchanged.
 */
internal class ShowFormBitmapCallback(
    private val oblanor: Oblanor,
    private val formId: String,
    private val formToken : String,
    private val questions: List<FormDataStructure>?,
    private val theme: Theme,
    private val config: FormConfig,
    private val fragmentManager: t_2,
    private val listener: MetricsRepository
) : (Bitmap?) -> Unit {

    override fun invoke(image: Bitmap?) {
        CoroutineScope(Oblanor.dispatcher).launch {
        // A fresh pair of random identifiers, 10 and 20 characters long, is generated on every
        // invocation, so each shown form gets its own pair.
        val disturbTaskIdentifiers = RandomStrings.generate(10)
        val taskIdentifier = RandomStrings.generate(20)

        /** Dismiss callback from [FormFragment] */
      val dismissCompletion: (FormFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit =
        { _, _, metrics, _ ->
                Oblanor.scope.launch {
                    FormStateStore.setState(FormState.FormClosed)
                    Oblanor.formJob?.cancel()

                    // Null metrics send nothing. The visibility flags below are reset right away,
                    // outside the launched coroutine, so they can change before this state update
                    // runs.
                    if (metrics != null) {
                        listener.sendMetrics(metrics)
                    }
                }

                oblanor.isVisible = false
                oblanor.isDeployed = false
            }

      // The flags are cleared before any launch. A null error publishes FormCanceled; a non-null
      // one publishes FormState.Error with the exception message and true.
      val completion: (FormFragment, FeedbackPostModel?, MetricsModel?, Exception?) -> Unit =
        { _, _, metrics, error ->
                oblanor.isVisible = false
                oblanor.isDeployed = false

                if (error == null) {
                    Oblanor.scope.launch {
                        FormStateStore.setState(FormState.FormCanceled)
                        Oblanor.formJob?.cancel()

                        if (metrics != null) {
                            listener.sendMetrics(metrics)
                        }
                    }
                } else {
                    Oblanor.scope.launch {
                        FormStateStore.setState(FormState.Error(error.message.toString(), true))
                        Oblanor.formJob?.cancel()

                        if (metrics != null) {
                            listener.sendMetrics(metrics)
                        }
                    }
                }
            }


      // The bitmap passed to invoke, which may be null, becomes the fragment's screenshot, and the
      // language is read from oblanor when the coroutine runs.
      val formFragment = FormFragment.Factory.create(
        formId = formId,
        formToken = formToken,
        completion = FormFragment.Callback(completion),
        screenshot = image,
        disturbTaskIdentifiers = disturbTaskIdentifiers,
        taskIdentifier = taskIdentifier,
        dismissCompletion = FormFragment.Callback(dismissCompletion),
        lang = oblanor.language,
        questions = questions,
        theme = theme,
        formConfig = config
      )
      // Shown from inside the coroutine started on Oblanor.dispatcher.
      formFragment.showBottomDialogFragment(oblanor.config, fragmentManager)
        }
    }
}

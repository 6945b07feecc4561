/*
 * Acts as a callback that takes an optional bitmap and shows a feedback-form bottom sheet built
 * from the stored title, questions, theme and settings. Each call launches on Oblanor.dispatcher,
 * builds a FeedbackFormFragment with a close listener and a success listener, and hands it to
 * showBottomDialogFragment. Both listeners clear the visible and deployed flags, emit a FormState
 * on FormEvents, send any metrics and cancel Oblanor.formJob. Closing emits Error when an error is
 * passed and FormCanceled otherwise. Success emits FormClosed.
 */
package oblanor.ui.flows

import android.graphics.Bitmap
import app.form.model.FormConfig
import app.form.model.FormDataStructure
import com.oblanor.oblanor_android_sdk.core.ex.showBottomDialogFragment
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import feedback.webview.FeedbackFormFragment
import forms2.FormEvents
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import metrics.MetricsRepository
import random.ConverterHolder
import random.RandomStrings

class FormShowLambda(
    private val oblanor: Oblanor,
    private val title: String,
    private val subtitle: String,
    private val questions: List<FormDataStructure>,
    private val theme: Theme,
    private val settings: FormConfig,
    private val fragmentManager: AppCompatActivity,
    private val form: MetricsRepository
): (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A new local scope is created on every call and nothing here keeps or cancels it.
        val scope = CoroutineScope(Oblanor.dispatcher)
        scope.launch {
            val fragment = FeedbackFormFragment.newInstance(
                title,
                subtitle,
                onFormClosed = FeedbackFormFragment.Listener { classInst, post, metricsModel, error ->
                    oblanor.isVisible = false
                    // Clearing isVisible lets DeploymentIntervalLoop resume fetching rules on its
                    // next pass.
                    oblanor.isDeployed = false

                    error?.let {
                        Oblanor.scope.launch {
                            // A null message still yields a string, "null", because toString is
                            // called on the nullable value.
                            FormEvents.emit(FormState.Error(it.message.toString(), true))
                            Oblanor.formJob?.cancel()

                            metricsModel?.let {
                                ConverterHolder.converter.sendMetrics(it)
                            }
                        }
                    } ?: kotlin.run {
                        Oblanor.scope.launch {
                            FormEvents.emit(FormState.FormCanceled)
                            Oblanor.formJob?.cancel()

                            metricsModel?.let {
                                ConverterHolder.converter.sendMetrics(it)
                            }
                        }
                    }
                },
                bitmap,
                random_id = RandomStrings.randomAlphanumeric(10),
                unique_id = RandomStrings.randomAlphanumeric(20),
                onFormSuccess = FeedbackFormFragment.Listener { classInst, post, metricsModel, error ->
                    Oblanor.scope.launch {
                        // On success, the order is emit, then send metrics, then cancel formJob.
                        // Closing cancels formJob before sending metrics.
                        FormEvents.emit(FormState.FormClosed)

                        metricsModel?.let {
                            ConverterHolder.converter.sendMetrics(it)
                        }
                        Oblanor.formJob?.cancel()
                    }

                    // Unlike the close path, these flags are reset after the coroutine is
                    // launched, so they may change before the emit runs.
                    oblanor.isVisible = false
                    oblanor.isDeployed = false
                },
                oblanor.language,
                questions,
                theme,
                settings
            )

            // The activity passed as fragmentManager and oblanor.config are handed through
            // unchanged to show the sheet.
            showBottomDialogFragment(
                fragment,
                oblanor.config,
                fragmentManager
            )
        }
    }

}

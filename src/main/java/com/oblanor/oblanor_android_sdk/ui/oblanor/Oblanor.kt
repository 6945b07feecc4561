/*
 * Holds the host an SDK call works in (an AppCompatActivity, or a FragmentActivity with an
 * optional LifecycleOwner) and exposes companion extension functions that need that host set
 * first. startDeploymentOnInterval launches a deployment loop in the host's lifecycle scope, while
 * showForm and showWebFormView hand a form callback to onViewDraw on the host's window. Each
 * function tries activity first, then fragment, and with neither throws
 * NoActivitySuppliedException inside a try whose catch logs it and prints the stack trace. Jobs,
 * the deploymentKey flow, the rules repository and the dispatchers live in the companion, so every
 * Oblanor instance shares them.
 */
package com.oblanor.oblanor_android_sdk.ui.oblanor

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callbacks.FormCallback
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.onViewDraw
import com.oblanor.oblanor_android_sdk.core.exceptions.NoActivitySuppliedException
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import debug.DebugSettings
import diagnostics.SdkLogger
import flows.ShowFormActivityBitmapCallback
import flows.ShowFormActivityBitmapCallback as ShowFormBitmapCallback
import oblanor.ui.flows.WebViewBitmapCallback
import flows.WebViewFragmentBitmapCallback
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import metrics.MetricsRepository
import app.dialog4.BottomSheetObserver as SelfscanListPresenter
import oblanor.ui.flows.DeploymentIntervalJob
import oblanor.ui.flows.DeploymentIntervalLoop
import retry.CancelFailedRetryListener
import rules.deployment.GetRulesDeploymentOnTimeInterval
import java.util.Locale

class Oblanor : Activity() {
    /**
     * The activity path always wins when this field is set, even if fragment is also set.
     */
    var activity: AppCompatActivity? = null
    var fragment: FragmentActivity? = null
    /**
     * Only startDeploymentOnInterval reads this, on the fragment path, where it is used in place
     * of the fragment's own lifecycle scope.
     */
    var lifecycleOwner: LifecycleOwner? = null
    val config = SelfscanListPresenter()
    /**
     * Stays null unless DebugSettings.current is non-null when the instance is built.
     */
    val logger = if (DebugSettings.current != null) SdkLogger(0) else null
    internal val intervalMinutes = 30
    /**
     * Read once when the instance is built, so a later change of the default Locale is not seen
     * here.
     */
    val language: String = Locale.getDefault().language
    // Activity has a setVisible of its own; the flag's setter takes another JVM name.
    @set:JvmName("setFormVisible")
    var isVisible = false
    var isCanceled = false
    var isDeployed = false

    // Companion object functions to call from external code
    companion object {
        /**
         * Held in the companion, so it is shared by every Oblanor instance; showForm and
         * showWebFormView cancel it when no host is set.
         */
        internal var deploymentJob: Job? = null
        internal var pendingJob: Job? = null

        /**
         * Starts as null and is shared by all instances.
         */
        val deploymentKey = MutableStateFlow<String?>(null)

        /**
         * A single repository instance serves every Oblanor.
         */
        internal val deploymentRulesRepository = GetRulesDeploymentOnTimeInterval()

        private val retryListener = CancelFailedRetryListener()

        private val httpResponseState = MutableStateFlow<Any?>(null)

        private val mainDispatcher = Dispatchers.Main

        /**
         * With SupervisorJob, a failing child coroutine does not cancel the scope or its other
         * children.
         */
        private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The dispatcher the form openers show their sheets on. */
        internal val dispatcher: CoroutineDispatcher = mainDispatcher

        /** The scope the form callbacks report the form's state in. */
        internal val scope: CoroutineScope = ioScope

        /** The job of the form on show; a form that closes or fails cancels it. */
        internal var formJob: Job? = null

        // Function to start deployment on an interval
        // Runs on the lifecycle of the activity provided, else on the given lifecycle owner of the fragment
        @JvmStatic
        fun Oblanor.startDeploymentOnInterval() {
            // The try only covers the synchronous part; launch returns at once, so a failure
            // inside the launched coroutine is not caught here.
            try {
                if (activity != null) {
                    activity?.lifecycleScope?.launch {
                        // Runs in the activity's lifecycleScope, so it is cancelled when that
                        // activity is destroyed.
                        DeploymentIntervalJob(activity as AppCompatActivity, this@startDeploymentOnInterval, false).startDeploymentInterval()
                    }
                } else if (fragment != null) {
                    (lifecycleOwner ?: fragment)?.lifecycleScope?.launch {
                        // The fragment path runs DeploymentIntervalLoop in the lifecycleOwner's
                        // scope when it is set, otherwise in the fragment's scope.
                        DeploymentIntervalLoop(this@startDeploymentOnInterval, false).run()
                    }
                } else {
                    throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
                }
            } catch (e: Exception) {
                // The caller gets no exception or return value, so a missing host only shows up in
                // the logs.
                logging("Oblanor.kt", "Fatal error during getting the deployment on interval.")
                e.printStackTrace()
            }
        }

        // Function to show form
        @JvmStatic
        fun Oblanor.showForm(
            projectId: String,
            formId: String,
            options: List<Option>,
            formTheme: Theme,
            formCallback: FormCallback
        ) {
            try {
                if (activity != null) {
                    // Each call builds its own MetricsRepository.
                    val metrics = MetricsRepository()
                    (activity as AppCompatActivity).window.onViewDraw(
                        ShowFormActivityBitmapCallback(
                            this,
                            formId,
                            projectId,
                            options,
                            formTheme,
                            formCallback,
                            activity as AppCompatActivity,
                            metrics
                        )
                    )
                } else if (fragment != null) {
                    // ShowFormBitmapCallback is an import alias of ShowFormActivityBitmapCallback,
                    // so both paths build the same callback type and differ only in the host
                    // passed.
                    val metrics = MetricsRepository()
                    (fragment as FragmentActivity).window.onViewDraw(
                        ShowFormBitmapCallback(
                            this,
                            formId,
                            projectId,
                            options,
                            formTheme,
                            formCallback,
                            fragment as FragmentActivity,
                            metrics
                        )
                    )
                } else {
                    // With no host, the shared deploymentJob is cancelled before the throw, which
                    // stops it for every instance; the safe call does nothing when no job is set.
                    deploymentJob?.cancel()
                    throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
                }

            } catch (e: Exception) {
                // Every Exception from either host path is swallowed here after logging.
                logging("Oblanor.kt", "Fatal error during show form event function.")
                e.printStackTrace()
            }
        }

        /**
         * Unlike showForm, this takes no options, theme or callback, and each host type gets its
         * own web view callback class.
         */
        @JvmStatic
        fun Oblanor.showWebFormView(
            projectId: String,
            formId: String
        ) {
            try {
                if (activity != null) {
                    val currentActivity = activity as AppCompatActivity

                    // The arguments go formId, projectId, then this and the host, an order unlike
                    // showForm's.
                    currentActivity.window.onViewDraw(
                        WebViewBitmapCallback(
                            formId,
                            projectId,
                            this,
                            currentActivity
                        )
                    )
                } else if (fragment != null) {
                    val fragmentActivity = fragment as FragmentActivity

                    fragmentActivity.window.onViewDraw(
                        WebViewFragmentBitmapCallback(
                            formId,
                            projectId,
                            this,
                            fragmentActivity
                        )
                    )
                } else {
                    // Same as in showForm: the shared deploymentJob is cancelled, then the throw
                    // is logged below.
                    deploymentJob?.cancel()
                    throw NoActivitySuppliedException("No Activity or FragmentActivity has been provided. Please initialise Oblanor(Activity or FragmentActivity).")
                }

            } catch (e: Exception) {
                logging("Oblanor.kt", "Fatal error during show web form view event function.")
                e.printStackTrace()
            }
        }
    }
}

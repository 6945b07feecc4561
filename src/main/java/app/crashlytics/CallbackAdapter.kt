/*
 * Lets one object act as fragment result listener, resolver and task continuation. Each method
 * casts target to the type its own role needs, so an instance registered for a role must carry
 * that role's target, or the call throws ClassCastException.
 */
package app.crashlytics

import android.os.Bundle
import android.util.Log
import androidx.camera.core.impl.DeferrableSurface
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.coroutine.CoroutineLauncher
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import futures.PigeonRequests
import logging.CrashlyticsLogger
import nl.ah.appie.togo.presentation.CheckMemberAfterOptIn
import nl.ah.appie.togo.presentation.ToGoPreliminaryChecksActivity
import nl.ah.appie.togo.presentation.ToGoPreliminaryChecksViewModel
import java.io.File

/**
 * One callback type serving as task continuation, future resolver and fragment result listener;
 * [target] is the object the invoked role works on.
 */
class CallbackAdapter(val target: Any?) :
    Continuation<Any, Any>, PigeonRequests.Resolver, FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // A missing key reads as false, so a result without it takes the cancel branch.
        val isOptInSuccessful = bundle.getBoolean("OPT_IN_SUCCESSFUL")
        val toGoPreliminaryChecksActivity = target as ToGoPreliminaryChecksActivity
        if (isOptInSuccessful) {
            val viewModel = toGoPreliminaryChecksActivity.viewModel.value as ToGoPreliminaryChecksViewModel
            // The check runs in the view model's scope, so it is cancelled when that view model is
            // cleared.
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                Dispatchers.Default,
                block = CheckMemberAfterOptIn(viewModel, null),
            )
        } else {
            // Zero is RESULT_CANCELED, telling the caller the opt-in did not complete.
            toGoPreliminaryChecksActivity.setResult(0)
            toGoPreliminaryChecksActivity.finish()
        }
    }

    override fun attach(reason: PigeonRequests.CallArgs?): Any {
        val surface = target as DeferrableSurface
        // The write is made while holding the monitor of surface.a, so it is ordered with any
        // other code that locks that same object.
        synchronized(surface.a) {
            surface.d = reason
        }

        return "DeferrableSurface-termination($surface)";
    }

    override fun then(task: Task<Any>): Any {
        if (task.isSuccessful()) {
            val settings: ActionFieldFactory = task.result as ActionFieldFactory
            CrashlyticsLogger.instance.debug("Crashlytics report successfully enqueued to DataTransport: " + settings.reportId())
            val reportFile: File = settings.reportFile()
            // Deleting the file only affects logging: once the task has succeeded, the
            // continuation returns true either way.
            if (reportFile.delete()) {
                CrashlyticsLogger.instance.debug("Deleted report file: " + reportFile.getPath())
            } else {
                CrashlyticsLogger.instance.warn(
                    "Crashlytics could not delete report file: "
                            + reportFile.getPath(),
                    null
                )
            }
            return true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            // False marks a failed enqueue, and the report file is left in place.
            return false
        }
    }
}

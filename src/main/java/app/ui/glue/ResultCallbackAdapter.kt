/*
 * Lets one untyped target act as five callback types at once: request listener, value mapper,
 * AFf1bSDK, fragment result listener and future resolver. Which callback may be called depends on
 * the runtime type of target, and calling any other one fails its cast. Fragment results become
 * stamps booster events on the fragment's view model. The resolver schedules a metering check on
 * the camera executor.
 */
package app.ui.glue

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.bundle2.ParcelableCompat
import app.evlenia.overview.DorviRelOverviewFragment
import app.evlenia.overview.StampsEvent
import app.callbacks.BoosterChangeResult
import camera.CameraControl
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFf1aSDK
import com.appsflyer.internal.AFf1bSDK
import futureadapter.FutureAdapter
import futures.MappedResult
import java.util.concurrent.RejectedExecutionException
import mapping.ValueMapper
import runnables.MeteringCheckRunnable

// Each callback casts the wrapped target to the type it forwards to.
class ResultCallbackAdapter(private val target: Any) :
    RequestSource.Listener,
    ValueMapper,
    AFf1bSDK,
    FragmentResultListener,
    FutureAdapter.Resolver {

    override fun onRequest(request: Request) {
        (target as RequestSource.Listener).onRequest(request)
    }

    override fun apply(input: Any?): MappedResult {
        // Ignores input and returns the future held by target, which must be a FutureHolder.
        return (target as FutureHolder).future
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // checkNotNull throws IllegalStateException with this message when the bundle has no
        // BoosterChangeResult under that key.
        val result = checkNotNull(
            ParcelableCompat.getParcelable(
                bundle,
                "change_purchase_stamps_booster_result_key",
                BoosterChangeResult::class.java,
            )
        ) { "Parcelable with key change_purchase_stamps_booster_result_key not found" }
        // Only valid when target is a DorviRelOverviewFragment; any other target throws
        // ClassCastException.
        val fragment = target as DorviRelOverviewFragment
        // Changed carries its value into BoosterChanged, and Dismissed always sends
        // BoosterChangeDismissed with true.
        when (result) {
            is BoosterChangeResult.Changed ->
                fragment.viewModel.onEvent(StampsEvent.BoosterChanged(result.value))
            is BoosterChangeResult.Removed ->
                fragment.viewModel.onEvent(StampsEvent.BoosterRemoved)
            is BoosterChangeResult.Dismissed ->
                fragment.viewModel.onEvent(StampsEvent.BoosterChangeDismissed(true))
        }
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        val camera = target as CameraControl
        try {
            // The check runs later on the camera's own executor and receives the completer to
            // finish.
            camera.executor.execute(MeteringCheckRunnable(2, camera, completer))
        } catch (e: RejectedExecutionException) {
            // A shut-down executor rejects the task, so the completer is failed here instead of
            // being left pending.
            completer.setException(
                RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down.")
            )
        }
        // The same string is returned whether scheduling succeeded or failed.
        return "isMeteringRepeatingAttached"
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFf1aSDK) {
        AFb1rSDK.d(target as AFb1rSDK, sdk)
    }
}

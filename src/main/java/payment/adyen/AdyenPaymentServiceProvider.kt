/*
 * Runs an Adyen payment challenge action, such as a 3DS2 step, and republishes its outcome as
 * challenge results. show parses the PSP payload into an Action and passes it, with the activity,
 * to a component built on first use. The component reports back through ActionCallback, which
 * emits Success with serialized details or Error with a failure reason into a flow exposed as
 * results. The component is bound to one owner shared by every instance, not to the activity, so
 * its coroutines outlive any screen.
 */
package payment.adyen

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.challenge.ChallengeHost
import app.challenge.ChallengeResult2 as ChallengeResult
import com.adyen.checkout.adyen3ds2.Cancelled3DS2Exception
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.action.Action
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import N5.a_2
import N5.f_2
import org.json.JSONObject
import timber.log.Timber
import payment.model.Challenge2 as Challenge
import payment.model.PaymentFailureReason

class AdyenPaymentServiceProvider(val application: Application, val adyenConfiguration: G5.b_2) : ChallengeHost {
    private class StaticViewModelStoreOwner : ViewModelStoreOwner {
        override val viewModelStore = owner.viewModelStore
    }

    /**
     * Forwards to the shared owner on every access, so the component always sees the same STARTED
     * lifecycle and saved state.
     */
    private class StaticLifecycleOwner : SavedStateRegistryOwner {
        override val lifecycle get() = owner.lifecycleRegistry
        override val savedStateRegistry get() = owner.savedStateRegistryController.savedStateRegistry
    }

    companion object {
        @SuppressLint("VisibleForTests")
        private val owner = StandaloneLifecycleOwner()
    }

    /**
     * This flow has no replay or buffer, so a result emitted while nothing collects results is
     * dropped, not queued.
     */
    private val actionChannel = MutableSharedFlow<ChallengeResult>()
    private val actionFlow = actionChannel.asSharedFlow()
    private val callbackLazy = lazy(LazyThreadSafetyMode.NONE) { ActionCallback() }
    /**
     * Built on the first show call, which also creates the ActionCallback. Later calls reuse both.
     */
    private val actionComponentLazy = lazy(LazyThreadSafetyMode.NONE) { G5.a_2(application, StaticLifecycleOwner(), StaticViewModelStoreOwner(), adyenConfiguration, callbackLazy.value) }

    inner class ActionCallback : a_2 {
        override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
            val result = ActionComponentData.SERIALIZER.serialize(actionComponentData).toString()
            // Emitting in the shared owner's scope keeps the suspending emit off the caller.
            // Nothing here cancels that scope.
            owner.lifecycleScope.launch { actionChannel.emit(ChallengeResult.Success(result)) }
        }

        override fun onError(componentError: f_2) {
            // A Cancelled3DS2Exception becomes a user cancellation without logging. Anything else
            // is logged and reported as Unknown tagged "3ds2".
            val reason = when (componentError.a) {
                is Cancelled3DS2Exception -> PaymentFailureReason.CancelledByUser.CANCELLED_BY_USER
                else -> {
                    Timber.e(componentError.a, "Adyen 3DS2 payment failed")
                    PaymentFailureReason.Unknown("3ds2")
                }
            }
            owner.lifecycleScope.launch { actionChannel.emit(ChallengeResult.Error(reason)) }
        }

        override fun c(requiredPermission: String) {
            // No permission callback is available, so a permission request always fails
            throw NullPointerException("permissionCallback")
        }
    }

    override val results: SharedFlow<ChallengeResult> get() = actionFlow

    override fun show(activity: FragmentActivity, paymentStatus: Challenge.DctChallenge) {
        // A malformed payload makes JSONObject throw here, before the component is created or
        // used.
        val action = Action.SERIALIZER.deserialize(JSONObject(paymentStatus.pspPayload))
        actionComponentLazy.value.b.e(action, activity)
    }


    // Always-started owner that hosts the action component independently of any screen
    private class StandaloneLifecycleOwner : SavedStateRegistryOwner, ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
        /**
         * createUnsafe skips the main-thread checks on state changes.
         */
        val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)
        val savedStateRegistryController = SavedStateRegistryController.create(this)

        init {
            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
            // Saved state must be restored while the lifecycle is still INITIALIZED, so this comes
            // before CREATED. Nothing moves the state past STARTED afterwards.
            savedStateRegistryController.performRestore(Bundle())
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }

        override val lifecycle: LifecycleRegistry get() = lifecycleRegistry

        override val savedStateRegistry: SavedStateRegistry get() = savedStateRegistryController.savedStateRegistry
    }
}

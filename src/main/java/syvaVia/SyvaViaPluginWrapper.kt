/*
 * Bridges SyvaVia channel calls to an EvteTroHostApi, registering itself through SyvaViaApi.setUp
 * on attach and passing null there on detach. Each call maps its campaign or variation type to the
 * api's Alternative and Variation values, runs the api call in a coroutine on the shared IO scope,
 * and passes the Result to the callback. Detaching cancels pending coroutines before
 * unregistering.
 */
package syvaVia

import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SyvaViaPluginWrapper(val api: EvteTroHostApi) : SyvaViaApi, FlutterPlugin {
    /**
     * SupervisorJob stops one failing call from cancelling the others; cancelChildren on detach
     * leaves the scope reusable for a later attach.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + SupervisorJob()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        SyvaViaApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        scope.coroutineContext.cancelChildren()
        SyvaViaApi.setUp(binding.binaryMessenger, null)
    }

    override fun countVisit(
        campaignName: CampaignName,
        callback: (Result<Unit>) -> Unit
    ) {
        handleResponse(callback) {
            api.countVisit(
                alternative = campaignName.mapCampaignNameToAlternative
            )
        }
    }

    override fun isEnabled(
        campaignName: CampaignName,
        variationType: VariationType,
        callback: (Result<EnabledResultData>) -> Unit
    ) {
        handleResponse(callback) {
            // The when must stay exhaustive, so a new CampaignName constant needs a branch here
            // and in mapCampaignNameToAlternative.
            when (campaignName) {
                CampaignName.PREMIUMCOMPLETEYOURPREMIUM ->
                    api.isEnabled(variationType.mapVariationTypeToPair)
            }.map { status ->
                EnabledResultData(
                    when (status) {
                        VariationStatus.ENABLED -> EnabledStatus.ENABLED
                        VariationStatus.DISABLED -> EnabledStatus.DISABLED
                        VariationStatus.UNIMPLEMENTED -> EnabledStatus.UNIMPLEMENTED
                    }
                )
            }
        }
    }

    // Runs the call on the plugin scope; failures are passed on as a plain Exception carrying the message.
    private fun <T> handleResponse(
        callback: (Result<T>) -> Unit,
        block: suspend () -> Result<T>
    ) {
        scope.launch {
            // An exception thrown by block, not returned as a failure, escapes the coroutine and
            // the callback is never called.
            val result = block()
            val error = result.exceptionOrNull()
            if (error == null) {
                callback(result)
            } else {
                // Callers get only the message, or toString when the message is null; the original
                // exception type is dropped.
                callback(Result.failure(Exception(error.message ?: error.toString())))
            }
        }
    }

    private val CampaignName.mapCampaignNameToAlternative
        get() = when (this) {
            CampaignName.PREMIUMCOMPLETEYOURPREMIUM -> Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM
        }

    /**
     * All variation types share one alternative; only the Variation differs, e.g. VARIATION3
     * yields PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.VARIATION3.
     */
    private val VariationType.mapVariationTypeToPair: Pair<Alternative, Variation>
        get() = when (this) {
            VariationType.CONTROL ->
                Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.CONTROL

            VariationType.VARIATION1 ->
                Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.VARIATION1

            VariationType.VARIATION2 ->
                Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.VARIATION2

            VariationType.VARIATION3 ->
                Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.VARIATION3

            VariationType.VARIATION4 ->
                Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.VARIATION4

            VariationType.VARIATION5 ->
                Alternative.PREMIUM_COMPLETE_YOUR_PREMIUM to Variation.VARIATION5
        }
}

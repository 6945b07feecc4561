/*
 * Answers the Flutter call "isFeatureFlagEnabled". It finds the FeatureFlag whose flagName equals
 * the call's argument and replies with whether that flag is enabled.
 */
package app.bridge

import app.campaign2.IsFeatureFlagEnabledUseCase
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result as MethodResult
import app.featureflags.FeatureFlag

public class FeatureFlagMethodHandler(
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) : MethodCallHandler {

    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "isFeatureFlagEnabled"
    }

    override fun handle(call: MethodCall, result: MethodResult) {
        val flagName = call.arguments as? String
        val flag = FeatureFlag.values().firstOrNull { it.flagName == flagName }

        // An unknown, missing or non-string name is answered with success(null), not an error, so
        // the caller gets neither true nor false.
        if (flag == null) {
            result.success(null)
        } else {
            result.success(isFeatureFlagEnabledUseCase.isEnabled(flag))
        }
    }
}

/*
 * Loading, Success and Error-with-message states of a deployment rules HTTP request.
 */
package com.oblanor.oblanor_android_sdk.ui.states

sealed class DeploymentRulesHttpResponseState {
    object Loading : DeploymentRulesHttpResponseState()
    data class Error(val message: String): DeploymentRulesHttpResponseState()
    object Success : DeploymentRulesHttpResponseState()
}

/*
 * Pairs an optional label with an optional value, both null by default.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class ForceCustomer(
    val label: String? = null,
    val value: String? = null
) {
    override fun toString(): String {
        return "ForceCustomer(label=$label, value=$value)"
    }
}

/*
 * Holds optional high and low legend text, each null when not given.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class LegendModel(
    val legendHigh: String? = null,
    val legendLow: String? = null
) {
    override fun toString(): String {
        return "LegendModel(legendHigh=$legendHigh, legendLow=$legendLow)"
    }
}

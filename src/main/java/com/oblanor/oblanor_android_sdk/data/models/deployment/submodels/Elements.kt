/*
 * Groups five optional text values describing one element; each defaults to null, so any may be
 * omitted.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class Elements (
    val index: String? = null,
    val label: String? = null,
    val icon: String? = null,
    val value: String? = null,
    val placeholder: String? = null
) {
    override fun toString(): String {
        return "Elements(index=$index, label=$label, icon=$icon, value=$value, placeholder=$placeholder)"
    }
}

/*
 * Describes an element's settings, nesting Elements and LegendModel beside flags, a scale and a
 * type; all default to null.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class Properties(
    val elements: Elements? = null,
    val placeholder: Boolean? = null,
    val required: Boolean? = null,
    val scale: Int? = null,
    val show_as_buttons: Boolean? = null,
    val type: String? = null,
    val legendModel: LegendModel? = null
) {
    /**
     * Nested models print via their own toString.
     */
    override fun toString(): String {
        return "Properties(elements=$elements, placeholder=$placeholder, required=$required, scale=$scale, show_as_buttons=$show_as_buttons, type=$type, legendModel=$legendModel)"
    }
}

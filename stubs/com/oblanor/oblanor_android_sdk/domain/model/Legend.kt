// Stands in for the survey SDK's scale legend (com.oblanor.oblanor_android_sdk.domain.model.Legend),
// written from FormDataLoader and the rating components that read it.
package com.oblanor.oblanor_android_sdk.domain.model

data class Legend(
    val legendHigh: String? = null,
    val legendLow: String? = null
)

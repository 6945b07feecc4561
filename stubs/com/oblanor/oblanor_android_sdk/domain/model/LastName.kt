// Stands in for the survey SDK's last-name field settings (com.oblanor.oblanor_android_sdk.domain.model.LastName),
// the pair of FirstName, written from FormDataLoader.
package com.oblanor.oblanor_android_sdk.domain.model

data class LastName(
    val placeholder: String? = null
)
